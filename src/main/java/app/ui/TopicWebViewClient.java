package app.ui;

import android.view.Menu;
import android.webkit.ValueCallback;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.zenrarix.hibernate.MainActivity;

import org.json.JSONException;
import org.json.JSONTokener;

/**
 * When a topic's page has loaded, runs the saved page script on it and keeps the result as that
 * topic's page ("<id>_page"), so the next visit shows it without loading.
 */
public final class TopicWebViewClient extends WebViewClient implements ValueCallback<String> {
    public final MainActivity activity;
    public final MainActivity owner;
    public int pageId;

    public TopicWebViewClient(MainActivity activity, MainActivity owner) {
        this.activity = activity;
        this.owner = owner;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Menu menu = activity.navigationView.getMenu();
        // The last checked item wins; with none checked, pageId keeps its previous value.
        for (int i = 0; i < menu.size(); i++) {
            if (menu.getItem(i).isChecked()) pageId = menu.getItem(i).getItemId();
        }
        // The result arrives later in onReceiveValue, so pageId must still name this topic then.
        view.evaluateJavascript(activity.pageScript, this);
        // The dialog closes without waiting for the script.
        MainActivity.loadingDialog.dismiss();
    }

    /** The script's value arrives as JSON; only a string (the page's HTML) is kept. */
    @Override
    public void onReceiveValue(String result) {
        try {
            Object value = new JSONTokener(result).nextValue();
            // For item id 12 the key is "12_page".
            if (value instanceof String) owner.prefsEditor.putString(pageId + "_page", (String) value).apply();
        } catch (JSONException ignored) {
        }
    }
}
