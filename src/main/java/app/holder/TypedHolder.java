/*
 * Holds one untyped value together with an integer kind, and serves many callback and factory
 * interfaces from that one class, with each interface method casting the value to the type it
 * needs. The constructor that is used fixes the kind and builds or stores the value, so only the
 * methods that match that value can run without a ClassCastException. The largest group reads
 * notification parameters from a copied Bundle: getValue tries the given key, then its
 * "gcm.notification." form, and the typed getters parse that string. Other methods forward to a
 * fragment manager, sync engine, signal generator, loader registry, content info, task source,
 * insets target or parser pool.
 */
package app.holder;

import adsclient.AdContext;

import adsconfig.AdsSettings;

import adsevents.EventReporter;

import adsoverlay.OverlayController;

import adsruntime.AdsRuntime;

import adssignals.SignalGenerator;
import adssignals.SignalWebView;

import adsutil.AdsLog;
import adsutil.Digests;
import adsutil.JsonParamsWriter;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.pm.PackageManager;
import android.content.res.Resources;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.Base64;
import android.util.JsonWriter;
import android.util.Log;
import android.util.Pair;
import android.view.ContentInfo;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.C_2;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.Q_2;

import cache.LoaderCache;

import callback.StringResultCallback;

import com.bumptech.glide.load.data.DataFetcher;
import com.bumptech.glide.load.data.StreamLocalUriFetcher;
import com.bumptech.glide.util.Preconditions;
import com.google.android.gms.internal.ads.zzbbz;
import com.google.android.gms.internal.ads.zzbci;
import com.google.android.gms.internal.ads.zzcel;
import com.google.android.gms.internal.ads.zzcgb;
import com.google.android.gms.internal.ads.zzdrj;
import com.google.android.gms.internal.ads.zzgbo;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.material.navigation.NavigationView;

import compat.DelegateImpl;

import emoji.TextViewEmojiHelper;

import factory.ComponentArgs;

import fragments.FragmentRegistry;

import gif.HeaderParser;

import httploader.HttpLoader;

import inject.InstanceFactory;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.MissingFormatArgumentException;
import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;

import loader.ConfiguredLoader;
import loader.Loader;
import loader.LoaderConfig;
import loader.LoaderFactory;
import loader.LoaderRegistry;
import loader.ResourceLoader;
import loader.UriFetcherFactory;
import loader.WrappingLoader;

import menu.MenuCallback;
import menu.MenuModel;
import menu.PresenterCallback;

import navigationview.ItemSelectedListener;

import org.json.JSONArray;
import org.json.JSONException;

import query.QueryKey;
import query.QueryView;

import requests.FragmentTreeNode;
import requests.RequestFragment;

import signal.StateListener;

import snackbar.TransientBar;

import sync.ListenerHub;
import sync.NodePath;
import sync.SyncEngine;
import sync.SyncNode;

import transport.TransportScheduler;
import transport.TransportService;
import transport.TransportUploader;

import transportdeps.TransportDependency;

import transportwork.WorkDependency;

import tree.TreeVisitor;

import viewcompat.ContentInfoAccess;
import viewcompat.InsetsListener;
import viewcompat.WindowInsetsInfo;

public final class TypedHolder implements StringResultCallback, TreeVisitor, ContentInfoAccess, zzcgb, JsonParamsWriter, InstanceFactory, zzgbo, LoaderFactory, UriFetcherFactory, MenuCallback, ActivityResultCallback, StateListener, PresenterCallback, InsetsListener, FragmentTreeNode {
   /**
    * Static and volatile, so a write from one thread is seen by other threads, but nothing in this
    * class reads or writes it.
    */
   public static volatile TypedHolder instance;
   /**
    * Chooses which constructor default fills value, and which branch toString and build take; kind
    * 15 must hold a LoaderConfig for build to work.
    */
   public final int kind;
   /**
    * Shared by every interface method; its runtime type must match the method that is called, and
    * the (int, boolean) constructor leaves it null.
    */
   public Object value;

   /**
    * Kinds 3, 15, 18 and 25 get their own default value, and every other kind gets an empty
    * HashSet; for example, kind 25 creates the empty parser pool that recycle fills.
    */
   public TypedHolder(int kind) {
      this.kind = kind;
      switch(kind) {
         case 3:
            this.value = new Handler(Looper.getMainLooper());
            return;
         case 15:
            this.value = new LoaderConfig(7);
            return;
         case 18:
            this.value = new LoaderCache(21);
            return;
         case 25:
            this.value = new ArrayDeque(0);
            return;
         default:
            this.value = new HashSet();
      }
   }

   public TypedHolder(Context context) {
      this.kind = 12;
      this.value = new AdContext(context);
   }

   /**
    * The prefix "gcm.n." is six characters, so "gcm.n.title" becomes "title"; a key in the longer
    * "gcm.notification." form is returned unchanged. It is used only to shorten keys in log
    * messages.
    */
   public static String stripGcmPrefix(String key) {
      return key.startsWith("gcm.n.") ? key.substring(6) : key;
   }

   /**
    * Only the exact string "1" counts as set. The short key is checked first, and the legacy
    * "gcm.notification.e" key only when the short one is not "1".
    */
   public static boolean isNotificationFlagSet(Bundle bundle) {
      if ("1".equals(bundle.getString("gcm.n.e"))) {
         return true;
      } else {
         String legacyKey = "gcm.n.e".replace("gcm.n.", "gcm.notification.");
         return "1".equals(bundle.getString(legacyKey));
      }
   }

   @Override
   public void onCloseMenu(MenuModel menu, boolean allMenusAreClosing) {
      ((DelegateImpl)this.value).closeActionMenu(menu);
   }

   @Override
   public ClipData getClip() {
      return ((ContentInfo)this.value).getClip();
   }

   @Override
   public boolean onMenuItemSelected(MenuModel menu, MenuItem item) {
      // The listener is read from field x of the NavigationView.
      ItemSelectedListener listener = ((NavigationView)this.value).x;
      // Returning false with no listener tells the menu that the selection was not handled.
      if(listener != null) {
         listener.onMenuItemSelected(item);

         return true;
      } else {
         return false;
      }
   }

   @Override
   public int getFlags() {
      return ((ContentInfo)this.value).getFlags();
   }

   /**
    * Returns true even when the window has no callback, so the submenu open is reported as handled
    * in both cases.
    */
   @Override
   public boolean onOpenSubMenu(MenuModel menu) {
      DelegateImpl delegate = (DelegateImpl)this.value;
      Window.Callback callback = delegate.window.getCallback();
      if(callback != null) {
         // 108 is the feature id of the support action bar
         callback.onMenuOpened(108, menu);
      }
      return true;
   }

   @Override
   public ContentInfo getContentInfo() {
      return (ContentInfo)this.value;
   }

   /**
    * Turns a permission-to-granted map into the parallel arrays of the older fragment API. It
    * relies on keySet and values of the same map iterating in the same order, so that
    * permissions[i] lines up with grantResults[i].
    */
   @Override
   public void onActivityResult(Object result) {
      Map map = (Map)result;
      String[] permissions = (String[])map.keySet().toArray(new String[0]);
      ArrayList grants = new ArrayList(map.values());
      int[] grantResults = new int[grants.size()];
      for(int i = 0; i < grants.size(); i++) {
         // For example, {CAMERA=true, MIC=false} yields grantResults of PERMISSION_GRANTED (0)
         // then PERMISSION_DENIED (-1).
         grantResults[i] = ((Boolean)grants.get(i)).booleanValue() ? PackageManager.PERMISSION_GRANTED : PackageManager.PERMISSION_DENIED;
      }
      FragmentManager fragmentManager = (FragmentManager)this.value;
      // Pending requests are taken from the front of the manager's queue, so results are matched
      // to requests in the order they were made; the entry is removed even when its fragment can
      // no longer be found.
      C_2 requestInfo = (C_2)fragmentManager.C.pollFirst();
      if(requestInfo == null) {
         StringBuilder message = new StringBuilder();
         message.append("No permissions were requested for ");
         message.append(this);
         Log.w("FragmentManager", message.toString());
      } else {
         FragmentRegistry registry = fragmentManager.c;
         String who = requestInfo.a;
         // The request stores the fragment's who key rather than the fragment object, so a
         // fragment that has been removed resolves to null here and only a warning is logged.
         Fragment fragment = registry.findByWho(who);
         if(fragment == null) {
            StringBuilder message = new StringBuilder();
            message.append("Permission request result delivered for unknown Fragment ");
            message.append(who);
            Log.w("FragmentManager", message.toString());
         } else {
            fragment.onRequestPermissionsResult(requestInfo.b, permissions, grantResults);
         }
      }
   }

   @Override
   public DataFetcher buildFetcher(Uri uri) {
      return new StreamLocalUriFetcher((ContentResolver)this.value, uri);
   }

   /**
    * Stops listening for the queries under one sync node and always returns null, so nothing is
    * carried into the accumulator.
    */
   @Override
   public Object onTransaction(NodePath path, Object node, Object accumulator) {
      SyncNode syncNode = (SyncNode)node;
      boolean empty = path.isEmpty();
      SyncEngine engine = (SyncEngine)this.value;
      // At a non-root path, a node that has a complete view needs only that view's query stopped;
      // at the root, or for an incomplete node, every view's query is stopped one by one.
      if(!empty && syncNode.isComplete()) {
         QueryKey query = syncNode.getCompleteView().query;
         ListenerHub listener = engine.listener;
         // The listener is stopped with the normalized query, not the raw one.
         QueryKey listenQuery = SyncEngine.normalizeQuery(query);
         engine.lookupTag(query);
         listener.stopListening(listenQuery);
      } else {
         for(QueryView view : (ArrayList<QueryView>)syncNode.getViews()) {
            QueryKey query = view.query;
            ListenerHub listener = engine.listener;
            QueryKey listenQuery = SyncEngine.normalizeQuery(query);
            engine.lookupTag(query);
            listener.stopListening(listenQuery);
         }
      }

      return null;
   }

   @Override
   public void onMenuItemChange(MenuModel menu) {
   }

   @Override
   public void onStateChanged() {
      ((Q_2)this.value).a();
   }

   /**
    * Failure path of web view setup: logs the error, reports an "sgf" event that carries the error
    * message and the current attempt count, then may start another setup.
    */
   @Override
   public void zza(Throwable error) {
      AdsRuntime.instance.errorReporter.zzw(error, "SignalGeneratorImpl.initializeWebViewForSignalCollection");
      SignalGenerator generator = (SignalGenerator)this.value;
      zzdrj eventLogger = generator.eventLogger;
      Pair reasonPair = new Pair("sgf_reason", error.getMessage());
      Pair sourcePair = new Pair("se", "query_g");
      Pair formatPair = new Pair("ad_format", "BANNER");
      Pair typePair = new Pair("rtype", Integer.toString(6));
      Pair scarPair = new Pair("scar", "true");
      AtomicInteger attempts = generator.attempts;
      Pair attemptPair = new Pair("sgi_rn", Integer.toString(attempts.get()));
      EventReporter.report(eventLogger, "sgf", new Pair[]{reasonPair, sourcePair, formatPair, typePair, scarPair, attemptPair});
      AdsLog.error("Failed to initialize webview for loading SDKCore. ", error);
      zzbbz webViewInitFlag = zzbci.zzjN;
      AdsSettings settings = AdsSettings.instance;
      // Retry while the attempt count stays below the configured maximum
      if(((Boolean)settings.flags.zzb(webViewInitFlag)).booleanValue() && !generator.webViewReady.get()) {
         // getAndIncrement returns the count from before the increment: with a maximum of 3, calls
         // that see 0, 1 and 2 retry, and the call that sees 3 stops, so at most three retries
         // follow the first try.
         int attempt = attempts.getAndIncrement();
         zzbbz maxAttemptsFlag = zzbci.zzjO;
         if(attempt < ((Integer)settings.flags.zzb(maxAttemptsFlag)).intValue()) {
            generator.initializeWebView();
         }
      }

   }

   /**
    * Success path of web view setup: reports an "sgs" event with the current attempt count and
    * marks the generator ready, which stops the failure path from retrying.
    */
   @Override
   public void zzb(Object result) {
      SignalWebView webView = (SignalWebView)result;
      AdsLog.debug("Initialized webview successfully for SDKCore.");
      zzbbz webViewInitFlag = zzbci.zzjN;
      // When the flag is off, no event is sent and webViewReady stays false.
      if(((Boolean)AdsSettings.instance.flags.zzb(webViewInitFlag)).booleanValue()) {
         SignalGenerator generator = (SignalGenerator)this.value;
         zzdrj eventLogger = generator.eventLogger;
         Pair sourcePair = new Pair("se", "query_g");
         Pair formatPair = new Pair("ad_format", "BANNER");
         Pair typePair = new Pair("rtype", Integer.toString(6));
         Pair scarPair = new Pair("scar", "true");
         Pair attemptPair = new Pair("sgi_rn", Integer.toString(generator.attempts.get()));
         EventReporter.report(eventLogger, "sgs", new Pair[]{sourcePair, formatPair, typePair, scarPair, attemptPair});
         generator.webViewReady.set(true);
      }

   }

   @Override
   public String toString() {
      // Only kinds 6 and 27 print their value; every other kind uses the default Object text.
      switch(this.kind) {
      case 6:
         StringBuilder contentInfoText = new StringBuilder();
         contentInfoText.append("ContentInfoCompat");
         contentInfoText.append("{");
         contentInfoText.append((ContentInfo)this.value);
         contentInfoText.append("}");
         return contentInfoText.toString();
      case 27:
         StringBuilder fragmentText = new StringBuilder();
         fragmentText.append(super.toString());
         fragmentText.append("{fragment=");
         fragmentText.append((RequestFragment)this.value);
         fragmentText.append("}");
         return fragmentText.toString();
      default:
         return super.toString();
      }
   }

   /**
    * Writes a "params" object with either the body itself or its digest, plus its length.
    */
   @Override
   public void writeParams(JsonWriter writer) throws IOException {
      writer.name("params").beginObject();
      byte[] body = (byte[])this.value;
      int length = body.length;
      String encoded;
      // Bodies below 10000 bytes are inlined as Base64; for example, a 12000-byte body yields only
      // "bodydigest" and "bodylength" 12000.
      if(length < 10000) {
         encoded = Base64.encodeToString(body, Base64.DEFAULT);
         writer.name("body").value(encoded);
      } else {
         // Base64.DEFAULT wraps lines. The digest covers that wrapped text, so
         // changing the flag changes every digest.
         String fullBody = Base64.encodeToString(body, Base64.DEFAULT);
         encoded = Digests.hash(fullBody, "MD5");
         // If hashing returns null, the digest field is left out, but "bodylength" is still
         // written.
         if(encoded != null) {
            writer.name("bodydigest").value(encoded);
         }
      }

      // The length is that of the raw bytes, not of the Base64 text.
      writer.name("bodylength").value((long)length);
      writer.endObject();
   }

   /**
    * Ignores all four arguments and only signals the overlay's web view, if it has one.
    */
   @Override
   public void zza(boolean flag, int code, String text, String extra) {
      zzcel webView = ((OverlayController)this.value).webView;
      if(webView != null) {
         webView.zzaa();
      }
   }

   /**
    * Reads the seven ComponentArgs slots and passes them to TransportService as the first four
    * dependencies, then the scheduler, uploader and work dependency, in that order.
    */
   @Override
   public Object create() {
      ComponentArgs args = (ComponentArgs)this.value;
      TransportDependency first = (TransportDependency)args.first;
      TransportScheduler scheduler = (TransportScheduler)args.fifth;
      TransportUploader uploader = (TransportUploader)args.sixth;
      TransportDependency second = (TransportDependency)args.second;
      TransportDependency third = (TransportDependency)args.third;
      TransportDependency fourth = (TransportDependency)args.fourth;
      WorkDependency work = (WorkDependency)args.seventh;
      return new TransportService(first, second, third, fourth, scheduler, uploader, work);
   }

   @Override
   public int getSource() {
      return ((ContentInfo)this.value).getSource();
   }

   /**
    * True for "1" or for any case of "true"; a missing key gives null, which parseBoolean treats
    * as false.
    */
   public boolean getBoolean(String key) {
      String text = this.getValue(key);
      boolean result;
      if(!"1".equals(text) && !Boolean.parseBoolean(text)) {
         result = false;
      } else {
         result = true;
      }

      return result;
   }

   /**
    * Returns null both for a missing or empty value and for text that is not an int, such as
    * "12a"; only the parse failure is logged.
    */
   public Integer getInteger(String key) {
      String text = this.getValue(key);
      Integer result;
      if(!TextUtils.isEmpty(text)) {
         try {
            result = Integer.parseInt(text);
            return result;
         } catch (NumberFormatException e) {
            StringBuilder message = new StringBuilder();
            message.append("Couldn't parse value of ");
            message.append(stripGcmPrefix(key));
            message.append("(");
            message.append(text);
            message.append(") into an int");
            Log.w("NotificationParams", message.toString());
         }
      }

      result = null;
      return result;
   }

   /**
    * Like getInteger, it returns null for empty input and for text that does not parse, so callers
    * cannot tell the two cases apart.
    */
   public JSONArray getJsonArray(String key) {
      String text = this.getValue(key);
      JSONArray result;
      if(!TextUtils.isEmpty(text)) {
         try {
            result = new JSONArray(text);
            return result;
         } catch (JSONException e) {
            StringBuilder message = new StringBuilder();
            message.append("Malformed JSON for key ");
            message.append(stripGcmPrefix(key));
            message.append(": ");
            message.append(text);
            message.append(", falling back to default");
            Log.w("NotificationParams", message.toString());
         }
      }

      result = null;
      return result;
   }

   /**
    * Resolves display text in three steps: the direct value, then a string resource named by key +
    * "_loc_key", formatted with the array at key + "_loc_args".
    */
   public String getLocalizedString(Resources resources, String packageName, String key) {
      String directValue = this.getValue(key);
      if(!TextUtils.isEmpty(directValue)) {
         return directValue;
      } else {
         String locKey = this.getValue(key + "_loc_key");
         if(TextUtils.isEmpty(locKey)) {
            return null;
         } else {
            // getIdentifier returns 0 when no string resource of that name exists in the package.
            int identifier = resources.getIdentifier(locKey, "string", packageName);
            if(identifier == 0) {
               StringBuilder message = new StringBuilder();
               message.append(stripGcmPrefix(key + "_loc_key"));
               message.append(" resource not found: ");
               message.append(key);
               message.append(" Default value will be used.");
               Log.w("NotificationParams", message.toString());
               return null;
            } else {
               String argsKey = key + "_loc_args";
               JSONArray argsArray = this.getJsonArray(argsKey);
               String[] args;
               if(argsArray == null) {
                  args = null;
               } else {
                  int length = argsArray.length();
                  args = new String[length];

                  for(int i = 0; i < length; ++i) {
                     // optString turns each JSON element into text, so numbers in the array are
                     // passed to the format string as strings.
                     args[i] = argsArray.optString(i);
                  }
               }

               if(args == null) {
                  // With no argument array, the resource is returned unformatted.
                  return resources.getString(identifier);
               } else {
                  try {
                     return resources.getString(identifier, args);
                  } catch (MissingFormatArgumentException e) {
                     StringBuilder message = new StringBuilder();
                     message.append("Missing format argument for ");
                     message.append(stripGcmPrefix(key));
                     message.append(": ");
                     message.append(Arrays.toString(args));
                     message.append(" Default value will be used.");
                     Log.w("NotificationParams", message.toString(), e);
                     return null;
                  }
               }
            }
         }
      }
   }

   /**
    * The exact key is preferred; the legacy form is used only when the exact key is absent and the
    * legacy key is present. Otherwise the lookup stays on the original key and returns null when
    * it is missing.
    */
   public String getValue(String key) {
      Bundle bundle = (Bundle)this.value;
      String lookupKey = key;
      if(!bundle.containsKey(key)) {
         if(key.startsWith("gcm.n.")) {
            String legacyKey = key.replace("gcm.n.", "gcm.notification.");
            if(bundle.containsKey(legacyKey)) {
               lookupKey = legacyKey;
            }
         }
      }

      return bundle.getString(lookupKey);
   }

   /**
    * Keeps only the "from" key and keys starting with "google.c.a." in a new Bundle, leaving the
    * held Bundle unchanged.
    */
   public Bundle copyAnalyticsExtras() {
      Bundle copy = new Bundle((Bundle)this.value);
      // Iterates the keys of the original while removing from the copy, so the key set being
      // iterated is never changed during the loop.
      Iterator keys = ((Bundle)this.value).keySet().iterator();

      while(keys.hasNext()) {
         String key = (String)keys.next();
         if(!key.startsWith("google.c.a.") && !key.equals("from")) {
            copy.remove(key);
         }
      }

      return copy;
   }

   /**
    * Clears the parser's data references before pooling it, so a pooled parser keeps no earlier
    * input alive; the method is synchronized because ArrayDeque does not synchronize itself.
    */
   public synchronized void recycle(HeaderParser parser) {
      parser.rawData = null;
      parser.header = null;
      ((ArrayDeque)this.value).offer(parser);
   }

   @Override
   public void setException(String message) {
      ((TaskCompletionSource)this.value).setException(new Exception(message));
   }

   @Override
   public void setResult(String result) {
      ((TaskCompletionSource)this.value).setResult(result);
   }

   /**
    * Copies the bottom, left and right insets onto the bar before asking it to update its margins,
    * and returns the same insets object it received.
    */
   @Override
   public WindowInsetsInfo onApplyWindowInsets(View view, WindowInsetsInfo insets) {
      int bottom = insets.getBottomInset();
      TransientBar bar = (TransientBar)this.value;
      bar.bottomInset = bottom;
      bar.leftInset = insets.getLeftInset();
      bar.rightInset = insets.getRightInset();
      bar.updateMargins();
      return insets;
   }

   @Override
   public Loader build(LoaderRegistry registry) {
      // Kind 15 uses the held LoaderConfig, kind 16 the held Resources, and kind 17 wraps this
      // holder; any other kind expects value to be a LoaderCache, as the kind 18 constructor
      // creates.
      switch(this.kind) {
      case 15:
         LoaderConfig config = (LoaderConfig)this.value;
         return new ConfiguredLoader(config, 1);
      case 16:
         // The resource loader is built on top of the registry's Uri to InputStream loader.
         Loader streamLoader = registry.get(Uri.class, InputStream.class);
         Resources resources = (Resources)this.value;
         return new ResourceLoader(resources, streamLoader);
      case 17:
         return new WrappingLoader(this);
      default:
         return new HttpLoader((LoaderCache)this.value);
      }
   }

   /**
    * Sets the kind only; value stays null until it is assigned directly.
    */
   public TypedHolder(int kind, boolean unused) {
      this.kind = kind;
   }

   public TypedHolder(Bundle bundle) {
      this.kind = 28;
      // Copies the Bundle, so later changes to the caller's Bundle do not reach getValue.
      this.value = new Bundle(bundle);
   }

   public TypedHolder(ContentInfo info) {
      this.kind = 6;
      // Fails at construction on null, rather than later at the first getClip, getFlags or
      // getSource call.
      Objects.requireNonNull(info);
      this.value = info;
   }

   public TypedHolder(TextView view) {
      this.kind = 14;
      Preconditions.checkNotNull(view, "textView cannot be null");
      this.value = new TextViewEmojiHelper(view);
   }

   public TypedHolder(com.bumptech.glide.g source) {
      this.kind = 22;
      // Takes an unmodifiable snapshot of source.a, so later changes to that map are not seen
      // through this holder.
      this.value = Collections.unmodifiableMap(new HashMap<>(source.a));
   }

   public TypedHolder(Object value, int kind) {
      this.kind = kind;
      this.value = value;
   }

}
