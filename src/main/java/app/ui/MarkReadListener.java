/*
 * Dialog handler that shows an interstitial ad if one is loaded and requests another either way.
 * It then marks the item as read, both in memory and in preferences under "read_<itemId>", and
 * reselects its navigation menu item.
 */
package app.ui;

import android.content.DialogInterface;
import android.content.SharedPreferences;

import ads.ShowableAd;

import com.bumptech.glide.AdHelper;
import com.zenrarix.hibernate.MainActivity;

public final class MarkReadListener implements DialogInterface.OnClickListener {
    public final MainActivity activity;
    public final int itemId;


    public MarkReadListener(MainActivity a, int b) {
        activity = a;
        itemId = b;
    }

    @Override
    public final void onClick(DialogInterface d, int i) {
        MainActivity a = activity;
        // With an ad loaded it is shown; otherwise loadInterstitial runs an extra time here before the
        // unconditional call below.
        ShowableAd ad = AdHelper.interstitial;
        if (ad != null) {
            ad.show(a);
        } else {
            AdHelper.loadInterstitial(a);
        }
        AdHelper.loadInterstitial(a);
        a.unlockedIds.add(itemId);
        SharedPreferences.Editor editor = a.prefs.edit();
        editor.putBoolean("read_" + itemId, true);
        // apply writes in the background, and unlockedIds already holds the id for this session.
        editor.apply();
        // itemId is used as a menu item id, so it must match an entry in the navigation menu.
        a.navigationHandler.onMenuItemSelected(a.navigationView.getMenu().findItem(itemId));
    }


}
