/*
 * Exercises, under Robolectric, several library tasks that are built as ActionRouter or
 * DelayedAction objects and then run: reading an upload batch from the event store, dropping
 * events and counting drops, registering token listeners, handing over a value provider once,
 * pacing tasks, routing task failures, and keeping the zam cache. Each ActionRouter is built from
 * a target object, an argument and an integer, and each test calls the method that fits its use.
 * The store is created once per test instance and closed after each test. event() sets the shared
 * db field, so it must run before meta() or query().
 */
package app.tasks;

import static org.junit.Assert.*;

import android.app.Application;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import appcore.AppException;
import appcore.AppInstance;
import callbacks.ResultCallback;
import com.google.android.gms.internal.base.zam;
import com.google.firebase.auth.FirebaseAuth;
import components.DeferredProvider;
import deferred.ValueProvider;
import errors.ProviderException;
import eventstore.EventStore;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;
import executors.SerialExecutor;
import java.util.*;
import java.util.concurrent.*;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import priorities.Priority;
import refresh.RefreshController;
import refresh.TokenRefresher;
import responses.TokenResponse;
import threading.Pacer;
import tokens.TokenListener;
import transport.Destination;
import upload.Uploader;

@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibraryRolesTest {

    /**
     * The batch test expects the three events it checks, which is the 3 passed here.
     */
    private final EventStore store = new EventStore(RuntimeEnvironment.getApplication(), new StoreConfig(3));
    /**
     * Null until the first event() call; meta() and query() use whatever database event() last
     * fetched.
     */
    private SQLiteDatabase db;

    @After
    public void close() {
        store.close();
    }

    /**
     * Stores the priority as its ordinal and the payload as "p" plus the priority name, so HIGHEST
     * gives "pHIGHEST". Returns the row id from insert, which is -1 if the insert fails.
     */
    private long event(String backend, Priority priority) {
        db = store.database();
        ContentValues row = new ContentValues();
        row.put("backend", backend);
        row.put("priority", priority.ordinal());
        row.put("payload", "p" + priority);
        return db.insert("events", null, row);
    }

    /**
     * Links a name and value to an event row; it relies on db having been set by an earlier
     * event() call.
     */
    private void meta(long id, String name, String value) {
        ContentValues row = new ContentValues();
        row.put("event_id", id);
        row.put("name", name);
        row.put("value", value);
        db.insert("event_metadata", null, row);
    }

    @Test
    public void eventBatchTakesOwnPriorityFirstThenFillsToLimitWithMetadata() {
        // Of the five rows for backend b, the batch is expected to hold the two HIGHEST rows in
        // insert order, then the first DEFAULT row; the row for "other" is never taken.
        event("b", Priority.VERY_LOW);
        long high1 = event("b", Priority.HIGHEST);
        long def1 = event("b", Priority.DEFAULT);
        long high2 = event("b", Priority.HIGHEST);
        event("b", Priority.DEFAULT);
        event("other", Priority.HIGHEST);
        meta(high2, "k", "v1");
        meta(def1, "k", "v2");
        meta(def1, "n", "v3");

        List<PersistedEvent> batch = (List<PersistedEvent>) new ActionRouter(store, new Destination("b", Priority.HIGHEST, null), 0).apply(db);

        assertEquals(Arrays.asList(high1, high2, def1), Arrays.asList(batch.get(0).id, batch.get(1).id, batch.get(2).id));
        // A filled-in event keeps its own DEFAULT priority rather than the destination's HIGHEST.
        assertEquals(Priority.DEFAULT, batch.get(2).destination.priority);
        // With no metadata the record holds only the payload; metadata rows are merged into the
        // same map as extra keys.
        assertEquals(Collections.singletonMap("payload", "pHIGHEST"), batch.get(0).record.values);
        assertEquals("v1", batch.get(1).record.values.get("k"));
        assertEquals("v2", batch.get(2).record.values.get("k"));
        assertEquals("v3", batch.get(2).record.values.get("n"));
    }

    /**
     * Returns the first column of the first row, and the try block closes the cursor.
     */
    private String query(String sql) {
        try (Cursor c = db.rawQuery(sql, null)) {
            c.moveToFirst();
            return c.getString(0);
        }
    }

    @Test
    public void dropDeletesGivenIdsNothingForEmptyAndCountsDrops() {
        long a = event("b", Priority.DEFAULT);
        long b = event("b", Priority.DEFAULT);
        long c = event("b", Priority.DEFAULT);
        Uploader uploader = new Uploader(store, store);

        // Drops a and c, then passes an empty list that must delete nothing, so group_concat
        // returns only b's id.
        new ActionRouter(uploader, Arrays.asList(a, c), 9).dropInvalidEvents();
        new ActionRouter(uploader, Collections.emptyList(), 9).dropInvalidEvents();
        assertEquals("" + b, query("SELECT group_concat(_id) FROM events"));

        // Drop counts for the same source add up, so 2 + 3 gives 5 in log_event_dropped.
        new ActionRouter(uploader, Collections.singletonMap("src", 2), 1).dropInvalidEvents();
        new ActionRouter(uploader, Collections.singletonMap("src", 3), 1).dropInvalidEvents();
        assertEquals("5", query("SELECT events_dropped_count FROM log_event_dropped WHERE log_source = 'src'"));
    }

    @Test
    public void tokenListenerSchedulesRefreshOnFirstListenerOnly() {
        FirebaseAuth auth = new FirebaseAuth(new AppInstance("t"));
        SerialExecutor executor = new SerialExecutor();
        // The first listener must schedule the refresh task on the refresher's handler and set the
        // count to 1.
        new ActionRouter(executor, (TokenListener) t -> { }, 0).handle(() -> auth);
        RefreshController controller = auth.u;
        TokenRefresher refresher = controller.refresher;
        assertTrue(refresher.handler.hasCallbacks(refresher.task));
        assertEquals(1, controller.count);

        // Removing the scheduled task lets the next assertion show that a second listener
        // schedules nothing new.
        refresher.handler.removeCallbacks(refresher.task);
        // The second listener reuses the same controller and raises the count to 2.
        new ActionRouter(executor, (TokenListener) t -> { }, 0).handle(() -> auth);
        assertSame(controller, auth.u);
        assertEquals(2, controller.count);
        assertFalse(refresher.handler.hasCallbacks(refresher.task));

        // If the controller is marked stopped, the listener is still counted but no refresh gets
        // scheduled.
        FirebaseAuth stopped = new FirebaseAuth(new AppInstance("s"));
        stopped.u = new RefreshController(stopped.a);
        stopped.u.stopped = true;
        new ActionRouter(executor, (TokenListener) t -> { }, 0).handle(() -> stopped);
        assertFalse(stopped.u.refresher.handler.hasCallbacks(stopped.u.refresher.task));
        assertEquals(1, stopped.u.count);
        executor.shutdown();
    }

    @Test
    public void providerIsProvidedOnlyOnce() {
        DeferredProvider deferred = new DeferredProvider();
        List<ValueProvider> handled = new ArrayList<>();
        deferred.handler = handled::add;
        ValueProvider value = () -> "v";
        // Running the action stores the value as the delegate and passes it to the handler once.
        new DelayedAction(deferred, value, 5).run();
        assertSame(value, deferred.delegate);
        assertEquals(Collections.singletonList(value), handled);
        // A second provide throws IllegalStateException and changes neither the delegate nor the
        // handler list.
        assertThrows(IllegalStateException.class, () -> new DelayedAction(deferred, (ValueProvider) () -> "w", 5).run());
        assertSame(value, deferred.delegate);
        assertEquals(1, handled.size());
    }

    @Test
    public void pacerAdvancesWhenTaskThrows() {
        List<Runnable> started = new ArrayList<>();
        // The Pacer passes one wrapped task at a time to this sink, and the next one is passed
        // only when the running one ends.
        Pacer pacer = new Pacer(started::add);
        boolean[] secondRan = {false};
        pacer.execute(() -> { throw new IllegalStateException("boom"); });
        pacer.execute(() -> secondRan[0] = true);
        assertEquals(1, started.size());
        // The exception reaches the caller, yet the wrapper still starts the queued task, so the
        // list grows to 2.
        assertThrows(IllegalStateException.class, () -> started.get(0).run());
        assertEquals(2, started.size());
        started.get(1).run();
        assertTrue(secondRan[0]);
    }

    @Test
    public void failureHandlerCompletesNullDispatchesErrorsOnExecutorAndCompletesTokens() throws Exception {
        // The list is synchronized because onError runs on the executor's thread, not the test
        // thread.
        List<String> calls = Collections.synchronizedList(new ArrayList<>());
        Thread caller = Thread.currentThread();
        ResultCallback callback = new ResultCallback() {
            public void onResult(String token) { calls.add("token " + token); }
            public void onError(String message) { calls.add("error " + message + " " + (Thread.currentThread() != caller)); }
        };
        ScheduledExecutorService executor = Executors.newSingleThreadScheduledExecutor();
        TaskFailureHandler handler = new TaskFailureHandler(new TokenRequestTask(callback, executor));
        // AppException and ProviderException are each expected to complete with a null token, a
        // plain Exception to reach onError on the executor, and a success to deliver its token.
        handler.onFailure(new AppException());
        handler.onFailure(new ProviderException());
        handler.onFailure(new Exception("boom"));
        handler.onSuccess(new TokenResponse("tok"));
        // Shutting down and awaiting termination makes the executor finish its queued callbacks
        // before the order is checked.
        executor.shutdown();
        assertTrue(executor.awaitTermination(5, TimeUnit.SECONDS));
        assertEquals(Arrays.asList("token null", "token null", "error boom true", "token tok"), calls);
    }

    @Test
    public void zamKeepsTheTenMostRecentlyUsed() {
        zam cache = new zam();
        // Fills keys 0 to 9, then reads key 0 so it counts as recently used; putting key 10 then
        // evicts key 1, the least recently used.
        for (int i = 0; i < 10; i++) cache.put(i, "d" + i);
        cache.get(0);
        cache.put(10, "d10");
        assertEquals(10, cache.size());
        assertTrue(cache.containsKey(0));
        assertFalse(cache.containsKey(1));
    }
}
