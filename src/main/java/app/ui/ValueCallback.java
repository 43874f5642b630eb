package app.ui;

import database.ValueListener;

/** Hands a value on as a String (the page script, the social sources). */
public final class ValueCallback implements ValueListener {
    public final ResultHandler handler;

    /** kind: the caller's tag; this listener has one behaviour. */
    public ValueCallback(ResultHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onDataChange(Object value) {
        // Any non-null value goes through toString, so numbers and JSON arrive as their text.
        if (value != null) handler.handle(value.toString());
    }
}
