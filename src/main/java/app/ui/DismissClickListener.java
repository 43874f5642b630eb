package app.ui;

import android.content.DialogInterface;

/** A dialog button that only closes its dialog (kind tells which dialog it belongs to). */
public final class DismissClickListener implements DialogInterface.OnClickListener {
    public final int kind;

    public DismissClickListener(int kind) {
        this.kind = kind;
    }

    /**
     * Every kind behaves alike: whichever button, the dialog is only dismissed.
     */
    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
