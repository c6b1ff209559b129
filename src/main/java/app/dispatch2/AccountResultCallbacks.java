/*
 * Routes results from many small callbacks into screens, dialogs and fragments through one class
 * that implements RxJava's Consumer, ActivityResultCallback and four listener interfaces. Each
 * instance pairs an owner object with an integer kind. accept and onActivityResult switch on that
 * kind to decide how to cast both the owner and the incoming value. The other four callbacks
 * ignore the kind and cast the owner to one fixed type each. If a kind is paired with the wrong
 * owner or value type, the first cast in its branch throws ClassCastException. There is no shared
 * state beyond the two final fields, and the branches act only on the owner's views, adapters,
 * caches and login state.
 */
package app.dispatch2;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Environment;
import android.text.TextUtils;
import android.view.View;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.fragment.app.FragmentManager;

import com.aliyun.player.IPlayer;
import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.database.greendao.UploadInfoDao;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.AppConfigRsp;
import com.fenratia.gkid.network.gsport.RecordCountRsp;
import com.fenratia.gkid.network.home.ChampionIntroRsp;
import com.fenratia.gkid.network.user.DeleteAccountRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.ui.base.PhotoActivity;
import com.fenratia.gkid.utils.CourseReportCache;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.QRCodeUtils;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.jcodecraeer.xrecyclerview.XRecyclerView;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.bravevik.app.ble.bridge.BleBridgeTransport;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.detail.ChampionAdapter;
import com.bravevik.app.ui.detail.ChampionDetailActivity;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.drill.DrillPayloadUiTask;
import com.bravevik.app.ui.drill.MoveDrillFragment;
import com.bravevik.app.ui.homework.HwRecordActivity;
import com.bravevik.app.ui.live.LiveVideoPlayer;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.play.CourseDetailActivity;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.record.AllReportsActivity;
import com.bravevik.app.ui.settings.AccountAdapter;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.AccountSwitchActivity;
import com.bravevik.app.utils.AccountSwitcher;
import com.bravevik.app.utils.DataStoreHolder;
import com.bravevik.app.utils.PrefsPutBooleanFunction;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.MoveSpeedDialog;
import com.bravevik.app.widegt.PermissionDialog;

import app.databinding.ProfileBaseBinding;
import app.privoria.LiveTimeSyncActivity;
import app.geometry.AppUtils;
import app.home.handlers.MeTabFragment;
import app.home.handlers.TeacherUpgradeDialog;
import app.home.handlers.ToggleVisibilityRunnable;
import app.login.LoginEvent;
import app.login.OneKeyClickListener;
import app.draretec.EnrollInfoFragment;
import app.run.ShareImageDialogFragment;
import debug.DebugConfig;
import recordstats.RecordCountAdapter;
import recordstats.RecordStatFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import io.reactivex.Single;
import io.reactivex.functions.Consumer;
import io.reactivex.disposables.Disposable;

public final class AccountResultCallbacks implements Consumer,
        ActivityResultCallback,
        MoveSpeedDialog.SpeedListener, IPlayer.OnStateChangedListener, ShareUtils.ShareCallback,
        PermissionDialog.PermissionListener {
    /**
     * Selects the branch in accept and onActivityResult; it is fixed at construction and never
     * changes, so each instance handles exactly one kind of result.
     */
    public final int kind;
    /**
     * The screen, dialog, fragment or helper that a branch updates; its expected type depends on
     * kind and on which callback method is invoked.
     */
    public final Object target;

    /**
     * Any int is accepted. accept sends every kind it does not list to its default
     * AccountSwitchActivity branch, and onActivityResult sends every kind other than 9 to its
     * WebActivity branch.
     */
    public AccountResultCallbacks(Object obj, int kind) {
        this.kind = kind;
        this.target = obj;
    }

    @Override
    public final void accept(Object obj) {
        Object owner = this.target;
        // Kind 24 was taken out because nothing creates it; so was onCaptured (ScreenCapListener, BasicBodyBoneDrill).
        switch (this.kind) {
            // Ignores the emitted value and just closes the photo screen.
            case 7:
                ((PhotoActivity) owner).finish();
                return;
            case 11:
                ChampionDetailActivity championDetailActivity = (ChampionDetailActivity) owner;
                ChampionIntroRsp championIntroRsp = (ChampionIntroRsp) obj;
                // On a failed or empty response the server message is logged and shown, and none
                // of the screen's fields are changed.
                if (!championIntroRsp.isSuccess() || championIntroRsp.getData() == null) {
                    LogUtils.error("ChampionDetailActivity", championIntroRsp.getMsg());
                    championDetailActivity.toastShort(championIntroRsp.getMsg());
                    return;
                }
                ChampionIntroRsp.Data data = championIntroRsp.getData();
                championDetailActivity.titleText.setText(data.getNickname());
                // An empty or null avatar URL falls back to a bundled drawable; otherwise Glide
                // loads the URL as a rounded image.
                if (TextUtils.isEmpty(data.getHead_url())) {
                    championDetailActivity.coverImage.setImageResource(2131690063);
                } else {
                    GlideImageUtil.loadRoundedUrl(championDetailActivity.coverImage, data.getHead_url());
                }
                championDetailActivity.tagText.setText(String.valueOf(data.getTraining_count()));
                // The follower count is passed through UiUtils.formatCountWan rather than
                // String.valueOf, unlike the training count above.
                championDetailActivity.valueText.setText(UiUtils.formatCountWan(data.getFollowed_count()));
                championDetailActivity.subtitleText.setText(data.getDesc());
                ChampionAdapter championAdapter = championDetailActivity.trainingAdapter;
                List<ChampionIntroRsp.Data.Training> trainings = data.getTrainings();
                String champion_id = data.getChampion_id();
                // With no training list the header fields are already filled, but the adapter
                // keeps its previous items and source tag and is not refreshed.
                if (trainings == null) {
                    return;
                }
                championAdapter.sourceTag = champion_id;
                // The capacity is an upper bound, because the loop keeps only non-null entries
                // that pass isAndroidDrill. For example, 5 trainings of which 2 fail the check
                // leave 3 items.
                championAdapter.items = new ArrayList(trainings.size());
                for (ChampionIntroRsp.Data.Training training : trainings) {
                    if (training != null && training.isAndroidDrill()) {
                        championAdapter.items.add(training);
                    }
                }
                championAdapter.notifyDataSetChanged();
                return;
            case 12:
                ((DrillDetailDialog) owner).owner.toastShort(((Throwable) obj).getMessage());
                return;
            case 15:
                MeTabFragment meTabFragment = (MeTabFragment) owner;
                AppConfigRsp appConfigRsp = (AppConfigRsp) obj;
                // The upgrade dialog appears only when the config call succeeded and the server
                // asks for the prompt. The flag is then written under a per-user key; a user ID of
                // 42 gives "me.admin.upgrade.42".
                if (appConfigRsp.isSuccess() && appConfigRsp.getData().isSaas_update_prompt()) {
                    String upgradeKeyName = "me.admin.upgrade." + NetworkApi.getInstance().getUserID();
                    androidx.datastore.preferences.core.Preferences.Key upgradeKey = androidx.datastore.preferences.core.PreferencesKeys.booleanKey(upgradeKeyName);
                    FragmentManager childFragmentManager = meTabFragment.getChildFragmentManager();
                    new TeacherUpgradeDialog().show(childFragmentManager, "teacherUpgrade");
                    PrefsPutBooleanFunction putFunction = new PrefsPutBooleanFunction(upgradeKey);
                    Single update = DataStoreHolder.dataStore.updateDataAsync(putFunction);
                    // The flag write is subscribed with RxJava's defaults (success ignored, an error to RxJavaPlugins.onError). The
                    // subscriber is added to the fragment's composite disposable.
                    Disposable subscriber = update.subscribe();
                    meTabFragment.compositeDisposable.add(subscriber);
                }
                // Runs whether or not the dialog was shown. Posting to rootView defers the
                // visibility toggle until the view's message queue runs it.
                meTabFragment.rootView.post(new ToggleVisibilityRunnable(meTabFragment, true));
                return;
            case 16:
                // Reads locally stored upload records and passes their JSON to the activity. The
                // final step goes through runOnUiThread, so the UI update happens on the main
                // thread whichever thread this consumer runs on.
                HwRecordActivity hwRecordActivity = (HwRecordActivity) owner;
                UploadInfoHelper.getInstance();
                // Only records whose Type is one of these four values are selected, and they are
                // ordered by descending Id, so later rows come first.
                List<String> recordTypes = Arrays.asList("drill_record", "drill_record_in_live", "live_record",
                        "local_pk_record");
                List<UploadInfo> uploadInfos;
                try {
                    uploadInfos = ManagerFactory.getInstance().getUploadInfoManager(hwRecordActivity).queryBuilder()
                            .orderDesc(UploadInfoDao.Properties.Id).where(UploadInfoDao.Properties.Type.in(recordTypes))
                            .list();
                } catch (Throwable queryError) {
                    LogUtils.exception("UploadInfoHelper", queryError);
                    uploadInfos = null;
                }
                ArrayList<String> jsonList = new ArrayList<>(8);
                if (uploadInfos != null) {
                    for (UploadInfo info : uploadInfos) {
                        // Records with null or empty JSON are skipped, so the list can be shorter
                        // than the query result.
                        if (TextUtils.isEmpty(info.getJson())) {
                            continue;
                        }
                        jsonList.add(info.getJson());
                    }
                }
                // The 20 selects the behaviour inside DrillPayloadUiTask and is unrelated to the
                // kind values of this class.
                hwRecordActivity.runOnUiThread(new DrillPayloadUiTask(20, hwRecordActivity, jsonList));
                return;
            case 18:
                LiveTimeSyncActivity liveTimeSyncActivity = (LiveTimeSyncActivity) owner;
                Throwable liveError = (Throwable) obj;
                // Logs the throwable with its stack trace, then shows only its message as a short
                // toast.
                LogUtils.exception("LiveFakeActivity", liveError);
                liveTimeSyncActivity.toastShort(liveError.getMessage());
                return;
            case 19:
                LogInEntranceActivity logInEntranceActivity = (LogInEntranceActivity) owner;
                // Without the WeChat app installed, a short toast is shown and no auth request is
                // sent.
                if (!AppUtils.getWxApi(logInEntranceActivity.getApplicationContext()).isWXAppInstalled()) {
                    Toast.makeText(logInEntranceActivity.getApplicationContext(), "手机不支持微信登录", 0).show();
                    return;
                }
                // Builds a WeChat SendAuth request asking for the user-info scope. The result
                // comes back through the WeChat SDK's response handling, not through this class.
                SendAuth.Req req = new SendAuth.Req();
                req.scope = "snsapi_userinfo";
                req.state = "none";
                AppUtils.getWxApi(logInEntranceActivity.getApplicationContext()).sendReq(req);
                return;
            case 20:
                OneKeyClickListener oneKeyClickListener = (OneKeyClickListener) owner;
                Throwable visitorError = (Throwable) obj;
                // A failed visitor login is logged, and its message is toasted on the listener's
                // activity.
                LogUtils.errorWithThrowable("OneKeyAuthActivity", "loginVisitor err ", visitorError);
                oneKeyClickListener.activity.toastShort(visitorError.getMessage());
                return;
            case 22:
                BaseActivity courseDetailActivity = (CourseDetailActivity) owner;
                Throwable courseError = (Throwable) obj;
                LogUtils.exception("CourseDetailActivity", courseError);
                courseDetailActivity.toastShort(courseError.getMessage());
                return;
            // Same handling as kind 22, except that the toast is shown before the exception is
            // logged.
            case 23:
                BaseActivity planInfoActivity = (PlanInfoActivity) owner;
                Throwable planError = (Throwable) obj;
                planInfoActivity.toastShort(planError.getMessage());
                LogUtils.exception("CourseInfoActivity", planError);
                return;
            case 25:
                // Error path of paged report loading: it stops the spinner and the load-more
                // footer so the list can be scrolled and loaded again.
                AllReportsActivity allReportsActivity = (AllReportsActivity) owner;
                Throwable loadError = (Throwable) obj;
                LogUtils.errorWithThrowable("AllReport", "loadCompRecords error ", loadError);
                allReportsActivity.toastShort(loadError.getMessage());
                allReportsActivity.progressBar.setVisibility(View.GONE);
                XRecyclerView xRecyclerView = allReportsActivity.recyclerView;
                xRecyclerView.loadMoreComplete();
                // Steps the page counter back by one after the failed load.
                allReportsActivity.pageNo--;
                return;
            case 26:
                RecordStatFragment recordStatFragment = (RecordStatFragment) owner;
                RecordCountRsp recordCountRsp = (RecordCountRsp) obj;
                // On failure only a log line is written, and the current visibility of the list
                // and title is left as it was.
                if (!recordCountRsp.isSuccess() || recordCountRsp.getData() == null) {
                    LogUtils.error("RecordStatFragment", recordCountRsp.getMsg());
                    return;
                }
                List<RecordCountRsp.DataBean.ItemBean> items = recordCountRsp.getData().getItems();
                boolean hasItems = false;
                // A null list and an empty list are treated the same: the list view is hidden and
                // titleText is shown instead.
                if (items != null && !items.isEmpty()) {
                    hasItems = true;
                }
                if (!hasItems) {
                    recordStatFragment.dataList.setVisibility(View.GONE);
                    recordStatFragment.titleText.setVisibility(View.VISIBLE);
                    return;
                } else {
                    recordStatFragment.titleText.setVisibility(View.GONE);
                    recordStatFragment.dataList.setVisibility(View.VISIBLE);
                    RecordCountAdapter recordCountAdapter = recordStatFragment.adapter;
                    // This check always passes here, because hasItems is true only for a non-null
                    // list. The adapter takes the response list itself rather than a copy.
                    if (items != null) {
                        recordCountAdapter.items = items;
                        recordCountAdapter.notifyDataSetChanged();
                    }
                    return;
                }
            case 28:
                AccountBindActivity accountBindActivity = (AccountBindActivity) owner;
                DeleteAccountRsp deleteAccountRsp = (DeleteAccountRsp) obj;
                // A failed deletion shows the server message and leaves the user signed in on this
                // screen.
                if (!deleteAccountRsp.isSuccess()) {
                    LogUtils.error("AccountBindActivity", deleteAccountRsp.getMsg());
                    accountBindActivity.toastShort(deleteAccountRsp.getMsg());
                    return;
                }
                // After a successful deletion the login screen is opened first, then session state
                // is cleared. That means logging out, blanking the cached account-switch string,
                // clearing the course report cache and broadcasting a logged-out LoginEvent. Only
                // after all that does this activity finish.
                accountBindActivity.toastShort("账号删除成功！");
                OneKeyLoginActivity.start(accountBindActivity);
                NetworkApi.getInstance().logout(accountBindActivity.getApplicationContext());
                PrefsUtil.putString(DebugConfig.appContext, "account.cache.switch", "");
                CourseReportCache.clearCourseReport();
                org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(false));
                accountBindActivity.finish();
                return;
            default:
                // Handles every kind not listed above, so a new kind added without its own case
                // ends up here and fails the cast unless its owner is an AccountSwitchActivity.
                AccountSwitchActivity accountSwitchActivity = (AccountSwitchActivity) owner;
                List list = (List) obj;
                LogUtils.info("AccountSwitchActivity", "onNext data size : " + list.size());
                // One list instance is shared by the activity, the adapter and the saved account
                // list, so changing it in one place affects all three.
                accountSwitchActivity.users = list;
                AccountAdapter accountAdapter = accountSwitchActivity.adapter;
                accountAdapter.viewMode = 1;
                accountAdapter.accounts = list;
                accountAdapter.notifyDataSetChanged();
                AccountSwitcher.saveAccountList(list);
                return;
        }
    }

    @Override
    public final void onActivityResult(Object obj) {
        Object owner = this.target;
        switch (this.kind) {
            case 9:
                // Kind 9 receives the permission map from a multiple-permissions request. If no
                // deferred is waiting, the result is dropped.
                BleBridgeTransport bleBridgeTransport = (BleBridgeTransport) owner;
                Map map = (Map) obj;
                kotlinx.coroutines.CompletableDeferred permissionJob = bleBridgeTransport.permissionJob;
                if (permissionJob != null) {
                    // Throws if the map is null, so the deferred is completed only with an actual
                    // map.
                    kotlin.jvm.internal.Intrinsics.checkNotNull(map);
                    permissionJob.complete(map);
                }
                return;
            default:
                // Answers a WebView file chooser. uriArr stays null unless the picker returned
                // RESULT_OK (-1) with data, and a null array tells the WebView that nothing was
                // chosen.
                WebActivity webActivity = (WebActivity) owner;
                ActivityResult result = (ActivityResult) obj;
                Uri[] uriArr = null;
                int resultCode = result.getResultCode();
                if (resultCode == -1) {
                    Intent intent = result.getData();
                    if (intent != null) {
                        // parseResult pulls the chosen URI or URIs out of the returned intent.
                        uriArr = WebChromeClient.FileChooserParams.parseResult(resultCode, intent);
                    }
                }
                ValueCallback<Uri[]> valueCallback = webActivity.filePathCallback;
                if (valueCallback != null) {
                    valueCallback.onReceiveValue(uriArr);
                }
                // The callback is cleared after its single use, so a later result cannot deliver
                // values to a chooser that has already been answered.
                webActivity.filePathCallback = null;
                return;
        }
    }

    @Override
    public final void onUrlReady(String str) {
        EnrollInfoFragment enrollInfoFragment = (EnrollInfoFragment) this.target;
        ProfileBaseBinding binding = (ProfileBaseBinding) enrollInfoFragment.getBinding();
        // Encodes the ready URL as an 800 by 800 QR bitmap with the two given colours, then shows
        // it in the binding's imageThree view.
        Bitmap bitmap = QRCodeUtils.createQrCode(str, 800, 800, -16777216, -1);
        GlideImageUtil.loadBitmap(binding.imageThree, bitmap);
    }

    @Override
    public final void onPermission(boolean granted, boolean rejected, boolean alwaysGranted) {
        ShareImageDialogFragment shareImageDialogFragment = (ShareImageDialogFragment) this.target;
        // The camera is opened only when permission is granted now or always. A rejection does
        // nothing, and so does a call where all three flags are false.
        if (granted || alwaysGranted) {
            try {
                // Capturing to cacheUri is attempted only when external storage reports the
                // mounted state; otherwise a short toast is shown instead.
                if (kotlin.jvm.internal.Intrinsics.areEqual(Environment.getExternalStorageState(), "mounted")) {
                    Intent intent = new Intent("android.media.action.IMAGE_CAPTURE");
                    // Flag 1 grants read access to the output URI, and the photo is written to
                    // cacheUri. The fragment receives the result with request code 1.
                    intent.addFlags(1);
                    intent.putExtra("output", shareImageDialogFragment.cacheUri);
                    shareImageDialogFragment.startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(shareImageDialogFragment.requireActivity(), "请确认已经插入SD卡", 0).show();
                }
            } catch (Exception e) {
                // Exceptions are logged instead of rethrown, such as ActivityNotFoundException
                // when no app can handle the capture intent.
                LogUtils.exception("RunOutSideShareFragment", e);
            }
        }
    }

    @Override
    public final void onSetSpeed(float speed) {
        // Passes the speed chosen in the dialog straight to the fragment's label update.
        MoveDrillFragment moveDrillFragment = (MoveDrillFragment) this.target;
        moveDrillFragment.updateSpeedLabel(speed);
    }

    @Override
    public final void onStateChanged(int state) {
        LiveVideoPlayer liveVideoPlayer = (LiveVideoPlayer) this.target;
        // Every state is recorded, but only state 3 (started) hides the overlay through the listener, and only when
        // one is set.
        liveVideoPlayer.setPlayerState(state);
        if (state == 3) {
            LiveVideoPlayer.PlayerOverlayListener playerOverlayListener = liveVideoPlayer.getClickListener();
            if (playerOverlayListener != null) {
                playerOverlayListener.hideOverlay();
            }
        }
    }
}
