/*
 * Plays a single video full screen: startVideo puts orientation, url and title extras into an
 * Intent, onCreate reads them, sets up the window and points the CustomVideoView at the processed
 * url, and setListeners wires throttled back and refresh clicks plus prepared, completion and
 * error callbacks to helper listener classes. The public fields are shared state those helpers
 * read and write, above all savedPosition, which onPause, showExitDialog and the error listener
 * update and resumePlayback seeks back to. The back key is always consumed here and routed to the
 * exit dialog or handleBack.
 */
package com.fenratia.gkid.ui.base;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.MediaController;
import android.widget.ProgressBar;
import android.widget.TextView;

import app.dispatch2.EventDispatcher;
import app.dispatch2.MultiCallback;
import app.geometry.ViewClicksKt;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.StatusBarUtils;
import com.fenratia.gkid.utils.TextProcessor;
import com.fenratia.gkid.widget.CustomVideoView;
import com.fenratia.gkiduibase.R;

import java.util.concurrent.TimeUnit;

public class VideoActivity extends BaseActivity{
    private static final String TAG = "VideoActivity";

    /**
     * Read from the intent.from extra, which startVideo never sets, so a screen opened through
     * startVideo has it null and handleBack simply finishes.
     */
    public String fromSource = null;
    /**
     * Playback position in milliseconds; it starts at 0 and is only overwritten by positive
     * readings, so a 0 reading never erases an earlier save.
     */
    public int savedPosition = 0;
    public String videoUrl;
    public CustomVideoView videoView;
    public TextView backButton;
    public TextView refreshButton;
    public LinearLayout errorLayout;
    public ProgressBar loadingBar;

    public AlertDialog exitDialog;
    public MediaController mediaController;

    @Override
    public final int getLayoutId() {
        return R.layout.activity_video;
    }

    @Override
    public final void findViews() {
        super.findViews();
        videoView = findViewById(R.id.vv_video);
        backButton = findViewById(R.id.tv_back);
        refreshButton = findViewById(R.id.tv_refresh);
        errorLayout = findViewById(R.id.ll_error);
        loadingBar = findViewById(R.id.pb_loading);
    }

    @SuppressLint("SourceLockedOrientationActivity")
    @Override
    public void onCreate(Bundle savedInstanceState) {
        // requestWindowFeature only works before content is set, so the window setup runs ahead of
        // super.onCreate; the keep-screen-on flag is cleared again in onDestroy.
        this.getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        setOrientation();
        this.requestFullScreen();
        super.onCreate(savedInstanceState);

        // 取出视频播放地址
        videoUrl = getIntent().getStringExtra("url");
        String title = getIntent().getStringExtra("title");
        fromSource = getIntent().getStringExtra("intent.from");
        LogUtils.info(TAG, "onCreate() video url：" + videoUrl + " from: " + fromSource);
        if (!TextUtils.isEmpty(title) && backButton != null) {
            backButton.setText(title);
        }

        // On an empty url the media controller is never created and no path is set, so the screen
        // stays open with nothing playing and mediaController remains null.
        if (TextUtils.isEmpty(videoUrl)) {
            // Nothing to play without a url.
            LogUtils.error(TAG, "Video url is empty");
            return;
        }

        mediaController = new MediaController(this);
        videoView.setMediaController(mediaController);
        mediaController.setMediaPlayer(videoView);
        // The raw url goes through TextProcessor before use; the loading bar shown here is hidden
        // by the error listener on failure.
        videoView.setVideoPath(TextProcessor.getInstance().process(videoUrl, false));
        loadingBar.setVisibility(View.VISIBLE);
    }

    public void setOrientation() {
        // 默认横屏
        int orientation = getIntent().getIntExtra("extra.orientation", 0);
        // The missing-extra default 0 equals SCREEN_ORIENTATION_LANDSCAPE, and any value other
        // than SCREEN_ORIENTATION_PORTRAIT also ends in landscape, so only an explicit portrait
        // value gives portrait.
        if (orientation == ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        }
        LogUtils.info(TAG, "setOrientation() orientation: " + orientation);
    }

    @Override
    public final void setLightStatusBar() {
        StatusBarUtils.Builder builder = StatusBarUtils.with(this);
        builder.lightStatusBar = true;
        builder.lightNavigationBar = true;
        builder.apply();
    }

    @Override
    public final void setListeners() {
        super.setListeners();
        // throttleFirst passes only the first click in each one-second window, so a double tap
        // does not fire a handler twice.
        addDisposable(ViewClicksKt.clicks(backButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new EventDispatcher(this, 10)));
        addDisposable(ViewClicksKt.clicks(refreshButton).throttleFirst(1, TimeUnit.SECONDS).subscribe(new MultiCallback(this, 9)));
        videoView.setOnPreparedListener(new VideoPreparedListener(this));
        videoView.setOnCompletionListener(new VideoCompletionListener(this));
        videoView.setOnErrorListener(new VideoErrorListener(this));
    }

    /**
     * Public and not final so subclasses can replace what leaving does; here the cancel flag is
     * ignored and the screen just finishes.
     */
    public void exit(boolean cancel) {
        finish();
    }

    public final void handleBack(boolean cancel) {
        if (TextUtils.isEmpty(fromSource)) {
            finish();
        } else {
            exit(cancel);
        }
    }

    public final void resumePlayback() {
        // Seeks before start so playback resumes at the last saved point, then re-applies the
        // full-screen flags.
        Log.i(TAG, "current position: " + savedPosition);
        videoView.seekTo(savedPosition);
        videoView.start();
        requestFullScreen();
    }

    public final void showExitDialog() {
        exitDialog = new AlertDialog.Builder(this)
                .setTitle(R.string.text_tips)
                .setMessage(R.string.text_exit_tips)
                .setPositiveButton(R.string.text_submit, new DialogClickListener(this, 0))
                .setNegativeButton(R.string.text_cancel, new EmptyDialogClickListener())
                .setOnDismissListener(new DialogDismissListener(this, 0))
                .create();
        exitDialog.show();

        // Save current position and pause playback.
        int currentPos = videoView.getCurrentPosition();
        if (currentPos > 0) {
            savedPosition = currentPos;
        }
        videoView.pause();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true in all three cases so the system's own back handling never runs: an open
        // exit dialog is dismissed and forgotten, an error screen leaves through handleBack, and
        // otherwise playback pauses behind a new exit dialog.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            if (exitDialog != null && exitDialog.isShowing()) {
                exitDialog.dismiss();
                exitDialog = null;
            } else if (errorLayout.getVisibility() == View.VISIBLE) {
                handleBack(false);
            } else {
                showExitDialog();
            }
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    final public void onWindowFocusChanged(boolean hasFocus) {
        super.onWindowFocusChanged(hasFocus);
        if (hasFocus) {
            DensityUtils.applyImmersive(this);
        }
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Same positive-only save as showExitDialog, so a later resumePlayback can seek back to
        // this point.
        int currentPos = videoView.getCurrentPosition();
        if (currentPos > 0) {
            savedPosition = currentPos;
        }
        videoView.pause();
    }

    public static void startVideo(Context context, int orientation, String url, String title) {
        Intent video = new Intent(context, VideoActivity.class);
        video.putExtra("extra.orientation", orientation);
        video.putExtra("url", url);
        video.putExtra("title", title);
        context.startActivity(video);
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // suspend failures are logged rather than thrown, so destruction completes either way.
        try {
            videoView.suspend();
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
    }
}
