/*
 * Robolectric tests for TypedHolder, whose constructors take unrelated inputs: a notification data
 * Bundle, a request body, a SignalGenerator, a FragmentManager and a SyncEngine. Each test builds
 * one such input and drives one TypedHolder method. It then checks the returned values, log lines
 * recorded by ShadowLog, or calls captured in a list.
 */
package app.holder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import adssignals.SignalGenerator;
import android.content.res.Resources;
import android.os.Bundle;
import android.util.JsonWriter;
import androidx.fragment.app.C_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import dbcore.Path;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;
import query.QueryKey;
import query.QueryView;
import sync.NodePath;
import sync.SyncEngine;
import sync.SyncNode;

@RunWith(RobolectricTestRunner.class)
public class TypedHolderTest {
    /**
     * ShadowLog keeps every log of the test, so a match may come from any earlier call; the
     * permission test clears it to check a single call alone.
     */
    private static boolean logged(String tag, String text) {
        return ShadowLog.getLogsForTag(tag).stream().anyMatch(item -> item.msg.contains(text));
    }

    @Test
    public void notificationParams() {
        Bundle data = new Bundle();
        // This value is read back below under the gcm.n. form of the key, so both prefixes reach
        // the same value.
        data.putString("gcm.notification.title", "Hi");
        data.putString("gcm.n.count", "x");
        data.putString("gcm.n.body_loc_key", "whichApplicationNamed");
        data.putString("gcm.n.body_loc_args", "[\"Maps\"]");
        data.putString("gcm.n.text_loc_key", "whichApplicationNamed");
        data.putString("gcm.n.text_loc_args", "[]");
        TypedHolder params = new TypedHolder(data);
        assertEquals("Hi", params.getValue("gcm.n.title"));
        // An unparseable count yields null rather than throwing, and the failure is logged.
        assertNull(params.getInteger("gcm.n.count"));
        assertTrue(logged("NotificationParams", "Couldn't parse value of count(x) into an int"));
        Resources res = RuntimeEnvironment.getApplication().getResources();
        // The body key names a framework string resource, and the JSON argument array fills its
        // single placeholder with Maps.
        assertEquals("Complete action using Maps", params.getLocalizedString(res, "android", "gcm.n.body"));
        // too few format arguments: the caller's default is used
        assertNull(params.getLocalizedString(res, "android", "gcm.n.text"));
    }

    private static String params(byte[] body) throws Exception {
        StringWriter out = new StringWriter();
        JsonWriter writer = new JsonWriter(out);
        writer.beginObject();
        // The writer must already be inside an object, since writeParams emits a named params
        // member.
        new TypedHolder(body, 0).writeParams(writer);
        writer.endObject().close();
        return out.toString();
    }

    @Test
    public void writeParamsSendsSmallBodiesAndDigestsLargeOnes() throws Exception {
        // A short body is sent inline as encoded text with a trailing newline, together with its
        // byte length of 3.
        assertEquals("{\"params\":{\"body\":\"YWJj\\n\",\"bodylength\":3}}", params("abc".getBytes()));
        // MD5 of the wrapped Base64 text of 10000 zero bytes
        assertEquals("{\"params\":{\"bodydigest\":\"f5a229d12b3f4bd0a283da7c2c07aace\",\"bodylength\":10000}}",
                params(new byte[10000]));
    }

    private static List<String> attempts(SignalGenerator generator, String action) {
        List<String> found = new ArrayList<>();
        // Events are filtered by action, and their sgi_rn values are collected in order; the
        // assertions compare these as attempt numbers.
        for (Map<String, String> event : generator.eventLogger.events) {
            if (event.get("action").equals(action)) found.add(event.get("sgi_rn"));
        }
        return found;
    }

    @Test
    public void webViewInitRetriesUpToTheFlagsMaximum() {
        // No context: every web view init fails. The maximum flag defaults to 3.
        SignalGenerator failing = new SignalGenerator(null);
        failing.callback = new TypedHolder(failing, 0);
        // A single reported failure leads to attempts 0 through 3 all being logged as sgf, which
        // is four failures for a maximum of 3.
        failing.callback.zza(new IllegalStateException("no web view"));
        assertEquals(List.of("0", "1", "2", "3"), attempts(failing, "sgf"));

        // Once the web view is up, a later failure does not retry.
        SignalGenerator ready = new SignalGenerator(RuntimeEnvironment.getApplication());
        ready.callback = new TypedHolder(ready, 0);
        // A successful init logs sgs once, for attempt 0.
        ready.initializeWebView();
        ready.callback.zza(new IllegalStateException("late"));
        assertEquals(List.of("0"), attempts(ready, "sgs"));
        assertEquals(List.of("0"), attempts(ready, "sgf"));
        // The late failure neither retries nor raises the counter, which stays at 0.
        assertEquals(0, ready.attempts.get());
    }

    @Test
    public void permissionResultGoesToTheOldestRequest() {
        FragmentManager manager = new FragmentManager();
        // Requests are queued oldest first: one for an id with no active fragment, then one with
        // request code 7 for f1.
        manager.C.add(new C_2("gone", 1));
        manager.C.add(new C_2("f1", 7));
        List<String> delivered = new ArrayList<>();
        manager.c.active.put("f1", new Fragment() {
            @Override
            public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
                delivered.add(requestCode + " " + permissions[0] + " " + grantResults[0]);
            }
        });
        TypedHolder callback = new TypedHolder(manager, 0);
        Map<String, Boolean> result = Map.of("android.permission.CAMERA", true);
        // Each result goes to the head of the queue, which is then removed; this first one names
        // the unknown fragment, so it is only logged.
        callback.onActivityResult(result);
        assertTrue(logged("FragmentManager", "Permission request result delivered for unknown Fragment gone"));
        ShadowLog.clear();
        callback.onActivityResult(result);
        assertTrue(ShadowLog.getLogsForTag("FragmentManager").isEmpty());
        // A granted value of true arrives as grant code 0, which equals
        // PackageManager.PERMISSION_GRANTED.
        assertEquals(List.of("7 android.permission.CAMERA 0"), delivered);
        callback.onActivityResult(result);
        // With the queue empty, a third result is logged and dropped.
        assertTrue(logged("FragmentManager", "No permissions were requested for"));
    }

    @Test
    public void onTransactionStopsTheCompleteViewOrEveryView() {
        List<QueryKey> stopped = new ArrayList<>();
        TypedHolder visitor = new TypedHolder(new SyncEngine(stopped::add), 0);
        // Both keys share a path and order name and differ only in limit, 5 against 0.
        QueryKey top = new QueryKey(new Path("a"), "name", 5);
        QueryKey all = new QueryKey(new Path("a"), "name", 0);
        SyncNode node = new SyncNode(new ArrayList<>(List.of(new QueryView(top), new QueryView(all))));
        // At a non-root path, only the complete view is stopped, and it is reported as the plain
        // query.
        visitor.onTransaction(new NodePath("a"), node, null);
        assertEquals(1, stopped.size());
        // the complete view listens as the plain query
        assertNull(stopped.get(0).orderBy);
        assertEquals(0, stopped.get(0).limit);

        stopped.clear();
        // At the empty root path, every view is stopped in list order, and the limited view's key
        // is passed on unchanged.
        visitor.onTransaction(new NodePath(""), node, null);
        assertEquals(2, stopped.size());
        assertEquals(top, stopped.get(0));
    }
}
