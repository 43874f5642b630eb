/*
 * Routes many unrelated callbacks through one small object: the constructor stores two operands
 * and a kind, and each interface method casts the operands to the types it needs. The kind chooses
 * a branch only in create, dropInvalidEvents and handle. The paths cover component creation inside
 * a trace section, loading an upload batch with its metadata from SQLite, deleting or counting
 * invalid events, wiring a token listener to an auth refresh session, building a topic screen from
 * cached content when a navigation item is chosen, and small completion hooks for tasks and
 * rewards. The operands must match the method and kind in use, because a mismatch fails with
 * ClassCastException when that method runs.
 */
package app.tasks;

import adlisteners.RewardListener;

import admodel.RewardGrant;

import ads.FullScreenAd;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;
import android.os.Trace;
import android.text.Html;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import app.ui.ActionClickListener;
import app.ui.DismissClickListener;
import app.ui.MarkReadListener;
import app.ui.ParseIdFunction;
import app.ui.PromoClickListener;
import app.ui.TopicWebViewClient;

import appcore.AppInstance;

import builders.DestinationBuilder;

import collection.SimpleMap;

import com.bumptech.glide.AdHelper;
import com.google.android.gms.common.internal.Preconditions;
import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.android.material.datepicker.CertificateWriter;
import com.google.firebase.auth.FirebaseAuth;
import com.zenrarix.hibernate.MainActivity;
import com.zenrarix.hibernate.R;

import content.ContextResources;

import components.Component;
import components.Factory;

import core.Registry;

import deferred.ProviderHandler;
import deferred.ValueProvider;

import eventstore.DbFunction;
import eventstore.EventStore;
import eventstore.Metadata;
import eventstore.PersistedEvent;
import eventstore.StoreConfig;

import executors.SerialExecutor;

import extractors.VersionExtractor;

import guard.StoreAction;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.ListIterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;
import java.util.concurrent.ExecutorService;

import messaging.IntentProcessor;
import messaging.RequestDeduplicator;

import metrics.EventDropReason;

import navigation.ItemSelectedListener;

import org.json.JSONException;
import org.json.JSONObject;

import priorities.Priority;

import refresh.AuthProvider;
import refresh.RefreshController;
import refresh.TokenRefresher;

import tokens.TokenListener;

import transport.Destination;

import upload.Uploader;

import versions.VersionEntry;

import views.ViewFactory;

public final class ActionRouter implements ProviderHandler, OnCompleteListener, Continuation, Factory, RewardListener, ItemSelectedListener, StoreAction, DbFunction {

    /**
     * Selects the branch in create, dropInvalidEvents and handle; the other methods ignore it.
     */
    public final int kind;
    /**
     * Operands whose runtime types depend on the method called and on kind, for example an
     * EventStore and a Destination for apply, or a MainActivity and a ScrollView for
     * onMenuItemSelected.
     */
    public final Object first;
    public final Object second;

    public ActionRouter(Object first, Object second, int kind) {

        this.kind = kind;
        this.first = first;
        this.second = second;


    }

    @Override
    public Object create(Registry registry) {
        // Kind 4 builds a VersionEntry from the name in first and from the extractor in second,
        // applied to the registry's Context; every other kind delegates to the component's
        // factory.
        switch (kind) {
            case 4:
            {
                Context context = (Context) registry.get(Context.class);
                return new VersionEntry((String) this.first, ((VersionExtractor) this.second).extract(context));
            }
            default: {

                String tag = (String) first;
                Component component = (Component) second;
                // The finally keeps beginSection and endSection paired on this thread even when
                // the factory throws, so later sections are not left nested under this tag.
                try {
                    Trace.beginSection(tag);
                    return component.factory.create(registry);
                } finally {
                    Trace.endSection();
                }
            }

        }
    }

    @Override
    public Object apply(Object input) {

        // Runs against an open database and returns at most batchLimit events, those at the
        // destination's own priority first, each record carrying its stored metadata.
        SQLiteDatabase sqLiteDatabase = (SQLiteDatabase) input;
        EventStore store = (EventStore) this.first;
        StoreConfig config = store.config;
        int limit = config.batchLimit;
        Destination destination = (Destination) this.second;
        ArrayList events = store.loadEvents(sqLiteDatabase, destination, limit);
        // Fill the remaining batch room with events of the other priorities
        for (Priority priority : Priority.values()) {
            // Example: with batchLimit 100 and 60 events loaded at the destination's priority, 40
            // remain, so the next priority is queried with limit 40; once the list is full the
            // loop stops.
            if (priority != destination.priority) {
                int loaded = events.size();
                int remaining = config.batchLimit - loaded;
                if (remaining <= 0) {
                    break;
                }
                // The key for the extra query keeps the destination's backend and extras and
                // changes only the priority.
                DestinationBuilder builder = Destination.builder();
                builder.setBackend(destination.backend);
                if (priority != null) {
                    builder.priority = priority;
                    builder.extras = destination.extras;
                    events.addAll(store.loadEvents(sqLiteDatabase, builder.build(), remaining));
                } else {
                    throw new NullPointerException("Null priority");
                }
            }
        }
        HashMap metadataById = new HashMap();
        // Builds an IN list from the loaded ids, for example ids 7, 9 and 12 give event_id IN
        // (7,9,12).
        StringBuilder selection = new StringBuilder("event_id IN (");
        for (int index = 0; index < events.size(); ++index) {
            selection.append(((PersistedEvent) events.get(index)).id);
            if (index < events.size() - 1) {
                selection.append(',');
            }
        }
        selection.append(')');
        // Rows are grouped by event id into sets, so an event with several name/value rows gets
        // one set holding all of them.
        Cursor cursor = sqLiteDatabase.query("event_metadata", new String[]{"event_id", "name", "value"}, selection.toString(), null, null, null, null);
        try {
            while (cursor.moveToNext()) {
                long eventId = cursor.getLong(0);
                Set entries = (Set) metadataById.get(eventId);
                if (entries == null) {
                    entries = new HashSet();
                    metadataById.put(eventId, entries);
                }
                entries.add(new Metadata(cursor.getString(1), cursor.getString(2)));
            }
        } finally {
            // Closing in finally releases the cursor even if reading a row throws.
            cursor.close();
        }
        // ListIterator.set replaces each event in place, so the batch keeps its order while
        // records are rebuilt.
        ListIterator eventIterator = events.listIterator();
        while (eventIterator.hasNext()) {
            PersistedEvent persisted = (PersistedEvent) eventIterator.next();
            // Events with no metadata rows stay exactly as loaded.
            if (!metadataById.containsKey(persisted.id)) {
                continue;
            }
            // Metadata is added to a builder copy of the record, and a new PersistedEvent with the
            // same id and destination takes its place.
            Registry recordBuilder = persisted.record.toBuilder();
            long eventId = persisted.id;
            Iterator metadataIterator = ((Set) metadataById.get(eventId)).iterator();
            while (metadataIterator.hasNext()) {
                Metadata metadata = (Metadata) metadataIterator.next();
                recordBuilder.put(metadata.name, metadata.value);
            }
            eventIterator.set(new PersistedEvent(eventId, persisted.destination, recordBuilder.build()));
        }
        return events;
    }

    @Override
    public Object dropInvalidEvents() {
        // Kind 9 deletes the given event rows; every other kind records counts of dropped invalid
        // payloads per error message.
        switch (kind) {
            case 9:    {

                EventStore eventStoreInstance = ((Uploader) this.first).eventStore;
                Iterable eventIds = (Iterable) this.second;
                // An empty id list skips the statement, so no DELETE with an empty IN list is
                // compiled.
                if (eventIds.iterator().hasNext()) {
                    String rawQuery = "DELETE FROM events WHERE _id in " + EventStore.toInClause(eventIds);
                    SQLiteDatabase writableDatabase = eventStoreInstance.database();
                    SQLiteStatement compiledStatement = writableDatabase.compileStatement(rawQuery);

                    compiledStatement.execute();
                    compiledStatement.close();
                }
                return null;
            }
            default: {

                Uploader instance = (Uploader) first;
                Map faultyEventData = (Map) second;
                // Each entry has an error message as key and an Integer count as value; the count
                // is widened to long for the metrics store.
                for (Map.Entry entry : ((Set<Map.Entry>) faultyEventData.entrySet())) {

                    long dropCount = (Integer) entry.getValue();
                    EventDropReason dropReason = EventDropReason.INVALID_PAYLOD;
                    String errorMessage = (String) entry.getKey();


                    instance.metricsStore.recordDrop(dropCount, dropReason, errorMessage);
                }
                return null;
            }
        }
    }

    @Override
    public void handle(ValueProvider provider) {
        // Kind 0 registers a token listener with the auth instance and keeps the refresh session's
        // listener count in step; other kinds pass the provider to the two handlers held in first
        // and second.
        switch (kind) {
            case 0: {

                ExecutorService executor = (ExecutorService) this.first;
                TokenListener callback = (TokenListener) this.second;
                AuthProvider component = (AuthProvider) provider.get();
                // The holder is appended to the listener list c before the size is read, so the
                // new listener is included in the count.
                final AuthListenerHolder holder = new AuthListenerHolder((SerialExecutor) executor, callback);
                FirebaseAuth instance = (FirebaseAuth) component;
                instance.c.add(holder);
                RefreshController session;
                // The refresh controller is created lazily under the instance lock, so concurrent
                // calls share one controller.
                synchronized (instance) {
                    if (instance.u == null) {
                        AppInstance app = instance.a;
                        Preconditions.checkNotNull(app);
                        instance.u = new RefreshController(app);
                    }
                    session = instance.u;
                }
                int listenerCount = instance.c.size();
                // Going from no counted listeners to some schedules a refresh unless the session
                // is stopped; going to zero removes the pending refresh task from its handler.
                // Example: stored count 0 and one listener now starts refreshing, while stored
                // count 3 and five listeners only updates the count.
                if (listenerCount > 0 && session.count == 0) {
                    session.count = listenerCount;
                    if (session.count > 0 && !session.stopped) {
                        session.refresher.schedule();
                    }
                } else if (listenerCount == 0 && session.count != 0) {
                    TokenRefresher sessionListener = session.refresher;
                    sessionListener.handler.removeCallbacks(sessionListener.task);
                }
                // The current size is stored on every call, so the next call compares against it.
                session.count = listenerCount;
                return;
            }
            default: {
                ((ProviderHandler) first).handle(provider);
                ((ProviderHandler) second).handle(provider);
                return;
            }
        }
    }

    @Override
    public void onMenuItemSelected(MenuItem selectedItem) {
        MainActivity mainActivityInstance = (MainActivity) this.first;
        HashMap qaCache = mainActivityInstance.contents;
        final int itemId = selectedItem.getItemId();
        Menu navigationMenu = mainActivityInstance.navigationView.getMenu();
        // Unchecks every checked item so only the selected one stays checked.
        for (int idx = 0; idx < navigationMenu.size(); idx++) {
            MenuItem currentItem = navigationMenu.getItem(idx);
            if (currentItem.isChecked()) {
                currentItem.setChecked(false);
            }
        }
        // Marks the chosen item and scrolls the content to the top before it is rebuilt.
        selectedItem.setChecked(true);
        ((ScrollView) this.second).scrollTo(0, 0);
        // A topic opens if it is among the first two ids, in the last six menu items, the previous
        // topic was read, or it was unlocked already; otherwise the unlock dialog is shown.
        if (itemId <= 1
                || itemId >= mainActivityInstance.menuItems.size() - 6
                || mainActivityInstance.prefs.getBoolean("read_" + (itemId - 1), false)
                || mainActivityInstance.unlockedIds.contains(itemId)) {
            // The ad frequency comes from an int preference read as a float. Example: a value of
            // 10 is positive and even, the divisor is 10 / 5 = 2, so an interstitial appears for
            // even item ids such as 4; 0 or an odd value shows no ad.
            float adFrequency = mainActivityInstance.prefs.getInt("appRefreshEventVersion", 0);
            if (adFrequency > 0 && (adFrequency % 2 == 0) && itemId % (adFrequency / 5) == 0) {
                // A cached interstitial is shown when present; otherwise loading one starts.
                final FullScreenAd loadedAd = AdHelper.interstitial;
                if (loadedAd != null) {
                    loadedAd.show(mainActivityInstance);
                } else {
                    AdHelper.loadInterstitial(mainActivityInstance);
                }
                AdHelper.loadInterstitial(mainActivityInstance);
            }
            // The container is emptied and the insertion index reset, so the topic's views are
            // added from position zero.
            mainActivityInstance.container.removeAllViews();
            mainActivityInstance.questionIndex = 0;
            // Id 100 shows the promotion list instead of a topic.
            if (itemId != 100) {
                // Opening a topic marks it read, which satisfies the unlock condition above for
                // the next id.
                mainActivityInstance.prefsEditor.putBoolean("read_" + itemId, true);
                mainActivityInstance.prefsEditor.apply();
                HashMap topicData = new HashMap();
                Map topicDataFinal = topicData;
                try {
                    // A cached topic stored as a JSONObject is copied key by key into a plain map,
                    // skipping any key whose value cannot be read.
                    JSONObject topicObject = (JSONObject) qaCache.get(String.valueOf(itemId));
                    if (topicObject != null) {
                        Iterator<String> topicIterator = topicObject.keys();
                        while (topicIterator.hasNext()) {
                            String key = topicIterator.next();
                            try {
                                topicData.put(key, topicObject.get(key));
                            } catch (JSONException ignored) {
                            }
                        }
                    }
                } catch (Exception ignored) {
                    // The topic is not stored as a JSON object
                    topicDataFinal = qaCache.get(String.valueOf(itemId)) instanceof Map
                            ? (Map) qaCache.get(String.valueOf(itemId))
                            : new HashMap();
                }
                // Entries are ordered by the integer ParseIdFunction returns for each key, so
                // content appears in that numeric order rather than map order.
                TreeMap sortedTopicData = new TreeMap(Comparator.comparingInt(new ParseIdFunction()));
                sortedTopicData.putAll(topicDataFinal);
                for (Map.Entry<String, Object> dataItem : (Set<Map.Entry<String, Object>>) sortedTopicData.entrySet()) {
                    // A targetPost entry shows the web view: with no non-empty page cached under
                    // the id plus "_page" it loads the entry's URL behind a wait dialog, otherwise
                    // it renders the cached HTML.
                    if (dataItem.getKey().contains("targetPost")) {
                        mainActivityInstance.givenAnswers.clear();
                        mainActivityInstance.questionMap.clear();
                        mainActivityInstance.webView.setWebViewClient(new TopicWebViewClient(mainActivityInstance, mainActivityInstance));
                        if (!mainActivityInstance.prefs.contains(itemId + "_page")
                                || mainActivityInstance.prefs.getString(itemId + "_page", "").isEmpty()) {
                            MainActivity.loadingDialog.setTitle("Please wait ");
                            MainActivity.loadingDialog.show();
                            mainActivityInstance.webView.loadUrl(dataItem.getValue().toString());
                        } else {
                            mainActivityInstance.webView.loadDataWithBaseURL(null, mainActivityInstance.prefs.getString(itemId + "_page", ""), "text/html", "utf-8", null);
                        }
                        mainActivityInstance.container.addView(mainActivityInstance.webView, mainActivityInstance.questionIndex++);
                    }
                    // Each content entry clears the collected questions, so only query entries
                    // sorted after the last content entry survive to be shown.
                    if (dataItem.getKey().contains("text") || dataItem.getKey().contains("code") || dataItem.getKey().contains("img") || dataItem.getKey().contains("linkpic") || dataItem.getKey().contains("linktxt")) {
                        mainActivityInstance.givenAnswers.clear();
                        mainActivityInstance.questionMap.clear();
                    }
                    if (dataItem.getKey().contains("text")) {
                        TextView contentTextView = mainActivityInstance.viewFactory.createTextView(dataItem.getValue().toString(), R.color.text_dark, R.color.surface_light, 0, 10, 10, 10, 10, true, null);
                        mainActivityInstance.container.addView(contentTextView, mainActivityInstance.questionIndex);
                        // Text longer than 75 characters after HTML is converted to plain text
                        // gets a horizontal spacer after it. Example: at index 3 the text goes to
                        // 3, the spacer to 4, and the index ends at 5; short text leaves it at 4.
                        if (Html.fromHtml(dataItem.getValue().toString(), Html.FROM_HTML_MODE_LEGACY).toString().length() > 75) {
                            LinearLayout spacerLayout = new LinearLayout(mainActivityInstance.viewFactory.context);
                            spacerLayout.setOrientation(LinearLayout.HORIZONTAL);
                            mainActivityInstance.container.addView(spacerLayout, ++mainActivityInstance.questionIndex);
                        }
                        mainActivityInstance.questionIndex++;
                    }
                    if (dataItem.getKey().contains("img")) {
                        // Each image is followed by a row holding the zoom hint, so the index
                        // advances by two.
                        ImageView imageView = mainActivityInstance.viewFactory.createImageView(null, ContextResources.getDrawable(mainActivityInstance, R.drawable.item_background), dataItem.getValue(), null);
                        mainActivityInstance.container.addView(imageView, mainActivityInstance.questionIndex++);
                        LinearLayout infoLayout = new LinearLayout(mainActivityInstance.viewFactory.context);
                        infoLayout.setOrientation(LinearLayout.HORIZONTAL);
                        infoLayout.addView(mainActivityInstance.viewFactory.createTextView(
                                "Double click or pinch to Zoom in/out \uD83D\uDC46",
                                android.R.color.holo_blue_dark, 0, 1, 0, 0, 0, 0, false, ContextResources.getDrawable(mainActivityInstance, R.drawable.item_background)));
                        mainActivityInstance.container.addView(infoLayout, mainActivityInstance.questionIndex++);
                    }
                    if (dataItem.getKey().contains("linkpic")) {
                        // The value is split on a literal dollar sign: the part before becomes the
                        // view's tag and the part after is passed as the image argument, for
                        // example "a$b" gives tag a and image b.
                        String[] picLink = dataItem.getValue().toString().split("[$]");
                        ImageView linkImageView = mainActivityInstance.viewFactory.createImageView(null, null, null, picLink[1]);
                        linkImageView.setTag(picLink[0]);
                        linkImageView.setOnClickListener(new ActionClickListener(mainActivityInstance, 0));
                        mainActivityInstance.container.addView(linkImageView, mainActivityInstance.questionIndex++);
                    }
                    if (dataItem.getKey().contains("linktxt")) {
                        // The same split, trimmed: the part before is the tag and the part after
                        // is the text shown.
                        String textLinkUrl = dataItem.getValue().toString().split("[$]")[0].trim();
                        String textLinkDisplay = dataItem.getValue().toString().split("[$]")[1].trim();
                        TextView textLink = mainActivityInstance.viewFactory.createTextView(textLinkDisplay, android.R.color.holo_blue_dark, 0, 0, 0, 0, 0, 0, true, null);
                        textLink.setTag(textLinkUrl);
                        textLink.setOnClickListener(new ActionClickListener(mainActivityInstance, 1));
                        mainActivityInstance.container.addView(textLink, mainActivityInstance.questionIndex++);
                    }
                    if (dataItem.getKey().contains("query")) {
                        // Questions are keyed by the pre-incremented index, so keys start one
                        // above the current position; no view is added for them here.
                        mainActivityInstance.questionMap.put(++mainActivityInstance.questionIndex, dataItem.getValue().toString());
                    }
                }
                // When questions were collected, the built views are discarded and question 1 is
                // shown after the permission helper is reset and restarted.
                if (!mainActivityInstance.questionMap.isEmpty()) {
                    mainActivityInstance.permissionHelper.reset();
                    mainActivityInstance.permissionHelper.restart();
                    mainActivityInstance.container.removeAllViews();
                    mainActivityInstance.showQuestion(1);
                }
            } else {
                mainActivityInstance.container.removeAllViews();
                int insertIndex = 0;
                // Only entries whose key contains "all" are shown; each value splits on $ into
                // title, URL and image URL, and the image and its clickable title are inserted as
                // consecutive views.
                for (Map.Entry promoItem : (Set<Map.Entry>) mainActivityInstance.crossMarketingMap.entrySet()) {
                    if (((String) promoItem.getKey()).contains("all")) {
                        String[] promoData = promoItem.getValue().toString().split("\\$");
                        String promoTitle = promoData[0];
                        String promoUrl = promoData[1];
                        String promoImgUrl = promoData[2].trim();
                        ImageView promoImageView = mainActivityInstance.viewFactory.createImageView(null, null, null, promoImgUrl);
                        promoImageView.setLayoutParams(ViewFactory.layoutParams(new int[]{0, 0, 0, 0}, 220, 220));
                        promoImageView.setOnClickListener(new PromoClickListener(mainActivityInstance, promoUrl, 0));
                        mainActivityInstance.container.addView(promoImageView, insertIndex++);
                        TextView promoTextView = mainActivityInstance.viewFactory.createTextView(promoTitle, R.color.promo_text, 0, 0, 0, 0, 0, 10, true, null);
                        promoTextView.setClickable(true);
                        promoTextView.setOnClickListener(new PromoClickListener(mainActivityInstance, promoUrl, 1));
                        mainActivityInstance.container.addView(promoTextView, insertIndex++);
                    }
                }
            }
        } else {
            // A locked topic shows a dialog whose negative button, through MarkReadListener with
            // this id, offers to unlock it by watching an ad.
            ViewFactory factory = mainActivityInstance.viewFactory;
            String message = "Please read the previous topic to unlock";
            factory.dialogBuilder(message, null, null, R.drawable.dialog_icon)
                    .setPositiveButton("OK", new DismissClickListener(2))
                    .setNegativeButton("Watch ad and unlock now", new MarkReadListener(mainActivityInstance, itemId)).show();
        }
    }

    /**
     * Runs when the task completes, whatever its outcome, and hands the stored intent to the
     * processor.
     */
    @Override
    public void onComplete(Task task) {
        ((IntentProcessor) this.first).process((Intent) this.second);
    }

    /**
     * Shows a toast on the activity in first, then writes the certificate in second when one was
     * supplied.
     */
    @Override
    public void onUserEarnedReward(RewardGrant rewardItem) {
                Toast.makeText((Activity) first,"Free Certification Generated: ",Toast.LENGTH_SHORT).show();
                CertificateWriter certificate = (CertificateWriter) second;
                if (certificate != null) certificate.write();
            }

    /**
     * Removes the key in second from the deduplicator's pending map under its lock and returns the
     * task itself as the continuation's result.
     */
    @Override
    public Object then(Task task) {
            RequestDeduplicator delegate = (RequestDeduplicator) this.first;
            String value = (String) this.second;
            synchronized (delegate) {
                ((SimpleMap) delegate.pending).remove(value);
            }
            return task;
        }
    }
