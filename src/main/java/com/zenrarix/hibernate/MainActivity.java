/*
 * Builds the main quiz-and-menu screen. onCreate sets up helper objects, a repository of database
 * references, two banner ads, full-screen system bars, a WebView and click listeners. It then
 * fills crossMarketingMap either through a repository listener or from a JSON string cached in
 * SharedPreferences. Public maps such as menuItems, questionMap and givenAnswers are filled and
 * read by listener classes built with this activity, so the activity serves as their shared state.
 * onPrepareOptionsMenu shows a loading placeholder until menuItems has entries, onResume dismisses
 * the loading dialog once that happens, and showQuestion redraws the content area for one numbered
 * question.
 */
package com.zenrarix.hibernate;

import app.tasks.ActionRouter;

import fetch.FetchHelper;

import insets.SystemBarsControllerApi26;
import insets.SystemBarsControllerApi30;
import insets.SystemBarsControllerLegacy;

import views.ViewFactory;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.DrawerBackCallback;

import ads.AdViewBase;
import ads.BannerSize;
import ads.BannerView;
import ads.LoadRequest;

import adconfig.RequestOptions;

import app.ui.ActionClickListener;
import app.ui.AnswerClickListener;
import app.ui.AppInstallHelper;
import app.ui.DatabaseCollectionListener;
import app.ui.DatabaseRefs;
import ui.FetchSuccessListener;
import app.ui.HashMapStringValueListener;
import app.ui.MainActivityLoader;
import app.ui.MapperFunction;
import ui.RadioSelectionListener;
import app.ui.ResultHandler;
import app.ui.AdEventForwarder;

import com.google.android.material.navigation.NavigationView;
import com.google.firebase.auth.FirebaseAuth;

import base.BaseActivity;
import base.ContextReadyListener;
import base.StateProvider;

import content.ContextResources;

import controls.SystemBarsController;

import display.WindowHelper;

import keyboard.KeyboardController;

import permissions.PermissionHelper;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Optional;
import java.util.TreeMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONException;
import org.json.JSONObject;

public class MainActivity extends BaseActivity {

    /**
     * Static, so one dialog is shared by all instances; each onCreate replaces it and onResume
     * dismisses it.
     */
    public static AlertDialog loadingDialog;
    public ViewFactory viewFactory;
    public DrawerLayout drawerLayout;
    public NavigationView navigationView;
    public LinearLayout container;
    public WebView webView;
    public ActionRouter navigationHandler;
    public final TreeMap answerKey = new TreeMap();
    /**
     * Holds keys and string values copied from the cached "crossMarketing" JSON object, or filled
     * through the database listener when nothing is cached.
     */
    public TreeMap crossMarketingMap = new TreeMap<>();
    public final HashMap contents = new HashMap();
    /**
     * Looked up by Integer index in showQuestion, and its size decides which question gets
     * "Submit" instead of "Next".
     */
    public final HashMap questionMap = new HashMap<>();
    /**
     * Looked up by the String keys "1" to "n" when the drawer menu is built; while it is empty the
     * menu shows a loading placeholder.
     */
    public final HashMap menuItems = new HashMap<>();

    public DatabaseRefs repository;
    public SharedPreferences prefs;
    public SharedPreferences.Editor prefsEditor;
    public PermissionHelper permissionHelper;
    public FetchHelper fetchHelper;
    public FirebaseAuth firebaseAuth;
    public int questionIndex = 0;
    public final HashSet unlockedIds = new HashSet<>();
    public final TreeMap givenAnswers = new TreeMap<>();
    public AppInstallHelper interstitialHelper;
    public AppInstallHelper rewardHelper;
    public String selectedAnswer, nameText, prefixText, socialSources, pageScript, tagText;

    /**
     * Set on every onPrepareOptionsMenu call, including the placeholder pass; onResume needs it
     * together with a non-empty menuItems before dismissing the loading dialog.
     */
    public boolean menuReady;

    /**
     * Both registrations happen during construction, before any lifecycle call, so they are
     * already in place when onCreate runs.
     */
    public MainActivity() {
        stateController.registry.registerProvider("androidx:appcompat", new StateProvider(this));
        addContextListener(new ContextReadyListener(this));
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Register the back callback
        backDispatcher().addCallback(this, backCallback);

        // Initialize helpers & repository
        repository = new DatabaseRefs();
        interstitialHelper = new AppInstallHelper(this, this);
        viewFactory = new ViewFactory(this, AlertDialog.THEME_HOLO_LIGHT);
        fetchHelper = new FetchHelper(this);
        permissionHelper = new PermissionHelper(this);
        rewardHelper = new AppInstallHelper(this, this);

        // Show loading dialog
        loadingDialog = viewFactory.createLoadingDialog(R.drawable.dialog_icon, "Please wait");
        // The dialog is shown before the layout is set and stays up until onResume finds menu
        // items and a prepared menu.
        loadingDialog.show();

        // Init SharedPreferences
        prefs = getApplicationContext().getSharedPreferences("MyPref", MODE_PRIVATE);
        // One editor is created here and kept as a field for later writes.
        prefsEditor = prefs.edit();

        // Init Firebase
        firebaseAuth = FirebaseAuth.getInstance();

        // Load initial data
        repository.appClicksRef.addListener(new DatabaseCollectionListener(new ResultHandler(this, 7), 2));

        // The layout must be set before the findViewById calls below, which would otherwise return
        // null.
        setContentView(R.layout.activity_main);

        // Both requests report back through onRequestPermissionsResult, which handles codes 1001
        // and 1002 as the notification and storage results.
        permissionHelper.requestNotificationPermission();
        permissionHelper.requestStoragePermission();

        FrameLayout topAdContainer = findViewById(R.id.banner_container_top);
        AdViewBase topAdView = new BannerView(this);
        // The same banner size is used for both the top and bottom banners.
        BannerSize bannerSize = BannerSize.STANDARD;
        topAdView.setAdSize(bannerSize);
        topAdView.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        RequestOptions topRequestOptions = new RequestOptions(5);
        topAdView.load(new LoadRequest(topRequestOptions));
        // Each forwarder is given the container that its own ad view belongs to.
        topAdView.setAdListener(new AdEventForwarder(topAdContainer, topAdView, 0));

        FrameLayout bottomAdContainer = findViewById(R.id.banner_container_bottom);
        AdViewBase bottomAdView = new BannerView(this);
        bottomAdView.setAdSize(bannerSize);
        bottomAdView.setAdUnitId("ca-app-pub-0000000000000000/1111111111");
        RequestOptions bottomRequestOptions = new RequestOptions(5);
        bottomAdView.load(new LoadRequest(bottomRequestOptions));
        bottomAdView.setAdListener(new AdEventForwarder(bottomAdContainer, bottomAdView, 1));

        // Hide the system bars
        Window window = getWindow();
        // On API 30 and later the bars are hidden through a SystemBarsController; earlier versions
        // set decor-view visibility flags directly instead.
        if (Build.VERSION.SDK_INT >= 30) {
            // Content is allowed to draw behind the system bars before they are hidden.
            WindowHelper.setFitsSystemWindows(window, false);
            View decorView = window.getDecorView();
            KeyboardController keyboardController = new KeyboardController(decorView);
            int sdk = Build.VERSION.SDK_INT;
            SystemBarsController insetsController;
            if (sdk >= 30) {
                SystemBarsControllerApi30 api30Controller =
                        new SystemBarsControllerApi30(window.getInsetsController(), keyboardController);
                insetsController = api30Controller;
                // Unlike the other controllers, which receive the window in their constructors,
                // the API 30 controller gets it as a field after construction.
                api30Controller.window = window;
            } else if (sdk >= 26) {
                insetsController = new SystemBarsControllerApi26(window, keyboardController);
            } else {
                insetsController = new SystemBarsControllerLegacy(window, keyboardController);
            }
            // Both calls go through the shared SystemBarsController type, so they work with
            // whichever controller was chosen.
            insetsController.hideSystemBars();
            insetsController.setImmersiveBehavior();
        } else {
            window.getDecorView().setSystemUiVisibility(5894);
        }

        // The view is built from the factory's context and fully configured before it is stored in
        // webView.
        WebView view = new WebView(viewFactory.context);
        view.getSettings().setJavaScriptEnabled(true);
        view.getSettings().setDomStorageEnabled(true);
        view.getSettings().setSupportMultipleWindows(true);
        view.getSettings().setSupportZoom(true);
        view.getSettings().setBuiltInZoomControls(true);
        view.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        // LOAD_NO_CACHE makes every load go to the network instead of using cached responses.
        view.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        view.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        WebView.setWebContentsDebuggingEnabled(true);
        webView = view;
        drawerLayout = findViewById(R.id.drawer_layout);

        Button btnHome = findViewById(R.id.home);
        Button btnMarkets = findViewById(R.id.markets);
        Button btnMenu = findViewById(R.id.menu);

        // A single color lookup is shared by the three bottom buttons.
        int color = ContextResources.getColor(this, R.color.white);
        btnHome.setTextColor(color);
        btnMarkets.setTextColor(color);
        btnMenu.setTextColor(color);

        // The second argument chooses the click action: home, markets and menu use 5, 6 and 7, and
        // the drawer-header buttons below use 2, 3 and 4.
        btnHome.setOnClickListener(new ActionClickListener(this, 5));
        btnMarkets.setOnClickListener(new ActionClickListener(this, 6));
        btnMenu.setOnClickListener(new ActionClickListener(this, 7));

        navigationView = findViewById(R.id.nav_view);
        // The header is the first child of the navigation view's internal container; the share,
        // ad-free and close buttons are found inside it, not in the activity layout.
        View navHeader = navigationView.w.b.getChildAt(0);

        ImageView shareBtn = navHeader.findViewById(R.id.share);
        ImageView adRewardBtn = navHeader.findViewById(R.id.ad_free);
        ImageView closeBtn = navHeader.findViewById(R.id.close_drawer);

        adRewardBtn.setOnClickListener(new ActionClickListener(this, 2));
        shareBtn.setOnClickListener(new ActionClickListener(this, 3));
        closeBtn.setOnClickListener(new ActionClickListener(this, 4));

        container = findViewById(R.id.content);
        ScrollView scrollView = findViewById(R.id.scroll);
        navigationHandler = new ActionRouter(this, scrollView, 7);

        // With an empty map and no cache, a listener fetches the data through ResultHandler code
        // 6; with a cached string, the string is parsed here; if the map already holds entries,
        // neither path runs.
        if (crossMarketingMap.isEmpty() && !prefs.contains("crossMarketing")) {
            repository.crossMarketingRef.addListener(new HashMapStringValueListener(new ResultHandler(this, 6), 0));
        } else if (crossMarketingMap.isEmpty() && prefs.contains("crossMarketing")) {
            HashMap tempMap = new HashMap();
            // The default is the text of an empty JSON object, which would parse to no keys, but
            // contains() has already confirmed that the key exists.
            String json = prefs.getString("crossMarketing", new JSONObject().toString());
            try {
                JSONObject jsonObject = new JSONObject(json);
                Iterator<String> keys = jsonObject.keys();
                while (keys.hasNext()) {
                    String key = keys.next();
                    // Each value is cast to String, so every cached value is expected to be a JSON
                    // string.
                    tempMap.put(key, (String) jsonObject.get(key));
                }
            } catch (JSONException ignored) {
            }
            crossMarketingMap.putAll(tempMap);
        }
        // onCreate runs on the UI thread, so runOnUiThread runs the loader at once rather than
        // queueing it.
        runOnUiThread(new MainActivityLoader(this, 0));
        // This listener uses code 1, while onResume adds one with code 0 on every resume, so a
        // first launch triggers both.
        fetchHelper.client.requestInfo().addOnSuccessListener(new FetchSuccessListener(fetchHelper, 1));
    }

    /**
     * Field initializers run before onCreate, so the callback already exists when onCreate
     * registers it with the back dispatcher.
     */
    public final DrawerBackCallback backCallback = new DrawerBackCallback(this);

    @Override
    public final void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);

        String tag = "PermissionHelper";
        String message;

        // A cancelled request arrives with an empty grantResults array and is logged as cancelled.
        if (grantResults.length == 0) {
            message = "Permission request cancelled.";
        } else {
            // A request counts as granted only if every entry is PERMISSION_GRANTED; for example,
            // code 1002 with results {GRANTED, DENIED} logs "Storage permission denied."
            boolean granted = true;
            for (int result : grantResults) {
                if (result != PackageManager.PERMISSION_GRANTED) {
                    granted = false;
                    break;
                }
            }

            switch (requestCode) {
                case 1001:
                    if (granted) {
                        Log.d(tag, "Notification permission granted.");
                        // A grant is logged at debug level and returns early, so only denials,
                        // cancellations and unknown codes reach the warning below.
                        return;
                    }
                    message = "Notification permission denied.";
                    break;
                case 1002:
                    if (granted) {
                        Log.d(tag, "Storage permissions granted.");
                        return;
                    }
                    message = "Storage permission denied.";
                    break;
                default:
                    message = "Unknown permission request code.";
                    break;
            }
        }

        Log.w(tag, message);
    }

    @Override
    public final void onResume() {
        // The dialog is dismissed before super.onResume, and only once menu entries have arrived
        // and the menu has been prepared; otherwise it stays up until a later resume.
        if (!menuItems.isEmpty() && menuReady) loadingDialog.dismiss();
        super.onResume();
        fetchHelper.client.requestInfo().addOnSuccessListener(new FetchSuccessListener(fetchHelper, 0));
    }


    @Override
    public final boolean onPrepareOptionsMenu(Menu menu) {
        // The menu that was passed in is replaced with the drawer's menu, so the items below go
        // into the navigation drawer rather than the options menu.
        navigationView = findViewById(R.id.nav_view);
        menu = navigationView.getMenu();

        if (menuItems.isEmpty()) {
            // The placeholder uses id -1 so that it can be removed once real items arrive, and is
            // replaced when the menu is prepared again before then.
            menu.removeItem(-1);
            menu.add(R.id.menu_item, -1, 0, R.string.loading);
        } else if (menu.size() <= 1) {
            menu.clear();
            // Keys run "1".."n", so items 1..n are added; for example, 4 entries give items 1 to 4.
            for (int i = 1; i <= menuItems.size(); i++) {
                menu.add(R.id.menu_item, i, 0, (CharSequence) menuItems.get(String.valueOf(i)));
            }
            // Id 100 does not clash with items 1..n as long as there are fewer than 100 entries.
            menu.add(R.id.menu_item, 100, 0, R.string.privacy_policy);
            menu.removeItem(-1);
        }

        menuReady = true;
        return super.onPrepareOptionsMenu(menu);
    }

    /**
     * Produces a centered 20 sp title with the item background; callers such as showQuestion can
     * override the size afterwards.
     */
    public final TextView createTitleView(String htmlContent) {
        TextView title = viewFactory.createTextView(htmlContent,
                0, 0, 1, 0, 0,
                0, 0, true,
                ContextResources.getDrawable(this, R.drawable.item_background));
        title.setTextSize(20f);
        title.setTextAlignment(View.TEXT_ALIGNMENT_CENTER);
        return title;
    }


    public final void showQuestion(int index) {
        // The previous question's views are cleared, so only one question is shown at a time.
        container.removeAllViews();
        LinearLayout questionLayout = new LinearLayout(viewFactory.context);
        questionLayout.setOrientation(LinearLayout.VERTICAL);

        // One LayoutParams instance is shared by every child added below, so a change to it
        // affects all of them.
        LinearLayout.LayoutParams layoutParams = ViewFactory.layoutParams(new int[]{10, 15, 0, 15}, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);

        // If there is no entry for index, both parts default to empty strings; for example, a
        // missing question 3 gets the title "3 - ".
        String[] questionParts = (String[]) Optional.ofNullable((String) questionMap.get(index))
                .map(new MapperFunction(0))
                .orElse(new String[]{"", ""});

        TextView questionTitle = createTitleView("<strong>" + index + " - " + questionParts[0] + "</strong>");
        questionTitle.setTextSize(28f);
        questionTitle.setTextColor(Color.WHITE);
        questionTitle.setBackgroundColor(Color.BLACK);
        questionLayout.addView(questionTitle, layoutParams);

        ViewFactory vf = viewFactory;
        View spacer1 = new View(vf.context);
        spacer1.setMinimumHeight(15);
        questionLayout.addView(spacer1, layoutParams);

        // The second part is split on "@": the first piece names the answer type and the second
        // holds comma-separated options, so "radio@Yes,No" gives two radio buttons labelled Yes
        // and No.
        String[] answerParts = questionParts.length > 1
                ? questionParts[1].split("@")
                : new String[]{"", ""};

        // Only the "radio" type, matched case-insensitively after trimming, adds answer controls;
        // any other type shows the question with no inputs.
        if ("radio".equalsIgnoreCase(answerParts[0].trim())) {
            String options = answerParts[1];

            ResultHandler handler = new ResultHandler(this, 4);
            // The handler and the selection holder are shared by every button in this group.
            AtomicReference selectedOption = new AtomicReference<>();
            RadioGroup radioGroup = new RadioGroup(vf.context);
            radioGroup.setOrientation(LinearLayout.VERTICAL);

            int i = 0;
            for (String option : options.split(",")) {
                RadioButton radioButton = new RadioButton(vf.context);
                // Ids restart at 0 for each question and match each option's position in the split
                // list.
                radioButton.setId(i);
                radioButton.setText(option);
                radioButton.setTextSize(20f);
                radioButton.setBackground(ContextResources.getDrawable(vf.context, R.drawable.item_background));
                radioButton.setOnClickListener(new RadioSelectionListener(selectedOption, handler, 1));
                radioGroup.addView(radioButton);
                i++;
            }

            questionLayout.addView(radioGroup, layoutParams);
        }

        View spacer2 = new View(vf.context);
        spacer2.setMinimumHeight(15);
        questionLayout.addView(spacer2, layoutParams);

        // The question whose index equals questionMap.size() gets "Submit"; with 5 questions,
        // index 5 shows Submit and indices 1 to 4 show Next.
        Button navButton = viewFactory.createButton(0, 0, index == questionMap.size() ? "Submit" : "Next");
        navButton.setTextColor(Color.WHITE);
        navButton.setBackgroundColor(Color.BLUE);
        navButton.setOnClickListener(new AnswerClickListener(this, index));
        questionLayout.addView(navButton, layoutParams);

        questionLayout.addView(
                vf.createImageView(null, ContextResources.getDrawable(this, R.drawable.question_footer), null, null),
                layoutParams
        );

        container.addView(questionLayout);
    }

    @Override
    public final void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results for request code 12312 return early and never reach the superclass handling.
        if (requestCode == 12312) return;
        super.onActivityResult(requestCode, resultCode, data);
    }
}
