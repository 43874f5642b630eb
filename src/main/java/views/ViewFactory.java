/*
 * Creates views and dialogs against one context and applies one dialog theme to every AlertDialog
 * builder. Colour arguments are resource ids resolved with context.getColor. Padding is applied
 * only when its four values do not sum to zero. createLoadingDialog builds on dialogBuilder and
 * uses a ProgressBar as the dialog's view.
 */
package views;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.text.Html;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Builds the app's views and dialogs; a resource id or style of 0 leaves that property as is. */
public final class ViewFactory {
    public final Context context;
    /**
     * Style resource passed to every AlertDialog.Builder this factory makes.
     */
    public final int dialogTheme;

    public ViewFactory(Context context, int dialogTheme) {
        this.context = context;
        this.dialogTheme = dialogTheme;
    }

    public AlertDialog createLoadingDialog(int iconRes, String title) {
        // The dialog is not cancelable, so back presses and outside touches leave it open; code
        // elsewhere must call dismiss on it.
        return dialogBuilder(title, new ProgressBar(context), null, iconRes).setCancelable(false).create();
    }

    /** Margins are left, top, right, bottom. */
    public static LinearLayout.LayoutParams layoutParams(int[] margins, int width, int height) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(width, height);
        // The array needs at least four entries; fewer throws ArrayIndexOutOfBoundsException.
        params.setMargins(margins[0], margins[1], margins[2], margins[3]);
        return params;
    }

    public TextView createTextView(String text, int textColorRes, int backgroundColorRes, int typefaceStyle,
                                   int padLeft, int padTop, int padRight, int padBottom, boolean html, Drawable background) {
        TextView view = new TextView(context);
        // The fromHtml overload that takes flags exists from API 24; legacy mode separates block
        // elements with blank lines.
        view.setText(html ? Html.fromHtml(text, Html.FROM_HTML_MODE_LEGACY) : text);
        if (textColorRes != 0) view.setTextColor(context.getColor(textColorRes));
        if (backgroundColorRes != 0) view.setBackgroundColor(context.getColor(backgroundColorRes));
        // This is set after the background colour, so a non-null drawable replaces that colour.
        if (background != null) view.setBackground(background);
        if (typefaceStyle != 0) view.setTypeface(null, typefaceStyle);
        // The check uses the sum, so values that cancel out keep the default padding: 8, 0, -8, 0
        // sums to 0 and is skipped.
        if (padLeft + padTop + padRight + padBottom != 0) view.setPadding(padLeft, padTop, padRight, padBottom);
        return view;
    }

    /** Shows the bitmap, else the source (a URI string), else the URL. */
    public ImageView createImageView(Bitmap bitmap, Drawable background, Object source, String url) {
        ImageView view = new ImageView(context);
        if (background != null) view.setBackground(background);
        if (bitmap != null) {
            view.setImageBitmap(bitmap);
        } else if (source != null || url != null) {
            // Both inputs go through String.valueOf and Uri.parse, and a non-null source is used
            // in preference to url.
            view.setImageURI(Uri.parse(String.valueOf(source != null ? source : url)));
        }
        return view;
    }

    public Button createButton(int textColorRes, int backgroundColorRes, String text) {
        Button button = new Button(context);
        button.setText(text);
        if (textColorRes != 0) button.setTextColor(context.getColor(textColorRes));
        if (backgroundColorRes != 0) button.setBackgroundColor(context.getColor(backgroundColorRes));
        return button;
    }

    public EditText editText(String hint) {
        EditText edit = new EditText(context);
        edit.setHint(hint);
        return edit;
    }

    public AlertDialog.Builder dialogBuilder(String title, View view, String message, int iconRes) {
        // AlertDialog.Builder accepts a null message or view here, and an iconRes of 0 leaves the
        // dialog without an icon.
        return new AlertDialog.Builder(context, dialogTheme).setTitle(title).setView(view).setMessage(message).setIcon(iconRes);
    }
}
