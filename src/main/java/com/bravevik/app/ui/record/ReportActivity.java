/*
 * Shows a training report web page and adds video handling around it: deleting the report or only
 * its video, saving the recorded video to the gallery, and handing it to the system share sheet or
 * to Douyin. It also builds share text. The report id is taken lazily from the page URL's id
 * parameter. That id drives the network calls that fill reportInfo and recordStatus, which later
 * share and delete steps read. initData must run before any download or delete, because it creates
 * the view model and resolves reportId. Upload-finished events arrive on the main thread and
 * refresh the page, the loaded data and the view model's upload state.
 */
package com.bravevik.app.ui.record;


import org.greenrobot.eventbus.Subscribe;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.core.content.FileProvider;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.viewmodel.CreationExtras;

import com.bytedance.sdk.open.aweme.base.MediaContent;
import com.bytedance.sdk.open.aweme.base.VideoObject;
import com.fenratia.gkid.database.bean.UploadInfo;
import com.fenratia.gkid.eventtrack.DownloadVideoEvent;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ReportInfoRsp;
import com.fenratia.gkid.network.home.RecordShareInfo;
import com.fenratia.gkid.network.user.ClsRecordStatusRsp;
import com.fenratia.gkid.network.user.JRHonorShareReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.MimeTypes;
import com.fenratia.gkid.utils.UploadInfoHelper;
import com.fenratia.gsport.ui.base.DrillEndActionLambda;
import com.fenratia.gsport.ui.base.ScreencapBaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.utils.BooleanPrefReader;
import com.bravevik.app.utils.DataStoreHolder;
import com.bravevik.app.utils.PredicateFunction;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.ShareData;

import recordstats.DeleteUploadBlock;
import recordstats.DeleteVideoConsumer;
import recordstats.RecordStatusConsumer;
import recordstats.ReportDownloadListener;
import recordstats.ReportFileAction;
import recordstats.ReportInfoConsumer;
import recordstats.SaveVideoBlock;
import recordstats.ShareResultConsumer;

import app.camera2.ActionCallback;
import app.databinding.WebViewBinding;
import camera.CallbackDispatcher;
import app.drill3.CameraBridgeHandler;

import java.io.File;
import java.util.ArrayList;
import java.util.Locale;

import io.reactivex.Single;

import org.greenrobot.eventbus.ThreadMode;


import kotlinx.coroutines.BuildersKt;
import io.reactivex.Flowable;
import io.reactivex.Scheduler;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

/**
 * Opened through startReport or startRunReport, which pass the page URL, title and share flags as
 * intent extras.
 */
public class ReportActivity extends WebActivity {
    /**
     * Download mode that saves the video to the gallery; handleDownloadedFile also handles 1 for
     * the system share sheet and 2 for Douyin.
     */
    public static final int DEFAULT_MODE = 0;
    /**
     * Data store key for the video validity flag, built once at construction with the current user
     * ID appended, so each user has a separate flag; findViews reads its first value.
     */
    public final androidx.datastore.preferences.core.Preferences.Key<Boolean> validityFlag = androidx.datastore.preferences.core.PreferencesKeys.booleanKey("report.video.validity." + NetworkApi.getInstance().getUserID());
    /**
     * Filled lazily from the page URL's id parameter by resolveReportId; an empty value makes the
     * next call parse again.
     */
    public String reportId;
    /**
     * Set by ReportInfoConsumer after loadReportInfo and null until then or after resetState;
     * deleteReport and buildShareData fall back when it is null, while getScoreText needs it
     * loaded.
     */
    public ReportInfoRsp.DataBean reportInfo;
    public ClsRecordStatusRsp.DataBean recordStatus;
    /**
     * Created on the first tap of the title bar's right button and reused for later taps.
     */
    public ReportMoreDialog moreDialog;

    /**
     * Opens the report page; FLAG_ACTIVITY_NEW_TASK lets this be called from a non-activity
     * context, and needShare decides whether findViews adds the title bar menu and loads record
     * status.
     */
    public static void startReport(Context context, String url, boolean needShare) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "训练报告");
        intent.putExtra("isBaseWebActivity", true);
        intent.putExtra("needShare", needShare);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Same as startReport but always enables sharing and sets forRun, which makes buildShareData
     * use a short title when no report info is loaded.
     */
    public static void startRunReport(Context context, String url) {
        Intent intent = new Intent(context, ReportActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", "训练报告");
        intent.putExtra("isBaseWebActivity", true);
        intent.putExtra("needShare", true);
        intent.putExtra("forRun", true);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    /**
     * Hides the base page's share button; sharing goes through the title bar menu set up in
     * findViews instead.
     */
    @Override
    public final boolean shouldShowShareButton() {
        return false;
    }

    /**
     * Created in initData with the record id from the URL; holds the upload info and upload state
     * that deleteReport, downloadVideo and onEvent read or write.
     */
    public ReportViewModel viewModel;

    /**
     * Deletes either the whole report (deleteAll true) or only its video. The guards run in order:
     * a resolvable report id, then no upload in progress. Any pending upload record is handed to
     * DeleteUploadBlock in the view model scope, and then the server delete runs. Success goes to
     * DeleteVideoConsumer and errors go to CallbackDispatcher, each given the action label.
     */
    public final void deleteReport(boolean deleteAll) {
        String reportId = resolveReportId();
        if (reportId == null) {
            toastShort("找不到该报告信息!");
            return;
        }


        if (viewModel.uploadState.getValue() == ReportViewModel.UploadState.UPLOADING) {
            toastShort("视频正在上传，请稍后");
            return;
        }
        ReportViewModel model = viewModel;
        UploadInfo uploadInfo = model.uploadInfo.getValue();
        // Launched only when an upload record exists; the coroutine runs independently of the
        // network delete below.
        if (uploadInfo != null) {
            BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new DeleteUploadBlock(model, uploadInfo, null));
        }
        String action = deleteAll ? "删除报告" : "删除报告视频";
        // The server's record id is preferred once report info is loaded; otherwise the id parsed
        // from the URL is used.
        String recordId = reportInfo == null ? this.reportId : reportInfo.getRecord_id();
        LogUtils.info("ReportActivity", "deleteVideo reportId: " + this.reportId + " recordId: " + recordId);
        addDisposable(NetworkApi.getInstance().deleteDrillVideo(recordId, deleteAll)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DeleteVideoConsumer(this, recordId, deleteAll, action), new CallbackDispatcher(14, this, action)));
    }

    /**
     * Read from the showSubmit intent extra in initData; when true, findViews adds a submit
     * button.
     */
    public boolean showSubmit = false;

    /**
     * Reads the id query parameter after deleting every '#', so a hash-routed address exposes its
     * query to Uri. Unlike resolveReportId it does not cache, and it returns null when the URL is
     * null or parsing throws.
     */
    public final String parseRecordIdFromUrl() {
        if (pageUrl == null) return null;
        try {
            return Uri.parse(pageUrl.replace("#", "")).getQueryParameter("id");
        } catch (Exception e) {
            e.printStackTrace();
            return null;
        }
    }

    /**
     * Parses only while reportId is empty. It removes the '#/' sequence so the part after the hash
     * becomes path and query; a fragment of '/report?id=42' yields '42', and later calls return
     * that cached value. The result is null or empty when neither the field nor the URL has an id.
     */
    public final String resolveReportId() {
        if (TextUtils.isEmpty(reportId) && !TextUtils.isEmpty(pageUrl)) {
            Uri reportUri = Uri.parse(pageUrl.replace("#/", ""));
            reportId = reportUri.getQueryParameter("id");
        }
        return reportId;
    }

    /**
     * Fetches class record status for the resolved id; RecordStatusConsumer receives it on the
     * main thread and errors are only logged. Unlike loadReportInfo, it does not check
     * connectivity first.
     */
    public final void loadRecordStatus() {
        addDisposable(NetworkApi.getInstance()
                .getClsRecordStatus(resolveReportId())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RecordStatusConsumer(this), throwable -> com.fenratia.gkid.utils.LogUtils.exception("ReportActivity", throwable)));
    }

    /**
     * Does nothing when offline, leaving reportInfo as it was. It reads the reportId field
     * directly, so resolveReportId must have run first, as initData does.
     */
    public final void loadReportInfo() {
        if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(this)) {
            return;
        }
        addDisposable(NetworkApi.getInstance().getReportInfo(reportId)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ReportInfoConsumer(this), throwable -> com.fenratia.gkid.utils.LogUtils.exception("ReportActivity", throwable)));
    }

    /**
     * Drops the loaded report info and record status after the video alone was deleted; the
     * caller reloads both right after. Written from callers (DeleteVideoConsumer).
     */
    public final void resetState() {
        reportInfo = null;
        recordStatus = null;
    }

    /**
     * Set by the button listeners in setListeners just before startDownload, and read once the
     * file is ready.
     */
    public int downloadMode = DEFAULT_MODE;

    /**
     * When true, onEvent shows a toast after a matching upload completes.
     */
    public boolean showUploadToast = false;

    /**
     * Acts on a local video file according to downloadMode; values other than 0, 1 and 2 do
     * nothing.
     */
    public final void handleDownloadedFile(File file) {
        switch (downloadMode) {
            case DEFAULT_MODE:
                ReportViewModel model = viewModel;
                // The save runs in the view model scope, so the toast below appears as soon as the
                // coroutine is launched, not when saving finishes.
                BuildersKt.launch(androidx.lifecycle.ViewModelKt.getViewModelScope(model), kotlin.coroutines.EmptyCoroutineContext.INSTANCE, kotlinx.coroutines.CoroutineStart.DEFAULT, new SaveVideoBlock(model, file, null));
                toastLong("视频已保存到相册!");
                break;
            case 1:
                Intent intent = new Intent(Intent.ACTION_SEND);
                intent.setType(MimeTypes.getFileType(file.getAbsolutePath()).mimeType);
                // The authority is the package name plus '.provider' and must match a declared
                // FileProvider, or getUriForFile throws IllegalArgumentException.
                Uri uri = FileProvider.getUriForFile(getApplicationContext(), getPackageName() + ".provider", file);
                intent.putExtra(Intent.EXTRA_STREAM, uri);
                startActivity(Intent.createChooser(intent, "分享到"));
                break;
            case 2:
                // Share the video to Douyin through its open SDK
                String videoPath = file.getAbsolutePath();
                com.bytedance.sdk.open.douyin.api.DouYinOpenApi openApi = com.bytedance.sdk.open.douyin.DouYinOpenApiFactory.create(this);
                // If the factory returns null, nothing is shared and no message is shown.
                if (openApi != null) {
                    com.bytedance.sdk.open.aweme.share.Share.Request request = new com.bytedance.sdk.open.aweme.share.Share.Request();
                    ArrayList<String> videoPaths = new ArrayList<>();
                    videoPaths.add(videoPath);
                    VideoObject videoObject = new VideoObject();
                    videoObject.mVideoPaths = videoPaths;
                    MediaContent content = new MediaContent();
                    content.mMediaObject = videoObject;
                    request.mMediaContent = content;
                    // The SDK hands the request to the Douyin app; a failed hand-over is not
                    // reported to the user.
                    if (openApi.isAppSupportShare()) {
                        openApi.share(request);
                    }
                }
                break;

        }
    }

    /**
     * Checked together with hasJRShared in onResume; both must be true for the share result to be
     * submitted.
     */
    public boolean needTipShown = false;

    /**
     * Entry point for both buttons. It stops with a failure event and a toast when there is no id
     * or the loaded report is marked deleted. Report info that has not loaded yet does not block
     * the download.
     */
    public final void startDownload() {
        String rid = resolveReportId();
        if (reportInfo != null) {
            LogUtils.info("ReportActivity",
                    "startDownload reportId: " + rid + " isDeleted: " + reportInfo.isIs_deleted() + " record_screen: " + reportInfo.isRecord_screen());
        }
        if (TextUtils.isEmpty(rid) || (reportInfo != null && reportInfo.isIs_deleted())) {
            addResult("DownloadVideoFail", new DownloadVideoEvent(rid, "video is not valid"));
            toastLong("找不到视频");
            return;
        }

        // From Android 10, scoped storage lets apps add shared media without
        // WRITE_EXTERNAL_STORAGE, so the permission prompt is only shown on older versions;
        // ReportDownloadListener receives its outcome together with the id.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            downloadVideo(rid);
        } else {
            String[] permissions = new String[]{"android.permission.WRITE_EXTERNAL_STORAGE"};
            PermissionDialog.requestPermission(this, permissions, new ReportDownloadListener(this, rid));
        }
    }

    public String savedPath = null;

    /**
     * Looks for the video in this order: a copy already in cache/drillReport named after the id
     * with '.mp4', the file in the upload folder, that file's cache copy, and finally the server.
     * Local hits are passed to viewModel.copyVideo with the cache file as target and a callback
     * holding that file.
     */
    public final void downloadVideo(String rid) {
        String path = ScreencapBaseActivity.getVideoUploadFolder(this, rid);
        String exactPath = UploadInfoHelper.getVideoPath(path);
        File drillCacheFolder = new File(ReportActivity.this.getCacheDir(), "drillReport");
        // Created on demand so the target file below has an existing parent directory.
        if (!drillCacheFolder.exists()) {
            drillCacheFolder.mkdirs();
        }

        File file = new File(drillCacheFolder, rid + ".mp4");
        if (file.exists()) {
            handleDownloadedFile(file);
        } else if (AppFileUtils.fileExists(exactPath)) {
            viewModel.copyVideo(new File(exactPath), file, new ReportFileAction(ReportActivity.this, file));
        } else if (UploadInfoHelper.getVideoCacheFile(getApplicationContext(), exactPath).exists()) {
            viewModel.copyVideo(UploadInfoHelper.getVideoCacheFile(getApplicationContext(), exactPath), file, new DrillEndActionLambda(1, this, file));
        } else {
            // No local copy exists, so report info is fetched from the server; ActionCallback
            // receives it with the id and the cache target, and errors go to
            // ReportDownloadListener.
            addDisposable(NetworkApi.getInstance()
                    .getDrillReportInfo(rid)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ActionCallback(this, rid, file), new ReportDownloadListener(this, rid)));
        }
    }

    /**
     * Read in onResume together with needTipShown; nothing in this class assigns it.
     */
    public boolean hasJRShared;

    /**
     * Formats reportInfo's score for sharing, so reportInfo must be loaded, since it is read
     * without a null check. The two physical test drills have fixed formats: a sit-and-reach score
     * of 153 gives '15.3cm', and a long jump score of 1875 gives '187cm' because integer division
     * drops the remainder.
     */
    public final String getScoreText(RecordShareInfo shareReportInfo) {
        String config = reportInfo.getDrill_info().getName();
        String score = "";
        switch (config) {
            case "sit_and_reach_physical_test_2103":
                score = String.format(Locale.CHINA, "%.1fcm", reportInfo.getScore() / 10.0f);
                break;
            case "long_jump_physical_test_2103":
                score = String.format(Locale.CHINA, "%dcm", reportInfo.getScore() / 10);
                break;
            default:
                // Other drills are formatted by the share info's metric type; a negative duration
                // is clamped to 0 before formatting.
                if ("duration".equals(shareReportInfo.getMetric_type())) {
                    long duration = reportInfo.getScore();
                    if (duration < 0) duration = 0;
                    score = UiUtils.formatDuration(duration);
                } else if ("count".equals(shareReportInfo.getMetric_type())) {
                    score = String.valueOf(shareReportInfo.getSucc_count());
                } else if ("distance".equals(shareReportInfo.getMetric_type())) {
                    // Distance is treated as millimetres, and the unit is chosen by size: 850
                    // gives '85.0cm', 5000 gives '5.0m', 123456 gives '123m' with the remainder
                    // dropped, and 12000000 gives '12.0km'.
                    int dist = reportInfo.getScore();
                    if (dist < 1000) {
                        score = String.format(Locale.CHINA, "%.1fcm", dist / 10.0f);
                    } else if (dist < 10000) {
                        score = String.format(Locale.CHINA, "%.1fm", dist / 1000.0f);
                    } else if (dist < 10_000_000) {
                        score = String.format(Locale.CHINA, "%dm", dist / 1000);
                    } else {
                        score = String.format(Locale.CHINA, "%.1fkm", dist / 1000000.0f);
                    }
                } else {
                    // Unknown metric types show the raw score.
                    score = String.valueOf(reportInfo.getScore());
                }
                break;
        }
        return score;
    }

    /**
     * Builds the share title and description. With report info loaded, the title names the drill
     * and the description shows the score by drill type; for example, a millimeter score of 2400
     * becomes '成绩：2.4米'. Without it, the title comes from the run flag or from the user's nickname
     * and school. The nickname defaults to '用户' when there is no login response.
     */
    public final ShareData buildShareData() {
        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
        String nickname = "用户";
        boolean hasSchool = false;
        if (loginRsp != null) {
            nickname = loginRsp.data.user_info.getNick_name();
            UserSchoolInfo schoolInfo = loginRsp.data.user_school_info;
            // A school id above zero counts as having a school, and the school name is then put
            // into the title.
            if (schoolInfo != null && schoolInfo.getSchool_id() > 0) {
                hasSchool = true;
            }
        }

        String title;
        String desc;
        if (reportInfo != null) {
            title = "我用示例应用完成了一次" + reportInfo.getDrill_info().getDisplay_name();
            ReportInfoRsp.DataBean info = reportInfo;
            if (info == null) {
                desc = "看他的训练报告";
            } else {
                switch (info.getDrill_info().getDrill_type()) {
                    case "millimeter":
                        desc = String.format(Locale.CHINA, "成绩：%.1f米", reportInfo.getScore() / 1000.0);
                        break;
                    case "second":
                        desc = String.format(Locale.CHINA, "成绩：%s", UiUtils.formatDuration(reportInfo.getScore_duration()));
                        break;
                    case "count":
                        desc = String.format(Locale.CHINA, "成绩：%d个", reportInfo.getSuccess_count());
                        break;
                    default:
                        desc = String.format(Locale.CHINA, "成绩：%d分", reportInfo.getScore());
                        break;
                }
            }
        } else {
            if (forRun) {
                title = "我";
            } else {
                if (hasSchool) {
                    title = getString(R.string.fmt_share_title_from_with_school, loginRsp.data.user_school_info.getSchool(), nickname);
                } else {
                    title = getString(R.string.fmt_share_title_from, nickname);
                }
            }
            desc = "查看他的训练报告！";
        }
        // The link appends '&share=app', so pageUrl is expected to already carry a query string.
        return new ShareData(
                2,
                pageUrl + "&share=app",
                "report",
                title,
                desc,
                BitmapFactory.decodeResource(getResources(), R.mipmap.icon_share)
        );
    }

    /**
     * After the base views are set up, this adds three things: a one-shot read of the validity
     * flag, an optional submit button, and the title bar menu when sharing is enabled.
     */
    @Override
    public final void findViews() {
        super.findViews();

        // Observe the per-user video validity flag from the data store on the main thread
        androidx.datastore.preferences.core.Preferences.Key<Boolean> validityKey = validityFlag;
        Flowable preferences = DataStoreHolder.dataStore.data();
        BooleanPrefReader prefReader = new BooleanPrefReader(validityKey);
        PredicateFunction mapper = new PredicateFunction(prefReader);
        Flowable mapped = preferences.map(mapper);
        // firstOrError takes only the current stored value, so later changes to the flag are not
        // observed here; an error ends the read with no effect.
        Single firstValue = mapped.firstOrError();
        Scheduler mainScheduler = AndroidSchedulers.mainThread();
        Single observed = firstValue.observeOn(mainScheduler);
        app.dispatch.CallbackDispatcher onValidity = new app.dispatch.CallbackDispatcher(this, 3);
        io.reactivex.functions.Consumer<Throwable> onError = e -> { };
        Disposable observer = observed.subscribe(onValidity, onError);
        addDisposable(observer);

        if (showSubmit) {
            String orderNo = getIntent().getStringExtra("orderNo");
            String recordId = getIntent().getStringExtra("recordId");
            // Inflated against the content view for its layout params but added to the root view,
            // and its click listener ignores taps.
            View submitContainer = getLayoutInflater().inflate(R.layout.layout_drill_submit_btn, ((WebViewBinding) binding).content, false);
            ((WebViewBinding) binding).root.addView(submitContainer);
            ((TextView) submitContainer.findViewById(R.id.btn_submit)).setOnClickListener(new NoOpClickListener());
        }

        // Only when sharing is enabled does the title bar get a menu button and record status get
        // loaded.
        if (this.needShare) {
            titleBar.setRightClickListener(new DebouncedClickListener() {
                @Override
                public void onNoDoubleClick(View v) {
                    if (moreDialog == null) {
                        moreDialog = new ReportMoreDialog(ReportActivity.this, new ReportInfoConsumer(ReportActivity.this));
                    }

                    moreDialog.show();
                }
            });

            titleBar.setRightImage(R.drawable.notify_settings);

            loadRecordStatus();
        }
    }

    public int retryCount = 0;

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);

        // The factory passes the URL's record id into the view model; ViewModelProvider keeps the
        // same instance across configuration changes, so the id from the first creation stays in
        // use.
        viewModel = new ViewModelProvider(this, new ReportViewModelFactory(parseRecordIdFromUrl())).get(ReportViewModel.class);

        // reportId must be set before loadReportInfo, which reads the field directly.
        reportId = resolveReportId();
        LogUtils.info("ReportActivity", "init Records reportId : " + reportId);
        loadReportInfo();

        // Assigned after super.initData, so findViews sees this value only if it runs after this
        // method.
        showSubmit = getIntent().getBooleanExtra("showSubmit", false);
    }

    @Override
    public final void registerJsHandlers() {
        super.registerJsHandlers();

        // Lets the page call checkWifiState through the JavaScript bridge.
        webView.registerHandler("checkWifiState", new CameraBridgeHandler(this, 3));
    }

    /**
     * Runs on the main thread for upload-finished notifications; events arriving while the
     * activity is finishing or destroyed are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UploadInfoHelper.UploadKey key) {
        if (isFinishing() || isDestroyed()) return;
        // Compared with the id parsed from the URL, the same id the view model was created with;
        // events for other records are ignored.
        if (key.key.equals(parseRecordIdFromUrl())) {
            reloadPage();
            loadReportInfo();
            loadRecordStatus();

            // Clearing uploadInfo and marking the state UPLOADED also lets deleteReport proceed,
            // since it refuses while the state is UPLOADING.
            viewModel.uploadInfo.setValue(null);
            viewModel.uploadState.setValue(ReportViewModel.UploadState.UPLOADED);

            if (showUploadToast) toastShort("视频上传成功");
        }
    }

    @Subscribe
    public void onFavAndViewEvent(TrainingRecordsActivity.EmptyHolder event) {
        finish();
    }

    /**
     * Each resume with both hasJRShared and needTipShown true submits the share result again; this
     * method does not clear either flag.
     */
    @Override
    public final void onResume() {
        super.onResume();
        LogUtils.info("ReportActivity", "showJRHonorDialog reportId: " + reportId + " hasJRShared: " + hasJRShared + " needTipShown: " + needTipShown);
        if (hasJRShared && needTipShown) {
            addDisposable(NetworkApi.getInstance()
                            .submitJRHonorShareResult(new JRHonorShareReq(reportId))
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(
                                    new ShareResultConsumer(this, 0),
                                    throwable -> com.fenratia.gkid.utils.LogUtils.exception("ReportActivity", throwable)
                            )
            );
        }

    }

    @Override
    public final void setListeners() {
        super.setListeners();
        // The right button saves the video to the gallery and the left one opens the share sheet.
        // Both set downloadMode first because handleDownloadedFile reads it once the file is
        // ready, which may be after an asynchronous copy or download.
        rightButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadMode = DEFAULT_MODE;
                startDownload();
            }
        });
        leftButton.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                downloadMode = 1;
                startDownload();
            }
        });
    }

    /**
     * Builds ReportViewModel with a record id, since its constructor needs an argument the default
     * factory cannot supply.
     */
    public static final class ReportViewModelFactory implements ViewModelProvider.Factory {
        public final String recordId;

        public ReportViewModelFactory(String recordId) {
            this.recordId = recordId;
        }

        /**
         * Ignores modelClass and always returns a ReportViewModel, so it must only be used to
         * request that class.
         */
        @Override
        public final <T extends ViewModel> T create(Class<T> modelClass) {
            return (T) new ReportViewModel(this.recordId);
        }

        /**
         * The CreationExtras variant ignores the extras and delegates to the one-argument create.
         */
        @Override
        public final ViewModel create(Class modelClass, CreationExtras extras) {
            return create(modelClass);
        }
    }
}
