/*
 * Opens the stored URL in whatever app handles a view intent; one instance is set on a promotion's
 * image and another on its title.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.zenrarix.hibernate.MainActivity;

/** Opens a promoted app's URL; kind 0 is its image, 1 its title. */
public final class PromoClickListener implements View.OnClickListener {
    public final MainActivity activity;
    public final String url;
    public final int kind;

    public PromoClickListener(MainActivity activity, String url, int kind) {
        this.activity = activity;
        this.url = url;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        // If no installed app handles the URI, startActivity throws ActivityNotFoundException.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }
}
