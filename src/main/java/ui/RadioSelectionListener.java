/*
 * Click listener for radio buttons that shares the chosen text through an AtomicReference, so the
 * caller can read the latest choice after the click.
 */
package ui;

import android.view.View;
import android.widget.RadioButton;

import app.ui.ResultHandler;

import java.util.concurrent.atomic.AtomicReference;

/** Remembers the chosen option's text and hands it to the handler. */
public final class RadioSelectionListener implements View.OnClickListener {
    public final AtomicReference selected;
    public final ResultHandler handler;

    public RadioSelectionListener(AtomicReference selected, ResultHandler handler, int kind) {
        this.selected = selected;
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        // The cast requires the listener to be set only on RadioButton views; any other view
        // throws ClassCastException.
        selected.set(((RadioButton) v).getText().toString());
        handler.handle(selected.get());
    }
}
