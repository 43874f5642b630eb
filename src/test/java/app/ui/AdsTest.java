/*
 * Starts the app and checks that both banner containers hold an ad view whose first child reads
 * "Ad". It also checks that showing the interstitial stored in AdHelper clears that field, and
 * that loading again stores a different instance.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;

import android.widget.FrameLayout;
import android.widget.TextView;

import ads.AdViewBase;
import ads.FullScreenAd;
import com.bumptech.glide.AdHelper;
import com.zenrarix.hibernate.AppTest;
import com.zenrarix.hibernate.MainActivity;
import com.zenrarix.hibernate.R;

import org.junit.Test;

public class AdsTest extends AppTest {
    @Test
    public void bannersFillTheirContainersAndAShownInterstitialIsReplaced() {
        MainActivity activity = start();
        for (int id : new int[] {R.id.banner_container_top, R.id.banner_container_bottom}) {
            AdViewBase banner = (AdViewBase) ((FrameLayout) activity.findViewById(id)).getChildAt(0);
            assertEquals("Ad", ((TextView) banner.getChildAt(0)).getText().toString());
        }
        FullScreenAd shown = AdHelper.interstitial;
        assertNotNull(shown);
        // Showing the ad must clear AdHelper.interstitial; this makes a second show impossible
        // until a new load.
        shown.show(activity);
        assertNull(AdHelper.interstitial);
        AdHelper.loadInterstitial(activity);
        assertNotSame(shown, AdHelper.interstitial);
    }
}
