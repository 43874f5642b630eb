package app.ui;

import database.ValueListener;

/** Hands a number on as an Integer (the version, ResultHandler 7). */
public final class DatabaseCollectionListener implements ValueListener {
    public final ResultHandler handler;

    /** kind: the caller's tag; this listener has one behaviour. */
    public DatabaseCollectionListener(ResultHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onDataChange(Object value) {
        // Nothing is handed on while the database holds no value here.
        if (value != null) handler.handle(((Number) value).intValue());
    }
}
