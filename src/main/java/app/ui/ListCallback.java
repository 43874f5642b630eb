package app.ui;

import java.util.ArrayList;

import org.json.JSONArray;

import database.ValueListener;

/** Hands an array on as a List, JSON nulls as null (the answers, ResultHandler 5). */
public final class ListCallback implements ValueListener {
    public final ResultHandler handler;

    /** kind: the caller's tag; this listener has one behaviour. */
    public ListCallback(ResultHandler handler, int kind) {
        this.handler = handler;
    }

    @Override
    public void onDataChange(Object value) {
        // A null value never reaches the handler.
        if (value == null) return;
        JSONArray array = (JSONArray) value;
        ArrayList list = new ArrayList();
        for (int i = 0; i < array.length(); i++) {
            // isNull also matches JSONObject.NULL, which opt would return as an object; real nulls
            // let ListIndexFilter drop these gaps.
            list.add(array.isNull(i) ? null : array.opt(i));
        }
        handler.handle(list);
    }
}
