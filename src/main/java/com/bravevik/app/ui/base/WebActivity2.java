/*
 * Hosts a JavaScript-bridged web page in a screen that reads its URL, title and flags from the
 * launching intent, builds the views, clients and bridge handlers in findViews, and loads the page
 * in init when onCreate finds the network connected. Page code reaches native features through the
 * handlers named in registerJsHandlers, and native code calls back into the page with callHandler
 * for lifecycle changes, back navigation and drill results. Drill results reach the page two ways:
 * an activity result kept in drillResponse and pushed on the next onResume, and an EventBus
 * DrillSession passed on by sendDrillResult. Links stay in this view only for the opened page's
 * own origin, and share data gathered into shareData is read back by the share view's listeners.
 */
package com.bravevik.app.ui.base;

import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.nfc.Tag;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.FrameLayout;

import androidx.activity.OnBackPressedCallback;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.ViewModelProvider;

import app.animation.PanelClickRouter;
import ble.bridge.BleBridgeException;
import app.callbacks2.DownloadPermissionHandler;
import app.databinding.ImagePairBaseBinding;
import app.databinding.WebViewBinding;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.EventDispatcher;
import app.drill3.AppDataBridgeHandler;
import app.drill3.AppInfoHandler;
import app.drill3.BackToFirstPageHandler;
import app.drill3.CacheCleanViewModel;
import app.drill3.ChallengeHandler;
import app.drill3.DrillBridgeHandler;
import app.drill3.FieldSupplier;
import app.drill3.HideViewAction;
import app.drill3.UserTokenHandler;
import app.drill3.WebActivityCallbackHandler;
import app.drill3.WebBackCallback;
import app.drill3.WebBridgeHandler;
import app.drill3.WebScreenBridgeHandler;
import app.drill3.WebCallback;
import app.drill3.WebCoreBridgeHandler;
import app.drill3.WebDeviceHandler;
import app.drill3.WebReloadCallback;
import app.drill3.WebSupportBridgeHandler;
import ble.core.BleConnection;
import ble.gatt.PendingConnect;
import ble.gatt.PendingGattOperation;
import app.geometry.AppUtils;
import app.geometry.ViewClicksKt;
import app.login.LoginEvent;
import app.platform.DebugLog;
import app.dispatch3.DrillUiTaskRunnable;

import com.amap.api.location.AMapLocation;
import com.coolindicator.sdk.CoolIndicator;
import com.github.lzyzsd.jsbridge.BridgeWebView;
import com.github.lzyzsd.jsbridge.BridgeWebViewClient;
import com.github.lzyzsd.jsbridge.DefaultHandler;
import com.fenratia.gkid.network.gsport.RecordRspWrapper;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.DownloadUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.NetworkChangeReceiver;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gsport.ui.base.BaseUiConstants;
import com.fenratia.gsport.ui.base.DrillSession;
import com.fenratia.gsport.ui.base.ShareDialogFragment;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.bravevik.app.R;
import com.bravevik.app.ble.bridge.BleBridgeTransport;
import com.bravevik.app.ble.core.ActivityBleManager;
import com.bravevik.app.nfc.bridge.NfcBridgeTransport;
import com.bravevik.app.ui.draretec.DrareTecWebActivity;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.utils.ImagePickerCompat;
import com.bravevik.app.utils.LocationHelper;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.ShareData;
import com.bravevik.app.widegt.ShareView;
import com.bravevik.app.widegt.TitleBar;

import java.util.Collection;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;
import java.util.Objects;
import java.util.UUID;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicBoolean;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONException;
import org.json.JSONObject;

public class WebActivity2 extends BindingActivity<WebViewBinding> {
    public static final int REQUEST_CODE_DRILL = 0;
    public static final int NONE = 0;
    public BridgeWebView webView;
    public FrameLayout customViewContainer;
    public TitleBar titleBar;
    public View loadingView;
    public ShareDialogFragment shareFragment;
    public CoolIndicator progressIndicator;
    public ImagePickerCompat cacheHelper;
    public String pageTitle;
    public String pageUrl;
    /**
     * When true, the BaseUiConstants bus event leaves this screen open instead of finishing it.
     */
    public boolean isBaseWebActivity = false;
    public boolean needShare = false;
    public boolean forRun = false;
    /**
     * From the can_exit extra: false hides the title bar's back button and stops onBackPressed
     * from finishing the screen.
     */
    public boolean canExit = true;
    /**
     * Set true when a navigation passes through shouldOverrideUrlLoading and false in
     * onPageStarted; onPageFinished skips the bridge client's own handling while it is true.
     */
    public boolean pageLoading = true;
    public boolean locationStarted = false;
    /**
     * Holds a drill result from onActivityResult until onResume hands it to the page once and
     * clears it.
     */
    public String drillResponse = null;
    public final Gson gson = new Gson();
    public AppCompatImageView leftButton;
    public AppCompatImageView rightButton;
    public boolean unityMode;
    public CacheCleanViewModel viewModel;
    /**
     * Last drill session received from the bus, which sendDrillResult reads to attach the recorded
     * response.
     */
    public DrillSession drillExitEvent;
    public ShareView shareView;
    /**
     * Current share payload, returned by the share view's listener each time it asks, so later
     * assignments are seen.
     */
    public ShareData shareData;
    public BleBridgeTransport bleTransport;
    public NfcBridgeTransport nfcTransport;
    // Name of the JS handler that takes over back navigation, if the page registered one
    public String callbackHandlerName = null;
    public long lastActionTime = 0L;
    public AMapLocation lastLocation = null;
    public final AtomicBoolean requestInProgress = new AtomicBoolean(false);

    public WebActivity2() {
        new DownloadUtil();
    }

    @Override
    public void setListeners() {
        super.setListeners();
        // Only the first right-button click in each one-second window reaches the dispatcher, so
        // rapid taps act once.
        addDisposable(ViewClicksKt.clicks(this.rightButton).throttleFirst(1L, TimeUnit.SECONDS).subscribe(new PlayerEventCallbackDispatcher(this, 17)));
        if (shouldShowShareButton()) {
            this.titleBar.setRightClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View view) {
                    // The isAdded check stops a second show of the same fragment. onPageFinished
                    // clears shareFragment, so the button does nothing until it is set again after
                    // a page finishes.
                    if (WebActivity2.this.shareFragment != null && !WebActivity2.this.shareFragment.isAdded()) {
                        WebActivity2.this.shareFragment.show(WebActivity2.this.getSupportFragmentManager(), "share");
                    }
                }
            });
        }
        // Registered as enabled and tied to this activity's lifecycle, so system back always
        // routes through the overridden onBackPressed below.
        getOnBackPressedDispatcher().addCallback(this, new OnBackPressedCallback(true) {
            @Override
            public void handleOnBackPressed() {
                WebActivity2.this.onBackPressed();
            }
        });
    }

    /**
     * Empty here; onShowFileChooser returns true, so the chooser callback is left to this method,
     * which subclasses can override.
     */
    public void openFileChooser(ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
    }

    @Override
    public void initData(Bundle bundle) {
        super.initData(bundle);
        this.viewModel = new ViewModelProvider(this).get(CacheCleanViewModel.class);
        // Every flag falls back to its default when the extra is absent; url and title stay null
        // then.
        this.needShare = getIntent().getBooleanExtra("needShare", false);
        this.forRun = getIntent().getBooleanExtra("forRun", false);
        this.pageTitle = getIntent().getStringExtra("title");
        this.canExit = getIntent().getBooleanExtra("can_exit", true);
        this.unityMode = getIntent().getBooleanExtra("unity", false);
        this.isBaseWebActivity = getIntent().getBooleanExtra("isBaseWebActivity", false);
        this.pageUrl = getIntent().getStringExtra("url");
        LogUtils.debug("WebActivity", "Load URL: " + this.pageUrl);
        try {
            // Created at most once, and any failure while building it is swallowed so the screen
            // still opens.
            if (this.cacheHelper == null) {
                this.cacheHelper = new ImagePickerCompat(this);
            }
        } catch (Exception e) {
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_web;
    }

    @Override
    public void findViews() {
        super.findViews();
        this.titleBar = (TitleBar) findViewById(R.id.title_bar);
        this.loadingView = findViewById(R.id.loading_view);
        int statusBarHeight = StatusBarUtils.getStatusBarHeight(this);
        // The loading view is resized to the status bar height only when that height is known and
        // the view has layout params.
        if (statusBarHeight > 0 && this.loadingView != null && this.loadingView.getLayoutParams() != null) {
            this.loadingView.getLayoutParams().height = statusBarHeight;
        }
        this.customViewContainer = (FrameLayout) findViewById(R.id.customViewContainer);
        View findViewById = this.titleBar.findViewById(R.id.back_button);
        if (!this.canExit && findViewById != null) {
            findViewById.setVisibility(View.GONE);
        }
        this.titleBar.setLeftClickListener(new PanelClickRouter(this, 7));
        this.shareView = (ShareView) findViewById(R.id.share_view);
        ImagePairBaseBinding imagePairBaseBinding = this.binding.emptyState;
        this.leftButton = imagePairBaseBinding.firstImage;
        this.rightButton = imagePairBaseBinding.secondImage;
        this.progressIndicator = (CoolIndicator) findViewById(R.id.progressIndicator);
        // Progress runs from 0 to 100, started in onPageStarted and completed in onPageFinished.
        this.progressIndicator.setMax(100);
        this.webView = (BridgeWebView) findViewById(R.id.webView);
        new SoSoJumpRopeBleActivityWrapper(this, this.webView);
        this.bleTransport = new BleBridgeTransport(this, this.webView);
        this.nfcTransport = new NfcBridgeTransport(this, this.webView);
        // Temporary default handler; registerJsHandlers, called at the end of this method,
        // replaces it with LogJsResponseHandler.
        this.webView.setDefaultHandler(new DefaultHandler());
        this.webView.setWebChromeClient(new WebChromeClient() {
            public View customView;
            public CustomViewCallback customViewCallback;

            @Override
            public void onHideCustomView() {
                // A hide with nothing shown is ignored, so the fields below are never read while
                // null.
                if (this.customView == null) {
                    return;
                }
                this.customView.setVisibility(View.GONE);
                WebActivity2.this.customViewContainer.setVisibility(View.GONE);
                WebActivity2.this.customViewContainer.removeView(this.customView);
                // Tells WebView the custom view is gone before the fields are cleared and the
                // screen returns to portrait.
                this.customViewCallback.onCustomViewHidden();
                this.customView = null;
                this.customViewCallback = null;
                WebActivity2.this.setRequestedOrientation(1);
                super.onHideCustomView();
            }

            @Override
            public void onShowCustomView(View view, CustomViewCallback customViewCallback) {
                super.onShowCustomView(view, customViewCallback);
                // Only one custom view is shown at a time; a second request is refused at once
                // through its own callback.
                if (this.customView != null) {
                    customViewCallback.onCustomViewHidden();
                    return;
                }
                this.customView = view;
                this.customViewCallback = customViewCallback;
                WebActivity2.this.customViewContainer.addView(this.customView);
                WebActivity2.this.customViewContainer.setVisibility(View.VISIBLE);
                // Full-screen video is shown in landscape; onHideCustomView restores portrait.
                WebActivity2.this.setRequestedOrientation(0);
            }

            @Override
            public void onReceivedTitle(WebView webView, String str) {
                super.onReceivedTitle(webView, str);
                // An intent-supplied title wins; the page title is used only when none was given.
                if (TextUtils.isEmpty(WebActivity2.this.pageTitle) && WebActivity2.this.titleBar != null) {
                    WebActivity2.this.titleBar.setTitleText(str);
                }
            }

            @Override
            public boolean onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                WebActivity2.this.openFileChooser(valueCallback, fileChooserParams);
                return true;
            }
        });
        this.webView.setWebViewClient(new BridgeWebViewClient(this.webView) {
            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String str) {
                LogUtils.debug("WebActivity", str);
                WebActivity2.this.pageLoading = true;
                // Bridge messages arrive as navigations on this scheme and are handed to the
                // bridge client's own handling.
                if (str.startsWith("yy://")) {
                    return super.shouldOverrideUrlLoading(webView, str);
                }
                // Only the opened page's own origin stays in this bridge view; other addresses go to the browser below
                if ((str.startsWith("http:") || str.startsWith("https:")) && !str.contains("https://work.weixin.qq.com/kfid") && !str.contains("https://work.weixin.qq.com/ca") && WebActivity2.this.isPageOrigin(str)) {
                    webView.loadUrl(str);
                    return true;
                }
                try {
                    // Off-origin links and the two excluded address prefixes open in another app;
                    // if no app takes the link, the opened page's URL is sent outside instead.
                    // Returning true in every branch keeps WebView from loading the link itself.
                    WebActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(str)));
                } catch (Exception e) {
                    LogUtils.exception("WebActivity", e);
                    try {
                        WebActivity2.this.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(WebActivity2.this.pageUrl)));
                    } catch (Exception e2) {
                        LogUtils.exception("WebActivity", e2);
                    }
                }
                return true;
            }

            @Override
            public void onPageStarted(WebView webView, String str, Bitmap bitmap) {
                super.onPageStarted(webView, str, bitmap);
                BleBridgeTransport transport = WebActivity2.this.bleTransport;
                if (transport != null) {
                    // Fail BLE requests that were issued by the page being replaced
                    transport.onPageStarted();
                }
                NfcBridgeTransport nfc = WebActivity2.this.nfcTransport;
                if (nfc != null) {
                    // Stop the NFC read session of the page being replaced
                    nfc.onPageStarted();
                }
                WebActivity2.this.pageLoading = false;
                WebActivity2.this.progressIndicator.start();
            }

            @Override
            public void onPageFinished(WebView webView, String str) {
                // The bridge client's finish handling is skipped for blank pages and when a
                // navigation was routed here after the last onPageStarted.
                if (!str.contains("about:blank") && !WebActivity2.this.pageLoading) {
                    super.onPageFinished(webView, str);
                }
                WebActivity2.this.progressIndicator.complete();
                WebActivity2.this.shareFragment = null;
                // Same title rule as onReceivedTitle: only pages opened without an intent title
                // show the document title.
                if (TextUtils.isEmpty(WebActivity2.this.pageTitle)) {
                    WebActivity2.this.titleBar.setTitleText(webView.getTitle());
                }
            }
        });
        WebSettings settings = this.webView.getSettings();
        settings.setMediaPlaybackRequiresUserGesture(false);
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        // Pages may read local files, but file URLs get no access to other origins or other files.
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setAllowFileAccess(true);
        settings.setAllowFileAccessFromFileURLs(false);
        // Appends an app marker to the stock user agent, with a Unity suffix when the unity extra
        // was set, so the page can detect the host.
        settings.setUserAgentString(this.unityMode ? settings.getUserAgentString() + "; com.bravevik/4.1.30/Unity" : settings.getUserAgentString() + "; com.bravevik/4.1.30");
        // HTTP resources inside an HTTPS page are blocked.
        this.webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        registerJsHandlers();
        setToolbarTitle(this.pageTitle);
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        addDisposable(NetworkChangeReceiver.stateSubject.subscribe(new EventDispatcher(this, 18)));
        // Without a connection nothing is loaded and the title bar is made visible, so the screen
        // still offers its back button.
        if (com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            init();
            return;
        }
        this.binding.titleBar.getRoot().setVisibility(View.VISIBLE);
    }

    @Override
    public void onActivityResult(int i, int i2, Intent intent) {
        super.onActivityResult(i, i2, intent);
        // Results for request code 100 are ignored here.
        if (i == 100) {
            return;
        }
        // Only a RESULT_OK (-1) result for request 606 that carries a non-empty drill_rsp is kept;
        // onResume then delivers it, and Android calls onActivityResult before onResume.
        if (i == 606 && i2 == -1 && intent != null) {
            try {
                String stringExtra = intent.getStringExtra("drill_rsp");
                if (!TextUtils.isEmpty(stringExtra)) {
                    this.drillResponse = stringExtra;
                }
            } catch (Throwable th) {
                LogUtils.exception("WebActivity", th);
            }
        }
    }

    /** True when url has the scheme, host and port of the page this screen opened (pageUrl). */
    public final boolean isPageOrigin(String url) {
        Uri page = Uri.parse(TextUtils.isEmpty(this.pageUrl) ? "" : this.pageUrl);
        Uri target = Uri.parse(url);
        // Host comparison ignores case; scheme and port must match exactly.
        return page.getHost() != null && page.getHost().equalsIgnoreCase(target.getHost())
                && TextUtils.equals(page.getScheme(), target.getScheme()) && page.getPort() == target.getPort();
    }

    /**
     * Fills request headers with build, device and app details plus a device id that stays the
     * same across runs.
     */
    public void addDeviceHeaders(HashMap<String, String> hashMap) {
        hashMap.put("X-Gkid-flavor", AppUtils.cachePath);
        hashMap.put("X-Gkid-deviceName", Build.MODEL);
        hashMap.put("X-Gkid-deviceBrand", Build.BRAND);
        hashMap.put("X-Gkid-appVersion", AppUtils.versionName);
        // The id is made once and cached in preferences, so later calls return the same value
        // without reading the system id.
        String string = PrefsUtil.getString(this, "android-device-id", null);
        if (string == null || string.isEmpty()) {
            String string2 = Settings.Secure.getString(getContentResolver(), "android_id");
            // When the system id is missing, empty or equal to the rejected constant, a random
            // upper-case UUID is stored instead.
            if (string2 == null || string2.isEmpty() || "0000000000000000".equals(string2)) {
                string2 = UUID.randomUUID().toString().toUpperCase(Locale.getDefault());
            }
            string = string2;
            PrefsUtil.putString(this, "android-device-id", string2);
        }
        hashMap.put("X-Gkid-deviceId", string);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Only a screen that started location stops it; the shared helper's client is released and
        // set to null, so the next user must create a new one.
        if (this.locationStarted) {
            LocationHelper locationHelper = LocationHelper.SingletonHolder.instance;
            if (locationHelper.client != null) {
                locationHelper.client.stopLocation();
                locationHelper.client.onDestroy();
                locationHelper.client = null;
            }
            locationHelper.listener = null;
        }
        try {
            this.webView.destroy();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        try {
            this.webView.onPause();
            // The page is told it went to the background; onResume sends the matching
            // becomeActive.
            this.webView.callHandler("enterBackground", null, new WebCallback(1));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        try {
            this.webView.onResume();
            this.webView.callHandler("becomeActive", null, new WebCallback(0));
            String str = this.drillResponse;
            BridgeWebView bridgeWebView = this.webView;
            // The stored drill result is posted to the page on the UI thread and cleared, so each
            // result is delivered once.
            if (!TextUtils.isEmpty(str) && bridgeWebView != null) {
                runOnUiThread(new DrillUiTaskRunnable(17, bridgeWebView, str));
                this.drillResponse = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        int i = configuration.orientation;
        // Portrait clears FLAG_FULLSCREEN and forces the status bar back; landscape does the
        // reverse and adjusts density. Other orientation values change nothing.
        if (i == 1) {
            getWindow().getDecorView().setSystemUiVisibility(0);
            getWindow().clearFlags(1024);
            getWindow().addFlags(2048);
        }
        else if (i == 2) {
            getWindow().clearFlags(2048);
            getWindow().addFlags(1024);
            DensityUtils.adjustForLandscape(this);
        }
    }

    public final void init() {
        try {
            // An empty URL only logs, and the share button row is still shown or hidden from
            // needShare.
            if (TextUtils.isEmpty(this.pageUrl)) {
                Log.i("WebActivity", "URL is empty");
            } else {
                this.webView.loadUrl(this.pageUrl);
            }
            if (this.needShare) {
                // The emptyState binding holds the left and right buttons, so needShare controls
                // whether they appear.
                this.binding.emptyState.getRoot().setVisibility(View.VISIBLE);
            } else {
                this.binding.emptyState.getRoot().setVisibility(View.GONE);
            }
        } catch (Throwable th) {
            th.printStackTrace();
        }
    }

    /**
     * Each name is the key the page uses to call into the app; a call with no matching name goes
     * to the default handler set last, which only logs.
     */
    public void registerJsHandlers() {
        this.webView.registerHandler("phoneVerified", new WebActivityCallbackHandler(this, 0));
        this.webView.registerHandler("openViewByKey", new WebScreenBridgeHandler(this, 1));
        this.webView.registerHandler("getAppVersion", new AppInfoHandler(0));
        this.webView.registerHandler("getDeviceInfo", new WebDeviceHandler(this, 3));
        this.webView.registerHandler("getUserToken", new UserTokenHandler());
        this.webView.registerHandler("updateAccountStatus", new AppInfoHandler(1));
        this.webView.registerHandler("refreshUserInfo", new WebCoreBridgeHandler(this, 4));
        this.webView.registerHandler("logoutAccount", new WebSupportBridgeHandler(this, 3));
        this.webView.registerHandler("getUserData", new AppDataBridgeHandler(1));
        this.webView.registerHandler("backToFirstPage", new BackToFirstPageHandler());
        this.webView.registerHandler("finish", new DrillBridgeHandler(this, 0));
        this.webView.registerHandler("hideTitleBar", new WebCoreBridgeHandler(this, 0));
        this.webView.registerHandler("hideStatusBar", new WebSupportBridgeHandler(this, 0));
        this.webView.registerHandler("fullScreen", new WebScreenBridgeHandler(this, 0));
        this.webView.registerHandler("setTitleText", new WebBridgeHandler(this, 0));
        this.webView.registerHandler("setNativeViewVisibility", new WebDeviceHandler(this, 0));
        this.webView.registerHandler("download", new WebActivityCallbackHandler(this, 1));
        this.webView.registerHandler("downloadV2", new DrillBridgeHandler(this, 1));
        this.webView.registerHandler("selectAvatar", new WebCoreBridgeHandler(this, 1));
        this.webView.registerHandler("challenge", new ChallengeHandler());
        this.webView.registerHandler("saveImage", new WebBridgeHandler(this, 1));
        this.webView.registerHandler("share", new WebDeviceHandler(this, 1));
        this.webView.registerHandler("shareLink", new WebActivityCallbackHandler(this, 2));
        this.webView.registerHandler("startDrill", new DrillBridgeHandler(this, 2));
        this.webView.registerHandler("connectHandler", new WebCoreBridgeHandler(this, 2));
        this.webView.registerHandler("getLocalScreenRecord", new WebSupportBridgeHandler(this, 1));
        this.webView.registerHandler("getVideoPreviewImage", new WebScreenBridgeHandler(this, 2));
        this.webView.registerHandler("getLocation", new WebBridgeHandler(this, 2));
        this.webView.registerHandler("startMultiDrill", new WebDeviceHandler(this, 2));
        this.webView.registerHandler("setConfig", new WebActivityCallbackHandler(this, 3));
        this.webView.registerHandler("openWebView", new WebCoreBridgeHandler(this, 3));
        this.webView.registerHandler("checkFunction", new WebSupportBridgeHandler(this, 2));
        this.webView.registerHandler("availableBytes", new AppDataBridgeHandler(0));
        this.webView.registerHandler("clearCache", new WebBridgeHandler(this, 3));
        this.webView.setDefaultHandler(new LogJsResponseHandler());
    }

    public final void requestDownloadPermission(String str, String str2) {
        // An empty payload is logged and dropped without asking for anything.
        if (TextUtils.isEmpty(str)) {
            LogUtils.error("WebActivity", "requestPermissionForDownload() called with: data = [" + str + "], handlerName = [" + str2 + "]");
        } else {
            // From API 29 no permission is requested; older versions ask for external storage
            // write. The handler carries both the payload and the handler name to act on after the
            // dialog.
            PermissionDialog.requestPermission(this, Build.VERSION.SDK_INT >= 29 ? new String[0] : new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"}, new DownloadPermissionHandler(this, str, str2));
        }
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent loginEvent) {
        // A login reloads the current page so it sees the new session; a logout closes the screen.
        if (loginEvent.loggedIn) {
            reloadPage();
        } else {
            finish();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(BaseUiConstants baseUiConstants) {
        if (!this.isBaseWebActivity) {
            finish();
        }
    }

    public void setNativeViewVisibility(int i) {
        this.binding.emptyState.getRoot().setVisibility(i);
    }

    @Override
    public void setToolbarTitle(String str) {
        TitleBar titleBar = this.titleBar;
        if (titleBar != null) {
            titleBar.setTitleText(str);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onDrillExit(DrillSession drillSession) {
        LogUtils.debug("WebActivity", "onDrillExit() called with: exitEvent = [" + drillSession + "]");
        this.drillExitEvent = drillSession;
        // Only a session marked ready is forwarded at once; others are kept in drillExitEvent for
        // a later sendDrillResult.
        if (drillSession.isReady) {
            sendDrillResult(new RecordRspWrapper());
        }
    }

    public void sendDrillResult(RecordRspWrapper recordRspWrapper) {
        DrillSession drillSession = this.drillExitEvent;
        // The recorded response is attached only when the drill was started from the page and has
        // a record; otherwise the wrapper is sent as it came in.
        if (drillSession != null && drillSession.drill != null && drillSession.drill.fromH5 && drillSession.recordRsp != null) {
            recordRspWrapper.setResponse(drillSession.recordRsp.getData());
        }
        LogUtils.debug("WebActivity", "reloadCallback() called==>hasResponse=" + (recordRspWrapper.getResponse() != null) + ";hasStudent=" + (recordRspWrapper.getStudent() != null));
        // The wrapper is serialized with Gson and sent to the page's reloadCallback handler.
        this.webView.callHandler("reloadCallback", new Gson().toJson(recordRspWrapper), new WebReloadCallback(0));
    }

    public final void reloadPage() {
        LogUtils.debug("WebActivity", "Reload URL: " + this.pageUrl);
        if (TextUtils.isEmpty(this.pageUrl)) {
            Log.i("WebActivity", "URL is empty");
        } else {
            // Reloads whatever page is shown now, which may differ from pageUrl after in-page
            // navigation; pageUrl is only checked for emptiness.
            this.webView.reload();
        }
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder newBuilder = StatusBarUtils.with(this);
        newBuilder.lightStatusBar = true;
        newBuilder.immersive = true;
        newBuilder.apply();
    }

    /**
     * Builds share data from a page request; title and link must be present and non-null, while
     * thumb and desc fall back to empty.
     */
    public final void handleShareLink(JsonObject jsonObject) {
        String asString = jsonObject.get("title").getAsString();
        String asString2 = jsonObject.get("link").getAsString();
        LogUtils.info("WebActivity", "share Link : " + asString2 + " title: " + asString);
        String asString3 = jsonObject.has("thumb") && !jsonObject.get("thumb").isJsonNull() ? jsonObject.get("thumb").getAsString() : "";
        // The thumbnail may be a data URI; keep only the Base64 payload
        String substring = asString3.substring(asString3.indexOf(",") + 1);
        Bitmap bitmap;
        // An empty thumbnail falls back to the app icon.
        if (TextUtils.isEmpty(substring)) {
            bitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.icon);
        } else {
            // Base64 flag 0 is the default alphabet, and the decoder gives a null bitmap when the
            // bytes are not an image.
            byte[] bytes = Base64.decode(substring, 0);
            bitmap = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
        }
        String desc = jsonObject.has("desc") && !jsonObject.get("desc").isJsonNull() ? jsonObject.get("desc").getAsString() : "";
        // The share type is fixed at 2 and the scene at h5.
        this.shareData = new ShareData(2, asString2, "h5", asString, desc, bitmap);
        this.shareView.setShareListener(new Function0<ShareData>() {
            @Override
            public ShareData invoke() {
                // Returns the field at call time rather than a captured copy, so a later share
                // request replaces what is shared.
                return WebActivity2.this.shareData;
            }
        });
        this.shareView.setCancelListener(new Function0<Unit>() {
            @Override
            public Unit invoke() {
                WebActivity2.this.shareView.setVisibility(View.GONE);
                return Unit.INSTANCE;
            }
        });
        this.shareView.setVisibility(View.VISIBLE);
    }

    public void startDrillActivity(String str, BaseDrill baseDrill) {
        DrillActivityHelper.fetchDrillIntro(this, str, baseDrill, 0, null);
    }

    public boolean shouldShowShareButton() {
        // Subclasses of DrareTecWebActivity get no share action on the title bar.
        return !(this instanceof DrareTecWebActivity);
    }

    public final void setupShare(ShareData shareData, kotlin.jvm.functions.Function0<kotlin.Unit> cancelListener) {
        // Each blank field is filled from the page: URL from pageUrl, combined with a share=app
        // marker; scene defaults to web; title and content default to pageTitle. This does not
        // show the share view.
        this.shareData = new ShareData(shareData.getShareType(), DebugLog.buildUrl(new StringBuilder(), TextUtils.isEmpty(shareData.getUrl()) ? this.pageUrl : shareData.getUrl(), "&share=app"), TextUtils.isEmpty(shareData.getScene()) ? "web" : shareData.getScene(), TextUtils.isEmpty(shareData.getTitle()) ? this.pageTitle : shareData.getTitle(), TextUtils.isEmpty(shareData.getContent()) ? this.pageTitle : shareData.getContent(), shareData.getBitmap());
        ShareView shareView = this.shareView;
        if (cancelListener == null) {
            // With no caller listener, cancelling uses the screen's default hide action.
            shareView.setCancelListener(new HideViewAction(this));
        } else {
            shareView.setCancelListener(cancelListener);
        }
        this.shareView.setShareListener(new FieldSupplier(this));
    }

    @Override
    public final void onBackPressed() {
        // Order: a page-registered handler decides first, then WebView history, then finishing;
        // when canExit is false and there is no history, back does nothing.
        if (this.callbackHandlerName != null && !this.callbackHandlerName.isEmpty() && this.webView != null) {
            // Let the page's registered handler decide how to go back
            JSONObject jSONObj = new JSONObject();
            try {
                // Sends, for example, {"canGoBack":true} so the page knows whether the view has
                // history to go back to.
                jSONObj.putOpt("canGoBack", this.webView.canGoBack());
            } catch (JSONException e) {
                e.printStackTrace();
            }
            this.webView.callHandler(this.callbackHandlerName, jSONObj.toString(), new WebBackCallback(this));
            return;
        }
        if (this.webView != null && this.webView.canGoBack()) {
            this.webView.goBack();
            return;
        }
        if (this.canExit) {
            finish();
        }
    }
}
