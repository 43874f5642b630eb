// Stand-in for the transport runtime's SQLite event store (outside code, not served).
package eventstore;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;

import core.Registry;
import java.util.ArrayList;
import java.util.Iterator;
import metrics.EventDropReason;
import transport.Destination;

public final class EventStore extends SQLiteOpenHelper {

    public final StoreConfig config;

    public EventStore(Context context, StoreConfig config) {
        super(context, "events.db", null, 1);
        this.config = config;
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL("CREATE TABLE events (_id INTEGER PRIMARY KEY, backend TEXT, priority INTEGER, payload TEXT)");
        db.execSQL("CREATE TABLE event_metadata (_id INTEGER PRIMARY KEY, event_id INTEGER, name TEXT, value TEXT)");
        db.execSQL("CREATE TABLE log_event_dropped (log_source TEXT, reason TEXT, events_dropped_count INTEGER, PRIMARY KEY (log_source, reason))");
    }

    /**
     * Does nothing when the version changes in this stub, while the transport runtime's schema
     * manager runs its migrations there.
     */
    @Override
    public void onUpgrade(SQLiteDatabase db, int from, int to) {
    }

    public SQLiteDatabase database() {
        return getWritableDatabase();
    }

    public ArrayList loadEvents(SQLiteDatabase db, Destination destination, int limit) {
        ArrayList events = new ArrayList();
        Cursor cursor = db.query("events", new String[]{"_id", "payload"}, "backend = ? AND priority = ?",
                new String[]{destination.backend, String.valueOf(destination.priority.ordinal())}, null, null, "_id", String.valueOf(limit));
        try {
            while (cursor.moveToNext()) {
                // Each record holds only the payload, while the transport runtime's store also
                // reads the event's metadata rows into it.
                events.add(new PersistedEvent(cursor.getLong(0), destination, new Registry().put("payload", cursor.getString(1))));
            }
        } finally {
            cursor.close();
        }
        return events;
    }

    public static String toInClause(Iterable ids) {
        StringBuilder clause = new StringBuilder("(");
        for (Iterator it = ids.iterator(); it.hasNext(); ) {
            clause.append(((Number) it.next()).longValue());
            if (it.hasNext()) clause.append(',');
        }
        return clause.append(')').toString();
    }

    public void recordDrop(long count, EventDropReason reason, String logSource) {
        SQLiteDatabase db = database();
        SQLiteStatement update = db.compileStatement(
                "UPDATE log_event_dropped SET events_dropped_count = events_dropped_count + ? WHERE log_source = ? AND reason = ?");
        update.bindLong(1, count);
        update.bindString(2, logSource);
        update.bindString(3, reason.name());
        if (update.executeUpdateDelete() == 0) {
            ContentValues row = new ContentValues();
            row.put("log_source", logSource);
            row.put("reason", reason.name());
            row.put("events_dropped_count", count);
            db.insert("log_event_dropped", null, row);
        }
    }
}
