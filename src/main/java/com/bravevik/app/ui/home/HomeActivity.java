/*
 * Hosts the signed-in home screen, where a bottom navigation bar switches between three tab
 * fragments that are shown and hidden rather than recreated. onCreate sends a signed-out user to
 * login and finishes; otherwise it starts background uploads, update checks, one-off intro web
 * pages, a network-state listener and a region-update work request. initData restores the saved
 * tab or acts on the launch intent, and onResume polls the clipboard for links and codes. tabIds,
 * tabTags and tabClasses are parallel arrays indexed by tab position. currentTabId records the
 * visible tab so that selectTab can hide it, join dialogs can be limited to the home tab, and the
 * tab survives recreation. Event bus handlers switch tabs, reload settings, react to sign-in and
 * sign-out, and show the account-forbidden dialog.
 */
package com.bravevik.app.ui.home;

import app.geometry.AppUtils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.ViewModelProvider;
import androidx.work.OneTimeWorkRequest;
import androidx.work.impl.WorkManagerImpl;

import com.bytedance.common.wschannel.utils.ChannelUtil;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.AccountForbiddenEvent;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BindingActivity;
import com.fenratia.gkid.utils.ClipBoardUtils;
import com.fenratia.gkid.utils.DelayedRetryRunnable;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.ui.base.DismissDispatcher;
import com.fenratia.gsport.ui.base.H5NativeInteraction;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.navigation.NavigationBarView;
import com.igexin.sdk.PushManager;
import com.bravevik.app.App;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.UiActionRunnable;
import com.bravevik.app.ui.homework.HomeworkTabFragment;
import com.bravevik.app.ui.live.LiveDetailActivity;
import com.bravevik.app.ui.live.LiveSeriesWebActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.user.AccountForbiddenDialog;
import com.bravevik.app.ui.user.TeacherWebActivity;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.utils.MemInfoUtil;
import com.bravevik.app.utils.AutoUpdateManager;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.ClsJoinDialog;
import com.bravevik.app.workers.RegionUpdateWorker;

import appstate.AppState;
import app.detect.ModelConfig2;
import device.DeviceCheck;
import app.login.LoginEvent;
import app.settings.AccountSwitchEvent;
import settings.RankOpEvent;
import app.dispatch2.PlayerEventCallbackDispatcher;
import app.dispatch2.NavResultCallbackDispatcher;
import app.dispatch2.MultiCallback;
import app.dispatch2.EventDispatcher;
import app.home.handlers.ActivityConfigLoader;
import app.home.handlers.ConnectionChangeReceiver;
import app.home.handlers.EmptyClickListener;
import home.HomeTabEvent;
import app.home.handlers.HomeViewModel;
import app.home.handlers.MeTabFragment;
import app.home.handlers.NetworkRestoreCallback;
import home.OverlayDismissedEvent;
import app.home.handlers.BottomTabSwitchEvent;
import app.home.handlers.HomeSelectClickListener;
import app.clazz.ClassTabFragment;
import app.handlers.ErrorLogConsumer;

import java.io.UnsupportedEncodingException;
import java.net.URLDecoder;
import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import app.databinding.ToolbarHostBinding;

public class HomeActivity extends BindingActivity<ToolbarHostBinding> {

    private static final String TAG = "HomeActivity";

    /**
     * Static flag that onCreate sets to true and onDestroy sets to false; it is process-wide, so
     * with more than one instance it reflects whichever of those calls ran last.
     */
    public static boolean active = false;

    /**
     * Created lazily by showJoinDialog and reused for later tokens; onDestroy dismisses it if it
     * is still showing.
     */
    public ClsJoinDialog joinDialog;
    /**
     * Position in this list is the tab index used by intents, tabTags, tabClasses and
     * BottomTabSwitchEvent, so the three tab arrays must keep the same length and order.
     */
    public final List<Integer> tabIds = Arrays.asList(R.id.home_tab_home, R.id.home_tab_achievement, R.id.home_tab_me);
    /**
     * Fragment manager tags, also used to build the per-tab "home.tab.click." preference key that
     * records that a tab was opened.
     */
    public final String[] tabTags = {"HomeworkTabFrag", "ClassTabFrag", "MeTabFragment"};
    /**
     * Each class is built reflectively with its no-arg constructor when no fragment with the
     * matching tag exists yet.
     */
    public final Class[] tabClasses = {HomeworkTabFragment.class, ClassTabFragment.class, MeTabFragment.class};
    /**
     * Starts on the home tab, is restored from the saved bundle in initData, and changes only
     * after selectTab succeeds.
     */
    public int currentTabId = R.id.home_tab_home;

    public ConstraintLayout rootLayout;
    /**
     * Optional view laid over rootLayout; while it is set, a back press removes it instead of
     * navigating.
     */
    public View overlayView;
    /**
     * Registered as the default network callback on API 24 and up, and kept so that onCreate and
     * onDestroy can unregister it.
     */
    public NetworkRestoreCallback networkCallback;
    public BottomNavigationView bottomNav;
    /**
     * Bottom navigation selection listener; with the Material library, the programmatic
     * setSelectedItemId calls in handleIntent and the HomeTabEvent handler also go through it.
     */
    public final NavResultCallbackDispatcher navListener = new NavResultCallbackDispatcher(this, 28);
    public ImageView teacherTipView;
    public HomeViewModel viewModel;

    public static void start(Activity mActivity) {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        mActivity.startActivity(intent);
    }

    /**
     * The index travels as a String extra, which handleIntent parses after the int lookup returns
     * -1; for example, index 1 selects the second entry of tabIds.
     */
    public static void startWithTab(Activity mActivity, int index) {
        Intent intent = new Intent(mActivity, HomeActivity.class);
        intent.setAction("com.bravevik.app.HOME.TAB");
        intent.putExtra("home.tab.index", String.valueOf(index));
        mActivity.startActivity(intent);
    }

    @Override
    public final boolean busRegister() {
        return true;
    }

    @Override
    public final void findViews() {
        super.findViews();
        if (!ChannelUtil.isMainChannel(this)) {
            binding.toolbarBinding.firstText.setVisibility(View.VISIBLE);
            binding.toolbarBinding.firstText.setOnClickListener(new EmptyClickListener());
        }
        rootLayout = findViewById(R.id.home_root_layout);
        bottomNav = findViewById(R.id.home_bottom_nav);
        if (bottomNav != null) {
            bottomNav.setLabelVisibilityMode(NavigationBarView.LABEL_VISIBILITY_LABELED);
            bottomNav.setItemIconTintList(null);
            // A null tint list keeps each icon's own colours instead of applying a tint.
            bottomNav.setOnNavigationItemSelectedListener(navListener);
        }
        // Passing false shows the current tab without posting a BottomTabSwitchEvent.
        this.selectTab(currentTabId, false);

        teacherTipView = findViewById(R.id.teacherTipView);
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
        if (loginRsp != null) {
            LoginRsp.User user = loginRsp.data;
            if (user != null) {
                boolean isTeacher = user.audited_teacher;
                // Looks up the me tab's position so the key matches the one selectTab writes, e.g.
                // index 2 gives "home.tab.click.MeTabFragment".
                int teacherIndex = tabIds.indexOf(R.id.home_tab_me);
                boolean hasCLick = PrefsUtil.getBoolean(this, "home.tab.click." + tabTags[teacherIndex], false);
                LogUtils.error("HomeActivity","home tip isTeacher: "+isTeacher+" hasCLick: "+hasCLick);
                // The tip shows only for an audited teacher who has never opened the me tab; once
                // selectTab has stored the flag, it stays hidden on later launches.
                if(isTeacher && !hasCLick){
                    teacherTipView.setVisibility(View.VISIBLE);
                }else{
                    teacherTipView.setVisibility(View.GONE);
                }
            }
        }

        // With no login response or user, the tip keeps whatever visibility the layout gives it.
        teacherTipView.setOnClickListener(new HomeSelectClickListener(this));
    }

    @Override
    public final int getLayoutId() {
        return R.layout.activity_home;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();

        // A first login opens the bind-phone web page on top of home.
        if (loginRsp != null && loginRsp.data != null&& loginRsp.data.getUser_info() != null) {
            if (loginRsp.data.getUser_info() != null && loginRsp.data.getUser_info().isFirst_login()){
                WebActivity.WebActivityLauncher.start(this, NetworkApi.getInstance().getBindPhoneUrl(), "", false, false);
            }
        }
        // Initialize ViewModel
        viewModel = new ViewModelProvider(this).get(HomeViewModel.class);

        // A restored state takes priority over the launch intent, so recreating the activity does
        // not replay a deep link or tab switch.
        if (savedInstanceState != null) {
            currentTabId = savedInstanceState.getInt("currentTabId");
        } else {
            Intent intent = getIntent();
            if (intent != null) {
                handleIntent(intent);
            }
        }

        if (ChannelUtil.isMainChannel(this)) {
            // Screens whose size class is large or xlarge count as pads and request a different
            // config source name.
            boolean isPad = (this.getResources().getConfiguration().screenLayout & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;

            String sources = isPad ? "loading_page_10217_ipad" : "loading_page_10217";
            LogUtils.info(TAG, "loadSplashConf isPad: " + isPad);
            addDisposable(NetworkApi.getInstance().getActivityConfig(sources)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActivityConfigLoader(this), throwable -> LogUtils.exception(TAG, throwable)));
        }
        // Touches the account store singleton early; any throwable from building it is logged
        // instead of crashing home.
        try {
            AccountStore.getInstance();
        } catch (Throwable throwable) {
            LogUtils.exception("HomeActivity", throwable);
        }
    }

    public final void scheduleClipboardCheck() {
        // From Android 10, only the app with input focus can read the clipboard, so the read is
        // posted 500 ms later on the bottom nav view; if that view cannot be found, nothing is
        // read. Earlier versions read at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            if (bottomNav == null) bottomNav = findViewById(R.id.home_bottom_nav);
            if (bottomNav != null) {
                bottomNav.postDelayed(() -> handleClipboardLink(), 500);
            }
        } else {
            handleClipboardLink();
        }
    }

    public final void handleClipboardLink() {
        String clipboardText = ClipBoardUtils.getClipboardText(this);
        if(!TextUtils.isEmpty(clipboardText) && clipboardText.length() > 5){
            if(ShareUtils.isAppUrl(clipboardText.substring(2))){
                ClipBoardUtils.clearClipboard(this);
                handleSchemeUri(clipboardText.substring(2));
            } else if(ShareUtils.isShareLink(clipboardText.substring(2))){
                ClipBoardUtils.clearClipboard(this);
                ShareUtils.resolveLongUrl(this, clipboardText.substring(2), new MultiCallback(this, 24));
            } else if(clipboardText.startsWith("G-C##")) {
                ClipBoardUtils.clearClipboard(this);
                String classCode = clipboardText.substring(5);
            } else if(clipboardText.startsWith("G-J##")) {
                ClipBoardUtils.clearClipboard(this);
                // showJoinDialog may still refuse: it needs a non-empty code, a real login, and
                // the home tab being current.
                showJoinDialog(clipboardText.substring(5));
            } else if(clipboardText.startsWith("1 ts://G-L##")) {
                // 系列课
                if(clipboardText.length() > 12){
                    String series_id = clipboardText.substring(12);
                    // The intro page URL and the share page URL are both built from the H5 base
                    // URL with the same id.
                    LiveSeriesWebActivity.Launcher.start(HomeActivity.this,
                            NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/live-course/serial-course/intro?series_course_id=" + series_id ,
                            NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/live-course/serial-course/share?series_course_id=" + series_id);
                    ClipBoardUtils.clearClipboard(this);
                }
            } else if(clipboardText.startsWith("1 ts://G-S##")) {
                // 直播
                if(clipboardText.length() > 12){
                    String token = clipboardText.substring(12);
                    LiveDetailActivity.Launcher.start(HomeActivity.this, token, false, false, false, null);
                    ClipBoardUtils.clearClipboard(this);
                }
            }
        }
    }

    public final void dismissOverlay() {
        // Setting the field to null makes repeated calls do nothing and lets onBackPressed fall
        // through to normal back handling; the event is posted only when a view was actually
        // removed.
        if (overlayView != null) {
            rootLayout.removeView(overlayView);
            overlayView = null;
            EventBus.getDefault().post(new OverlayDismissedEvent());
        }
    }

    public final void handleIntent(Intent intent) {
        // Intents are ignored entirely while signed out, so a deep link that arrives before login
        // is dropped, not kept for later.
        if (intent == null) return;
        if (!NetworkApi.getInstance().isLogin()) return;
        String action = intent.getAction();
        LogUtils.debug(TAG, "initData() called with: action = [" + action + "]");
        // Three actions are handled. A VIEW deep link has its "para" query parameter decoded and
        // passed to H5NativeInteraction, and the JUMP action gets the same handling for its
        // "jump_para" extra. The HOME.TAB action selects a tab; any other intent only has its tab
        // extra read.
        if (Intent.ACTION_VIEW.equals(action)) {
            Uri data = intent.getData();
            if (data != null) {
                String para = data.getQueryParameter("para");
                if (!TextUtils.isEmpty(para)) {
                    try {
                        // Uri.getQueryParameter has already decoded the value once, so this is a
                        // second decode; e.g. "a%2520b" arrives as "a%20b" and becomes "a b".
                        para = URLDecoder.decode(para, "UTF-8");

                        LogUtils.debug(TAG, "initData() called with: para = [" + para + "]");
                        H5NativeInteraction.parse(HomeActivity.this, para);
                    } catch (UnsupportedEncodingException e) {
                        LogUtils.errorWithThrowable(TAG, "initData: ", e);
                    }
                }
            }
        } else if ("com.bravevik.app.JUMP".equals(action)) {
            String para = intent.getStringExtra("jump_para");
            if (!TextUtils.isEmpty(para)) {
                try {
                    para = URLDecoder.decode(para, "UTF-8");

                    LogUtils.debug(TAG, "initData() called with: jump_para = [" + para + "]");
                    H5NativeInteraction.parse(HomeActivity.this, para);
                } catch (UnsupportedEncodingException e) {
                    LogUtils.errorWithThrowable(TAG, "initData: ", e);
                }
            }
        } else if ("com.bravevik.app.HOME.TAB".equals(action)) {
            // The extra may be an int or a String: getIntExtra returns -1 when it is missing or
            // String-typed, and only then is the String parsed, so both an int sent by other
            // callers and the String sent by startWithTab work.
            String indexStr = intent.getStringExtra("home.tab.index");
            int index = intent.getIntExtra("home.tab.index", -1);
            if (index < 0) {
                if (!TextUtils.isEmpty(indexStr)) {
                    try {
                        index = Integer.parseInt(indexStr);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
            // Out-of-range or unparseable values are ignored. A valid index selects the item
            // through the nav view, and nothing happens while bottomNav is unset.
            if (index >= 0 && index < tabIds.size()) {
                if (bottomNav != null) {
                    bottomNav.setSelectedItemId(tabIds.get(index));
                }
            }
        } else {
            // Other actions, including a plain launch from start, accept the index only as a
            // String; e.g. "2" selects tabIds.get(2), the me tab.
            String indexStr = intent.getStringExtra("home.tab.index");
            int index = -1;
            if (!TextUtils.isEmpty(indexStr)) {
                try {
                    index = Integer.parseInt(indexStr);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            if (index > -1 && index < tabIds.size()) {
                if (bottomNav != null) {
                    bottomNav.setSelectedItemId(tabIds.get(index));
                }
            }
            String mode = intent.getStringExtra("mode");
            String token = intent.getStringExtra("token");
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountChangeEvent(AccountSwitchEvent event){
        // The null check covers events delivered before initData creates the view model; an
        // account switch passes true, while onResume passes false.
        if(viewModel!=null){
            viewModel.updateCommonConfig(true);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAccountForbidden(AccountForbiddenEvent event) {
        //用户被禁用了，
        if (AccountForbiddenDialog.showing) {
            return;
        }
        // Calls start on itself before showing the dialog; the dialog is built inside a runnable
        // posted to the content view, so it runs after the current event handling.
        HomeActivity.start(this);
        View rootView = this.findViewById(android.R.id.content);
        if (rootView == null) {
            return;
        }

        AccountForbiddenDialog.showing = true;
        rootView.post(new Runnable() {
            @Override
            public void run() {
                AccountForbiddenDialog dlg = new AccountForbiddenDialog(HomeActivity.this);
                dlg.setOnDismissListener(new DismissDispatcher(HomeActivity.this, 2));
                dlg.show();
            }
        });
    }

    @Override
    public final void onBackPressed() {
        // An open overlay consumes the first back press.
        if (overlayView != null) {
            dismissOverlay();
            return;
        }
        // Counts back stack entries in the primary navigation fragment's child manager; the count
        // stays zero when there is no such fragment.
        int fragmentNum = 0;
        Fragment parent = this.getSupportFragmentManager().getPrimaryNavigationFragment();
        if (parent != null) {
            FragmentManager manager = this.getSupportFragmentManager().getPrimaryNavigationFragment().getChildFragmentManager();
            if (manager != null) {
                fragmentNum = manager.getBackStackEntryCount();
            }
        }
        // On API 29 only, when this activity is the task root and neither the child nor the
        // activity back stack has entries, it finishes with its transition instead of the default
        // back handling.
        if (Build.VERSION.SDK_INT == 29){
            if (isTaskRoot() && fragmentNum == 0 && getSupportFragmentManager().getBackStackEntryCount() == 0){
                finishAfterTransition();
                return;
            }
        }
        super.onBackPressed();
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Static state and the App reference are set before super.onCreate, so they are in place
        // even when the login check below finishes at once; onDestroy clears them.
        HomeActivity.active = true;
        AppState.attach(this);
        App.instance.homeActivity = this;
        // The dialog queue (homework anti-cheat intro and redo popups) runs its dialogs on Home.
        dialog.DialogQueueManager.INSTANCE.setActivity(this);
        // An H5 page's "homework_cheat_redo" jump is taken by the homework page (HomeworkFragment.onHomeworkRedo).
        com.fenratia.gsport.ui.base.H5NativeInteraction.mJumpInterceptor = new com.bravevik.app.ui.homework.H5InteractionCallback();
        MemInfoUtil.Companion.logMemoryInIO(TAG, "onCreate");
        super.onCreate(savedInstanceState);
        // A signed-out user is sent to login, and this activity finishes before any of the tasks,
        // requests or listeners below are set up.
        if(!NetworkApi.getInstance().isLogin()){
            OneKeyLoginActivity.start(HomeActivity.this);
            finish();
            return;
        }
        UiUtils.clearBusinessCache(this);
        // The UI action runs only when the model config reports the device as unsupported and the
        // device is not restricted.
        if(!ModelConfig2.isSupported(this) && !DeviceCheck.isRestricted(this)){
            runOnUiThread(new UiActionRunnable(this, 7));
        }

        UploadInfoHelper uploadInfoHelper = UploadInfoHelper.getInstance();
        Context applicationContext = getApplicationContext();
        // The upload task gets the application context rather than the activity and is submitted
        // to the helper's own background executor.
        DelayedRetryRunnable uploadTask = new DelayedRetryRunnable(uploadInfoHelper, 10000L, applicationContext);
        uploadInfoHelper.backgroundExecutor.submit(uploadTask);

        //延迟3秒
        addDisposable(Observable.timer(3, TimeUnit.SECONDS)
                .subscribe(aLong -> {
                }, throwable -> LogUtils.exception(TAG, throwable)));

        //延迟5秒
        addDisposable(Observable.timer(5, TimeUnit.SECONDS)
                .subscribe(new ErrorLogConsumer(1), throwable -> LogUtils.exception(TAG, throwable)));

        AutoUpdateManager.getInstance().requestUpdate(HomeActivity.this, false);
        loadUserSettings();
        // showNewUser stops the teacher-audit page and the new-feature page from both opening in
        // the same launch; the audit page takes priority.
        boolean showNewUser = false;
        if (ChannelUtil.isMainChannel(this)) {
            LoginRsp.User user = NetworkApi.getInstance().getLoginRsp().data;
            LoginRsp.UserInfo userInfo = user == null ? null : user.user_info;
            if (user != null && userInfo != null) {
                boolean hasShow = PrefsUtil.getBoolean(this, "show.audit.admin", false);
                LogUtils.info(TAG, "launchAuditIfNeed auditTeacher: "+user.audited_teacher+" role: "+userInfo.getUser_role()+" hasShow: "+hasShow+" isNew: "+user.is_new);
                // Opened once: only for a new, unaudited user whose role is "teachers", after
                // which "show.audit.admin" is stored as true.
                if(user.is_new && !user.audited_teacher && "teachers".equals(userInfo.getUser_role()) && !hasShow) {
                    showNewUser = true;
                    TeacherWebActivity.launchWeb(this, NetworkApi.getInstance().getTeacherUrl(), getString(R.string.AuditToJoinTheClass));
                    PrefsUtil.putBoolean(this, "show.audit.admin", true);
                }
            }
        }
        if(!showNewUser){
            if(ChannelUtil.isMainChannel(this)){
                // The shown check is per app version: the flag key ends with AppUtils.appVersion,
                // so a new version looks up a key of its own.
                String appNewFeatureUrl = NetworkApi.getInstance().getAppNewFeatureUrl("1.2.4");
                if(appNewFeatureUrl!=null) {
                    boolean hasShown = PrefsUtil.getBoolean(this, "app.desc.web.shown." + AppUtils.appVersion, false);
                    LogUtils.error(TAG, "launchAppWebIfNeed hasShown : " + hasShown + " url: " + appNewFeatureUrl);
                    if(!hasShown){
                        Intent intent = new Intent(this, AppNewFeatureDescWebActivity.class);
                        intent.putExtra("url", appNewFeatureUrl);
                        intent.putExtra("title", "");
                        intent.putExtra("isBaseWebActivity", true);
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        startActivity(intent);
                        overridePendingTransition(R.anim.tzy_navigationbarstyle_slide_in, R.anim.tzy_navigationbarstyle_slide_out);
                    }
                }
            }
        }

        if (ChannelUtil.isMainChannel(this)) {
            addDisposable(NetworkApi.getInstance().getUpgradeNotice().observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new PlayerEventCallbackDispatcher(this, 22), throwable -> LogUtils.exception(TAG, throwable)));
        }

        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            // Any callback from an earlier registration is unregistered first, so only one is
            // registered at a time; on a fresh instance the field is null and this step is
            // skipped.
            if(networkCallback != null && connectivityManager != null){
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "unregisterNetworkCallback error", e);
                }
                networkCallback = null;
            }

            networkCallback = new NetworkRestoreCallback(HomeActivity.this);
            try {
                // Registration errors are caught and logged so startup continues.
                connectivityManager.registerDefaultNetworkCallback(networkCallback);
            } catch (Exception e) {
                LogUtils.errorWithThrowable(TAG, "registerDefaultNetworkCallback error", e);
            }
        }else{
            // Before API 24, a connectivity broadcast receiver is registered instead of a
            // callback.
            ConnectionChangeReceiver receiver = new ConnectionChangeReceiver(this);
            registerReceiver(receiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
        }

        OneTimeWorkRequest oneTimeWorkRequest =
                new OneTimeWorkRequest.Builder(RegionUpdateWorker.class).build();

        // The region update runs as a one-time WorkManager request, enqueued each time this
        // activity is created.
        WorkManagerImpl.getInstance(HomeActivity.this.getApplicationContext()).enqueue(Collections.singletonList(oneTimeWorkRequest));
    }

    @Override
    public final void onDestroy() {
        // The static flags are reset first, so a later home instance can show the forbidden dialog
        // again.
        this.active = false;
        AccountForbiddenDialog.showing = false;
        super.onDestroy();
        if (joinDialog != null && joinDialog.isShowing()) {
            joinDialog.dismiss();
        }
        App.instance.homeActivity = null;
        // The queue is cleared only if it still points here, so a newer home instance that
        // registered itself is not overwritten.
        if (dialog.DialogQueueManager.INSTANCE.getActivity() == this) {
            dialog.DialogQueueManager.INSTANCE.setActivity(null);
        }

        MemInfoUtil.Companion.logMemoryInIO(TAG, "onDestroy");
        // Mirrors the registration in onCreate: the callback is unregistered and dropped so it no
        // longer refers to this activity.
        if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.N){
            ConnectivityManager connectivityManager = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);

            if(networkCallback != null && connectivityManager != null){
                try {
                    connectivityManager.unregisterNetworkCallback(networkCallback);
                } catch (Exception e) {
                    LogUtils.errorWithThrowable(TAG, "unregisterNetworkCallback error", e);
                }
                networkCallback = null;
            }
        }
    }

    @Override
    public final void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Intents that reach an existing instance are handled the same way as the launch intent in
        // initData.
        handleIntent(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onRankOpSet(RankOpEvent rankOpEvent){
        // A rank setting change reloads user settings from the server.
        if(rankOpEvent == null) return;
        loadUserSettings();
    }

    @Override
    public final void onResume() {
        super.onResume();
        // When signed out, resume skips the clipboard, push and config work.
        if (!NetworkApi.getInstance().isLogin()){
            return;
        }

        scheduleClipboardCheck();

        // 初始化个推推送
        LogUtils.debug("PushUtil", "register");
        // The push SDK is initialised on every resume with the app-wide context; the LoginEvent
        // handler does the same after sign-in.
        PushManager.getInstance().initialize(AppState.context);
        LoginRsp rsp = NetworkApi.getInstance().getLoginRsp();
        if (rsp != null) {
            LoginRsp.User user = rsp.data;
            if (user != null && user.getUser_info() != null){
                if (!rsp.data.getUser_info().isOfficial_cooperation()) {
                    String firstTime = rsp.data.getUser_info().getFirst_time();
                    String kidId = rsp.data.getUser_info().getUser_id();
                    // Only the first_time of non-cooperation users is parsed with the "yyyy-MM-dd
                    // HH:mm:ss" pattern; text that does not match is logged as an exception.
                    if (firstTime != null) {
                        DateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
                        try {
                            dateFormat.parse(firstTime);
                        } catch (ParseException e) {
                            LogUtils.exception(TAG, e);
                        }
                    }
                }
            }
        }
        // Passing false separates this routine refresh from the account-switch refresh in
        // onAccountChangeEvent.
        if(viewModel!=null) viewModel.updateCommonConfig(false);
        AppState.refresh();
    }

    @Override
    public final void onSaveInstanceState(Bundle outState) {
        // Saved under the key initData reads, so a recreated activity restores the same tab
        // instead of following the intent.
        outState.putInt("currentTabId", currentTabId);
        super.onSaveInstanceState(outState);
    }

    public final void loadUserSettings() {
        // Each call starts a new request, and the response is handled on the main thread; onCreate
        // and every RankOpEvent trigger one.
        addDisposable(NetworkApi.getInstance().getCZUserSettings().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new EventDispatcher(this, 27), throwable -> LogUtils.exception(TAG, throwable)));
    }

    /**
     * Dispatches on the "mode" query parameter, while the "token" parameter carries the code,
     * series id or live token; e.g. a URL with mode=G-J&token=abc opens the join dialog for "abc".
     * An empty or unknown mode does nothing.
     */
    public final void handleSchemeUri(String w) {
        Uri data = Uri.parse(w);
        String mode = data.getQueryParameter("mode");
        if (!TextUtils.isEmpty(mode)) {
            if (mode.equals("G-C")) {
                String token = data.getQueryParameter("token");
            } else if (mode.equals("G-J")) {
                String token = data.getQueryParameter("token");
                showJoinDialog(token);
            } else if (mode.equals("G-L")) {
                // Builds the same intro and share URLs as the clipboard branch does.
                String token = data.getQueryParameter("token");
                LiveSeriesWebActivity.Launcher.start(HomeActivity.this,
                        NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/live-course/serial-course/intro?series_course_id=" + token ,
                        NetworkApi.getInstance().getH5BaseUrl() + "apph5/#/live-course/serial-course/share?series_course_id=" + token);
            } else if (mode.equals("G-S")) {
                String token = data.getQueryParameter("token");
                LiveDetailActivity.Launcher.start(HomeActivity.this, token, false, false, false, null);
            }
        }
    }

    @Override
    public final void setLightStatusBar() {
        super.setLightStatusBar();
        // Applies a light, immersive status bar after the base setup.
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.immersive = true;
        builder.apply();
    }

    public final void  showJoinDialog(String token) {
        if(TextUtils.isEmpty(token))return;
        // Besides a non-empty token, the dialog needs a real login and the home tab being current;
        // otherwise the token is dropped, not kept for later.
        if (!NetworkApi.getInstance().isRealLogIn()){
            return;
        }

        if (currentTabId != R.id.home_tab_home) return;
        if (joinDialog == null) {
            joinDialog = new ClsJoinDialog(this, true);
        }
        // An existing dialog is reused: the new token replaces its query, and show is called only
        // when it is not already visible.
        joinDialog.resetQueryByToken(token);
        if (!joinDialog.isShowing()) {
            joinDialog.show();
        }
    }

    /**
     * 激活Tab并发送事件
     */
    public final boolean selectTab(int tabId, boolean tabEvent) {
        // An unknown id returns false with nothing changed.
        int index = tabIds.indexOf(tabId);
        if (index == -1) {
            return false;
        }

        Fragment fragment = null;
        //找到对应的fragment实例对象
        Fragment tmp = getSupportFragmentManager().findFragmentByTag(tabTags[index]);
        switch (index) {
            case 0: if (tmp instanceof HomeworkTabFragment) fragment = tmp; break;
            case 1: if (tmp instanceof ClassTabFragment) fragment = tmp; break;
            case 2: if (tmp instanceof MeTabFragment) fragment = tmp; break;
        }
        try {
            // Reflection failures are logged and lead to the false return below.
            if (fragment == null) {
                fragment = (Fragment) tabClasses[index].newInstance();
            }
        } catch (IllegalAccessException | InstantiationException e) {
            Log.e("HomeActivity", "switch fragment err ", e);
        }

        if (fragment == null) {
            return false;
        }

        //开启事务
        FragmentManager manager = getSupportFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();

        // The old tab is hidden, not removed, so its fragment keeps its state; when tabId equals
        // currentTabId, the same fragment is hidden and then shown in one transaction.
        int oldTabIndex = tabIds.indexOf(currentTabId);
        if (oldTabIndex >= 0) {
            Fragment oldFragment = getSupportFragmentManager().findFragmentByTag(tabTags[oldTabIndex]);
            if (oldFragment != null) {
                transaction.hide(oldFragment);
            }
        }

        //判断fragment是否添加过事务，没有则add
        //这样避免重复创建Fragment对象添加事务
        if (!fragment.isAdded()) {
            // Adding only when not yet added avoids a second fragment under the same tag.
            transaction.add(com.mobile.auth.R.id.container, fragment, tabTags[index]);
        }

        //隐藏其他Fragment,显示当前Fragment
        transaction.show(fragment);
        // commit is asynchronous, while currentTabId and the click flag change at once.
        transaction.commit();
        currentTabId = tabId;
        // Marks the tab as opened; for the me tab, this is the flag findViews reads to hide the
        // teacher tip.
        PrefsUtil.putBoolean(this, "home.tab.click." + tabTags[index], true);
        if(currentTabId == R.id.home_tab_me && teacherTipView != null) {
            teacherTipView.setVisibility(View.GONE);
        }
        if(currentTabId == R.id.home_tab_home) {
            // Returning to the home tab re-checks the clipboard, since join codes are acted on
            // only while that tab is current.
            scheduleClipboardCheck();
        }

        // findViews passes false, so no event is posted for the first tab shown.
        if(tabEvent)
            EventBus.getDefault().post(new BottomTabSwitchEvent(index));
        return true;
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(HomeTabEvent event) {
        // Always returns to the first tab, the home tab, through the nav view so that the
        // selection listener runs.
        if (tabIds.size() > 0) {
            bottomNav.setSelectedItemId(tabIds.get(0));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Event(LoginEvent event) {
        // Sign-in initialises push; sign-out clears the network cache.
        if(event.loggedIn) {
            LogUtils.debug("PushUtil", "register");
            PushManager.getInstance().initialize(AppState.context);
        } else {
            NetworkApi.getInstance().clearCache();
        }
    }
}
