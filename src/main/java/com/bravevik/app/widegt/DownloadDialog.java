/*
 * Decides whether a drill's media must be downloaded and, if so, runs the download in a bottom
 * dialog with a progress bar. The static checkDownload parses the drill's game config, picks a
 * download policy from its playing type, and either reports an error code, reports cached files,
 * or builds and shows the dialog. There the download button asks for storage permission, then the
 * policy turns the config into a list of files fetched one at a time, each finished file moved
 * into place before the next starts. After the last file the dialog closes and the listener hears
 * of success.
 */
package com.bravevik.app.widegt;

import okhttp3.Request;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DownloadCallback;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.DownloadUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.model.Drill;
import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.bravevik.app.R;

import app.platform.DebugLog;
import download.DownloadPolicy;
import download.MoveDownloadPolicy;
import download.VideoLessonDownloadPolicy;

import java.io.File;
import java.util.Locale;

public class DownloadDialog extends Dialog {

    /**
     * Error codes passed to onError: 1 when the drill has no game config, 2 when it cannot be
     * parsed or the policy finds no URLs; checkDownload passes -1 for a playing type with no
     * policy.
     */
    public static final int CAUSE_NO_GAME_CONFIG = 1;
    public static final int CAUSE_INVALID_GAME_CONFIG = 2;
    private static final String TAG = "DownloadDialog";
    /**
     * Used to hop to the UI thread and to check whether dismissing is still allowed.
     */
    BaseActivity activity;

    //控件
    private ImageView iv_close;
    private TextView tv_title;
    TextView tv_description;
    private TextView tv_download;
    RoundCornerProgressBar pb_progress;

    //视图
    private View rootView;
    /**
     * One per dialog; its monitor guards the downloading flag and current call, so starting and
     * cancelling never interleave.
     */
    private DownloadUtil downloadUtil = new DownloadUtil();
    /**
     * Chosen by playing type; null makes startDownloadWithPermission close the dialog without
     * downloading.
     */
    DownloadPolicy downloadCtrl = null;
    private DownloadPolicy.DownloadParam[] paramArray = null;
    /**
     * Index in paramArray of the file being fetched; reaching paramArray.length means every file
     * is done.
     */
    int downloadIndex = 0;

    private BaseDrill data;
    private Drill drill;

    public interface MoveDownloadListener {
        void onDownloadFailed(String url, Exception e);

        void onDownloadSuccess(String filePath, File dest);

        void onDownloadSuccess();

        void onCancelDownload();
        void onFilesExist();
        void onError(int errorCode);
    }

    MoveDownloadListener downloadListener;

    public DownloadDialog(BaseActivity activity) {
        super(activity, R.style.customDialog);
        init(activity);
    }

    public DownloadDialog(BaseActivity activity, int themeResId) {
        super(activity, themeResId);
        init(activity);
    }

    private void cancelDownload() {
        synchronized (downloadUtil) {
            downloadUtil.cancelDownload(new RuntimeException("Download cancelled"));
        }
    }

    /**
     * Checks run in a fixed order and stop at the first failure: empty config, unsupported playing
     * type, unparsable config or no URLs, then cache. Example: type "video_lesson" with a
     * malformed config gives onError(2), while an unknown type gives onError(-1) even with a valid
     * config. A null listener simply hears nothing.
     */
    public static void checkDownload(Activity activity, BaseDrill drill, MoveDownloadListener listener) {
        if (TextUtils.isEmpty(drill.game_config)) {
            if (listener != null) {
                listener.onError(CAUSE_NO_GAME_CONFIG);
            }
            return;
        }

        Drill gameConfig = null;
        try {
            gameConfig = new Gson().fromJson(drill.game_config, Drill.class);
        } catch (JsonSyntaxException json) {
            json.printStackTrace();
        }

        DownloadPolicy downloadPolicy = null;
        switch (drill.playing_type) {
            case "move_landscape":
            case "move":
            case "move_ar":
                downloadPolicy = new MoveDownloadPolicy();
                break;

            case "video_lesson":
                downloadPolicy = new VideoLessonDownloadPolicy();
                break;
        }

        if (downloadPolicy == null) {
            if (listener != null) {
                listener.onError(-1);
            }
            return;
        }

        if (gameConfig == null || !downloadPolicy.hasUrls(gameConfig)) {
            if (listener != null) {
                listener.onError(CAUSE_INVALID_GAME_CONFIG);
            }
            return;
        }

        // When the policy already finds the files, no dialog is shown at all.
        if (downloadPolicy.isCached(activity, gameConfig)) {
            if (listener != null) {
                listener.onFilesExist();
            }
        } else {
            showConfirmDialog(activity, drill, gameConfig, downloadPolicy, listener);
        }
    }

    /**
     * Lets callers on any thread close the dialog by posting to the activity's UI thread; without
     * an activity nothing happens.
     */
    final void dismissOnUi(final Activity activity) {
        if (activity == null) {
            return;
        }

        activity.runOnUiThread(() -> {
            dismissIfShowingSafely();
        });
    }

    /**
     * The content view is inflated here, but its child views are looked up only in onCreate.
     */
    private void init(BaseActivity activity) {
        this.activity = activity;
        setCanceledOnTouchOutside(false);
        // Back presses and outside taps cannot close the dialog; only the close button does, and
        // it also cancels the download.
        setCancelable(false);

        Window window = getWindow();
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.bottom_sheet_dialog_animation);
        rootView = View.inflate(activity, R.layout.dialog_download, null);
        window.setContentView(rootView);
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    final boolean isActivityDestroyed() {
        return activity == null || activity.isFinishing();
    }

    /**
     * Dismisses only while showing and while the activity is not finishing; any exception from
     * dismissing is logged rather than thrown.
     */
    private void dismissIfShowingSafely() {
        try {
            if (isShowing()) {
                if (!isActivityDestroyed()) {
                    dismiss();
                }
            }
        } catch (Exception ex) {
            LogUtils.exception(TAG, ex);
        }
    }

    /**
     * Accepts the same four types that checkDownload maps to a policy; the two lists must change
     * together.
     */
    public static boolean isSupportPlayingType(String playingType) {
        return !TextUtils.isEmpty(playingType) && (
                "video_lesson".equals(playingType) || "move_landscape".equals(playingType)
                        || "move".equals(playingType) || "move_ar".equals(playingType)
        );
    }

    /**
     * The activity must be a BaseActivity, since it is cast for the dialog's constructor; a
     * finishing activity gets no dialog.
     */
    private static void showConfirmDialog(Activity activity, BaseDrill drill, Drill gameConfig, DownloadPolicy downloadPolicy, MoveDownloadListener listener) {
        if (activity.isFinishing()) {
            return;
        }

        DownloadDialog dialog = new DownloadDialog((BaseActivity) activity);
        dialog.setData(drill);
        dialog.setDrill(gameConfig);
        dialog.setDownloadCtrl(downloadPolicy);
        dialog.setDownloadListener(listener);
        dialog.show();
    }

    /**
     * Goes ahead when permission was granted or the user agreed; otherwise nothing happens and the
     * dialog stays open. Hiding the download button keeps a second tap from restarting the chain.
     */
    public void startDownloadWithPermission(BaseActivity activity, Drill gameConfig, boolean hasPermission, boolean hasFiles, boolean agreed) {
        if (!hasPermission && !agreed) {
            return;
        }

        if (downloadCtrl == null) {
            dismissOnUi(activity);
            return;
        }

        paramArray = downloadCtrl.createDownloadParams(getContext(), gameConfig);
        // An empty list means there is nothing to fetch, so the dialog closes without calling any
        // listener.
        if (paramArray.length == 0) {
            dismissOnUi(activity);
            return;
        }

        downloadIndex = 0;
        tv_download.setVisibility(View.GONE);
        startDownloadFiles(paramArray);
    }

    /**
     * Needs the parsed config from setDrill; the permission result then drives
     * startDownloadWithPermission.
     */
    private void startDownload() {
        if (drill == null) {
            return;
        }

        requestPermissionForDownload(activity, data, drill);
    }

    /**
     * Fetches params[downloadIndex] and relies on its success callback to advance the index and
     * call back in. A list of three runs with index 0, 1 and 2, then a final call with 3 closes
     * the dialog and reports success. A failure stops the chain at that file.
     */
    final void startDownloadFiles(final DownloadPolicy.DownloadParam[] params) {
        if (downloadIndex >= 0 && downloadIndex < params.length) {
            // Captured so progress from this file is scaled with its own index even after
            // downloadIndex moves on.
            final int currentIndex = downloadIndex;
            DownloadPolicy.DownloadParam param = params[currentIndex];
            final String toFilePath = downloadCtrl.resolvePath(getContext(), param.getUrl());
            // Clears whatever sits at the target path and makes its parent folders before the
            // finished file is moved there.
            AppFileUtils.deleteRecursively(toFilePath);
            AppFileUtils.createParentDirs(toFilePath);

            DownloadUtil.DownloadListener fileListener = new DownloadUtil.DownloadListener() {
                @Override
                public void onDownloadFailed(String url, Exception e) {
                    LogUtils.errorWithThrowable(TAG, "onDownloadFailed() url = [" + url + "]", e);
                    if (downloadListener != null) {
                        downloadListener.onDownloadFailed(url, e);
                    }
                    try {
                        if (isShowing() && !isActivityDestroyed()) {
                            dismissOnUi(activity);
                        }
                    } catch (Exception ex) {
                        LogUtils.exception(TAG, ex);
                    }
                }

                @Override
                public void onDownloadSuccess(String url, File file) {
                    // The transfer lands in a temp file in the download folder and is moved to the
                    // policy's path only once complete.
                    AppFileUtils.moveFile(file.getAbsolutePath(), toFilePath);
                    DebugLog.appendAndLog(new StringBuilder("download：toFilePath = "), toFilePath, TAG);
                    // The next file starts from the UI thread, so downloadIndex is advanced there.
                    activity.runOnUiThread(() -> downloadNextFile(params));
                }

                @Override
                public void onDownloading(String url, int progress) {
                    activity.runOnUiThread(() -> {
                        // The policy maps this file's progress to an overall percentage for both
                        // the bar and the text.
                        final int scaledProgress = downloadCtrl.scaleProgress(currentIndex, progress);
                        tv_description.setText(String.format(Locale.CHINA, "当前进度 %d%%", scaledProgress));
                        pb_progress.setProgress(scaledProgress);
                    });
                }

                private void downloadNextFile(DownloadPolicy.DownloadParam[] params) {
                    downloadIndex++;
                    startDownloadFiles(params);
                }
            };

            // only one download may run at a time
            synchronized (downloadUtil) {
                // A request made while another is running is only logged and dropped, with no
                // callback, so that chain ends here.
                if (downloadUtil.downloading) {
                    Log.e("DownloadUtil", "download: isDownloading");
                } else {
                    downloadUtil.downloading = true;
                    // Removes any leftover temp file from an earlier attempt before the new
                    // request.
                    AppFileUtils.deleteRecursively(param.getDownloadFolder() + "/" + param.getTempFileName());
                    Request.Builder requestBuilder = new Request.Builder();
                    requestBuilder.url(param.getUrl());
                    Request request = requestBuilder.build();
                    // The call and a DownloadInfo describing the current file are kept on
                    // downloadUtil while the request runs.
                    downloadUtil.call = (okhttp3.internal.connection.RealCall) downloadUtil.client.newCall(request);
                    downloadUtil.call.enqueue(new DownloadCallback(downloadUtil, param.getDownloadFolder(), param.getTempFileName(), fileListener, param.getUrl()));
                    DownloadUtil.DownloadInfo task = new DownloadUtil.DownloadInfo();
                    downloadUtil.downloadInfo = task;
                    task.url = param.getUrl();
                    task.dir = param.getDownloadFolder();
                    task.fileName = param.getTempFileName();
                    task.listener = fileListener;
                }
            }
        } else if (downloadIndex >= params.length) {
            try {
                if (isShowing() && !isActivityDestroyed()) {
                    dismissOnUi(activity);
                    if (downloadListener != null) {
                        downloadListener.onDownloadSuccess();
                    }
                }
            } catch (Exception ex) {
                LogUtils.exception(TAG, ex);
            }
        }
    }

    /**
     * Called from onCreate, after init has inflated rootView.
     */
    public void findViews(View view) {
        iv_close = view.findViewById(R.id.iv_close);
        tv_title = view.findViewById(R.id.tv_title);
        tv_description = view.findViewById(R.id.tv_description);
        tv_download = view.findViewById(R.id.tv_download);
        pb_progress = view.findViewById(R.id.pb_progress);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        findViews(rootView);
        setListeners();
        refreshView();
    }

    /**
     * Does nothing until setDrill has supplied a config; otherwise resets the bar to 0 and shows
     * the size hint and the download button.
     */
    public void refreshView() {
        if (drill == null) {
            return;
        }

        String message = String.format(Locale.CHINA, "视频大小约%s，建议在wifi环境下下载", drill.getVideo_size());
        tv_description.setText(message);
        tv_download.setVisibility(View.VISIBLE);
        pb_progress.setProgress(0);
    }

    public void requestPermissionForDownload(BaseActivity activity, BaseDrill data, Drill gameConfig) {
        // Below Android Q write access to external storage is requested; from Q on the list is
        // empty.
        String[] perms = (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) ?
                new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE} : new String[]{};
        PermissionDialog.requestPermission(activity, perms,
                (granted, hasFiles, agreed) ->
                        startDownloadWithPermission(activity, gameConfig, granted, hasFiles, agreed));
    }

    public void setData(BaseDrill data) {
        this.data = data;
    }

    public void setDownloadCtrl(DownloadPolicy downloadCtrl) {
        this.downloadCtrl = downloadCtrl;
    }

    public void setDownloadListener(MoveDownloadListener downloadListener) {
        this.downloadListener = downloadListener;
    }

    public void setDrill(Drill drill) {
        this.drill = drill;
    }

    /**
     * Close cancels any transfer, tells the listener and dismisses; download starts the permission
     * request.
     */
    public void setListeners() {
        iv_close.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                cancelDownload();
                if (downloadListener != null) {
                    downloadListener.onCancelDownload();
                }
                dismiss();
            }
        });
        tv_download.setOnClickListener(new DebouncedClickListener() {
            @Override
            public void onNoDoubleClick(View v) {
                startDownload();
            }
        });
    }
}
