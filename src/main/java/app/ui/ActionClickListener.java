/*
 * Handles clicks for the activity's outward actions, choosing a branch by the integer given at
 * construction: opening a URI held in the clicked view's tag, opening social pages, toggling the
 * navigation drawer, or showing the rate or feedback dialog. The three social methods split the
 * same activity string, socialSources, on the markers "<Insta>" and "<Fb>", so all of them depend
 * on that one format. Each social method falls back to a fixed name when socialSources is still
 * null.
 */
package app.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;

import androidx.drawerlayout.widget.DrawerLayout;

import com.zenrarix.hibernate.R;
import com.zenrarix.hibernate.MainActivity;

public final class ActionClickListener implements View.OnClickListener {

    /**
     * Selects the branch in onClick: 0 and 1 both open the view's tag, 2 to 4 open the social
     * pages, 5 toggles the drawer, 6 shows the rating dialog, and any other value shows the
     * feedback dialog.
     */
    public final int action;
    public final MainActivity activity;

    public ActionClickListener(MainActivity activity, int i) {
        this.action = i;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        MainActivity a = activity;
        switch (action) {
            case 0:
                openTagLink(a, v);
                return;
            case 1:
                openTagLink(a, v);
                return;
            case 2:
                openInstagram(a, v);
                return;
            case 3:
                openFacebook(a, v);
                return;
            case 4:
                openLinkedIn(a, v);
                return;
            case 5:
                hamburgerClick(a, v);
                return;
            case 6:
                // The dialog is built by the activity's viewFactory from a title, a message and an
                // icon. No closes it through DismissClickListener, and OK passes control to
                // ConfirmClickListener.
                a.viewFactory.dialogBuilder(a.getString(R.string.rate_title), null, a.getString(R.string.rate_message), R.drawable.dialog_icon).setNegativeButton(android.R.string.no, new DismissClickListener(1)).setPositiveButton(android.R.string.ok, new ConfirmClickListener(a, 0)).create().show();
                return;
            default:
                feedback(a, v);
        }
    }

    private static void openTagLink(MainActivity mainActivity, View view) {
        // The view's tag must be non-null and its toString must be a URI. A null tag throws
        // NullPointerException, and if no activity handles the view intent, startActivity throws
        // ActivityNotFoundException.
        Uri uriParse = Uri.parse(view.getTag().toString());
        mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, uriParse));
    }

    /**
     * The social sources are read as "insta<Insta>fb<Fb>linkedin", so this takes the third field; a
     * value lacking either marker throws ArrayIndexOutOfBoundsException.
     */
    private static void openLinkedIn(MainActivity mainActivity, View v) {
        String str;
        String value = mainActivity.socialSources;
        if (value != null) {
            str = value.split("<Insta>")[1].split("<Fb>")[1];
        } else {
            // Used while socialSources is null, which lasts until ResultHandler type 3 stores the
            // sources.
            str = "12345678";
        }
        Intent app = new Intent(Intent.ACTION_VIEW, Uri.parse("linkedin://company/".concat(str)));
        // Only activities that accept an implicit view intent count as handlers for the linkedin
        // scheme.
        if (mainActivity.getPackageManager().queryIntentActivities(app, PackageManager.MATCH_DEFAULT_ONLY).isEmpty()) {
            app = new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.linkedin.com/company/".concat(str)));  // Fallback to web URL
        }
        mainActivity.startActivity(app);
    }

    private static void openInstagram(MainActivity mainActivity, View view) {
        String handle;
        String sources = mainActivity.socialSources;
        if (sources != null) {
            handle = sources.split("<Insta>")[0];
        } else
            handle = "sample_handle";
        String uriPre = "https://www.instagram.com/" + handle + '/';
        Uri originalUri = Uri.parse(uriPre);
        Intent intent = new Intent(Intent.ACTION_VIEW, originalUri);
        // First tries the main app package, then the lite package. If neither resolves, the
        // package is cleared so that any handler, such as a browser, can open the https URL.
        intent.setPackage("com.instagram.android");
        PackageManager packageManager = mainActivity.getPackageManager();
        if (intent.resolveActivity(packageManager) == null) {
            intent.setPackage("com.instagram.lite");
            if (intent.resolveActivity(packageManager) == null) {
                intent.setPackage(null);
            }
        }

        mainActivity.startActivity(intent);
    }

    private static void openFacebook(MainActivity mainActivity, View view) {
        String page;
        String sources = mainActivity.socialSources;
        if (sources != null) {
            // The page is the middle field. For example, "abc<Insta>def<Fb>ghi" gives "def". A
            // value without "<Insta>" or "<Fb>" throws ArrayIndexOutOfBoundsException.
            page = sources.split("<Insta>")[1].split("<Fb>")[0];
        } else
            page = "SamplePage";
        String uriPre = "https://www.facebook.com/" + page;
        Uri pageUri = Uri.parse(uriPre);
        try {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("fb://facewebmodal/f?href=" + pageUri)));
        } catch (Exception unused) {
            mainActivity.startActivity(new Intent(Intent.ACTION_VIEW, pageUri));
        }
    }

    private static final void hamburgerClick(MainActivity mainActivity, View view) {
        DrawerLayout drawerLayout = mainActivity.drawerLayout;
        // Looks up the drawer on the start edge; when there is none the drawer is treated as closed
        // and opened.
        View drawer = drawerLayout.d(Gravity.START);
        boolean drawerVisible = false;
        if (drawer != null) {
            drawerVisible = DrawerLayout.k(drawer);
        }
        drawerLayout.o(!drawerVisible);
    }

    private static final void feedback(MainActivity mainActivity, View it) {
        // A new EditText is made on each click and handed to SendFeedbackListener, which reads its
        // text when Send is pressed. The clicked view is passed along as the starting point for
        // finding where to attach the confirmation bar.
        EditText editText = new EditText(mainActivity);
        // setHeight takes pixels, not density-independent units, so the box's visual height varies
        // with screen density.
        editText.setHeight(150);
        editText.setGravity(Gravity.TOP);

        editText.setHint(R.string.feedback_hint);

        mainActivity.viewFactory.dialogBuilder(mainActivity.getString(R.string.feedback_title), null, mainActivity.getString(R.string.feedback_message), R.drawable.dialog_icon).setNegativeButton(android.R.string.cancel, new DismissClickListener(3)).setPositiveButton("Send", new SendFeedbackListener(mainActivity, editText, it)).setView(editText).create().show();
    }



}
