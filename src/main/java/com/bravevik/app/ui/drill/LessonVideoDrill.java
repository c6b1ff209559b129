/*
 * Turns the drill screen into a lesson video player, where playback position stands in for drill
 * time and progress. findViews sets up the video view and, for the "txp" entrance, a hidden retry
 * panel. startDrill starts playback, onPause and onResume save and restore the position, and
 * onAnimationUpdate maps the position to the progress bar. isTxpEntrance decides the camera card,
 * the zone view, record upload and which end screen is shown. Most sound, tip and pose-check hooks
 * are overridden as empty.
 */
package com.bravevik.app.ui.drill;

import android.animation.ValueAnimator;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.databinding.DataBindingUtil;

import app.animation.ActivityClickListener;
import app.animation.ClickListener;
import app.animation.PanelClickRouter;
import app.databinding.AbstractProfileBinding;
import app.drill3.DrillBaseActivity;
import app.drill3.DrillScene;

import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.ui.base.VideoCompletionDispatcher;
import com.fenratia.gsport.widget.DrillEndView;
import com.bravevik.app.R;
import com.bravevik.app.ui.detail.PreparedListener;

/**
 * 视频课程训练。
 *
 * 播放课程视频并以播放进度作为训练进度，TXP 入口使用自定义的结束面板。
 */
public final class LessonVideoDrill extends DrillBaseActivity {
    /**
     * Inflated only for the txp entrance, so it stays null otherwise and showDrillEndView falls
     * back to the default end screen.
     */
    public AbstractProfileBinding endScreenBinding;
    /**
     * Set to the same VideoView as lessonVideoView at the end of findViews; the null checks
     * elsewhere cover calls made before that.
     */
    public VideoView videoPlayer;
    public VideoView lessonVideoView;
    public RoundCornerProgressBar progressBar;
    /**
     * The last playback position in ms that was greater than 0, saved in onPause; it stays 0 until
     * the first pause.
     */
    public int resumePosition = 0;

    @Override
    public final void onRecordUpload(RecordRsp rsp) {
        // For txp the upload result does not reach the base handler.
        if (!isTxpEntrance()) {
            super.onRecordUpload(rsp);
        }
    }

    @Override
    public final long getTimeOneDrill() {
        MediaController.MediaPlayerControl vp = videoPlayer;
        if (vp != null) {
            // VideoView reports -1 before playback is prepared, so max returns the base time until
            // the real duration is known.
            return Math.max(vp.getDuration(), super.getTimeOneDrill());
        }
        return super.getTimeOneDrill();
    }

    /**
     * Empty overrides like this one turn off distance checks, music and voice prompts for lesson
     * videos.
     */
    @Override
    public final void checkTooNear(HumanResult humanResult) {

    }

    @Override
    public final void playBgMusic() {

    }

    @Override
    public final void playCountdownSound() {

    }

    @Override
    public final void playHalfTimeVoice() {

    }

    public final boolean needShowTips() {
        return !isTxpEntrance();
    }

    @Override
    public final void playLastTenSecondVoice() {
    }

    /**
     * 当 TXP 入口点启动预备动画时触发。
     *
     * 配置摄像头卡片定位。
     */
    @Override
    public final void startPrepareCountDown() {
        super.startPrepareCountDown();
        if (isTxpEntrance()) {
            // The card's pivot is set to the right edge and 20 dp above the bottom, and then the
            // card pair animation runs with a 43.5 dp offset.
            cv_camera.setPivotX((float) getCanvasWidth());
            cv_camera.setPivotY((float) (getCanvasHeight() - DensityUtils.dpToPx(getContext(), 20.0f)));
            DrillScene.animateCardPair(null, cv_camera, dpToPx(43.5f));
        }
    }

    /**
     * 初始化视频播放器，进度条和 TXP 入口的完成面板。
     */
    @Override
    public final void findViews() {
        super.findViews();
        if (isTxpEntrance()) {
            LayoutInflater layoutInflater = activity.getLayoutInflater();
            // Inflates the retry panel into sceneLayout with attach set to true, then hides it
            // until showDrillEndView.
            AbstractProfileBinding binding = DataBindingUtil.inflate(layoutInflater, R.layout.layout_txp_lesson_retry, this.sceneLayout, true);
            this.endScreenBinding = binding;
            binding.getRoot().setVisibility( View.GONE);
            binding.iconImage.setOnClickListener(new ActivityClickListener(this, 8));
            binding.detailText.setOnClickListener(new ClickListener(this,11));
            binding.subtitleText.setOnClickListener(new PanelClickRouter(this,12));
        }
        if (cv_camera != null) {
            // The camera card is fully visible for txp and fully transparent otherwise.
            cv_camera.setAlpha(isTxpEntrance()?1.0f:0.0f);
        }

        this.progressBar = (RoundCornerProgressBar) findViewById(R.id.round_corner_pro_bar);
        VideoView videoView = (VideoView) findViewById(R.id.video);
        this.lessonVideoView = videoView;
        videoView.setVisibility( View.VISIBLE);
        this.lessonVideoView.setElevation(3.0f);
        // The file is read from the "video_lesson" cache folder under the URL's last path segment.
        // For example, a URL ending in /a/b.mp4 gives <cache>/video_lesson/b.mp4.
        this.lessonVideoView.setVideoPath(AppFileUtils.getCachePath(getContext(), "video_lesson") + '/' + Uri.parse(currentDrill.getVideo_url()).getLastPathSegment());
        this.lessonVideoView.setOnPreparedListener(new PreparedListener(this, 3));
        this.lessonVideoView.setOnCompletionListener(new VideoCompletionDispatcher(this, 4));
        this.lessonVideoView.setOnErrorListener(new MediaErrorListener(1));
        // Seeks 1 ms into the video before playback starts.
        this.lessonVideoView.seekTo(1);
        this.videoPlayer = this.lessonVideoView;
        progressBar.setProgress(0);
    }

    /**
     * 覆盖以基于视频播放位置跟踪训练时间。
     * 播放期间返回视频时间，否则降级到基础时间。
     */
    @Override
    public final long getElapsedMills() {
        MediaController.MediaPlayerControl vp = videoPlayer;
        if (vp != null) {
            if (vp.isPlaying()) {
                // Time follows the video only while it plays; while it is paused or not yet
                // started, the base clock is used.
                return (long) videoPlayer.getCurrentPosition();
            }
        }
        return super.getElapsedMills();
    }

    /**
     * 非 TXP 入口时关闭摄像头视频。
     */
    @Override
    public final boolean isCloseVideo() {
        return !isTxpEntrance();
    }

    /**
     * 最长录屏时间（秒）。
     */
    @Override
    public final long getMaxScreencapSeconds() {
        return 600L;
    }

    /**
     * 对界面元素（区域、速度标签）隐藏或显示。
     */
    @Override
    public final void initScene() {
        super.initScene();
        View zoneView = this.zoneView;
        if (zoneView != null) {
            // 8 is View.GONE and 0 is View.VISIBLE.
            zoneView.setVisibility(isTxpEntrance()?8:0);
        }
        View speedView = this.speedView;
        if (speedView != null) {
            speedView.setVisibility( View.GONE);
        }
    }

    /**
     * 训练进行中时始终刷新视图。
     */
    @Override
    public final boolean needUpdateView() {
        if (drillActive) {
            return true;
        }
        return super.needUpdateView();
    }

    /**
     * 按视频播放进度（千分比）更新进度条。
     */
    @Override
    public final void onAnimationUpdate(ValueAnimator animator) {
        super.onAnimationUpdate(animator);
        if (drillActive) {
            MediaController.MediaPlayerControl videoPlayer = this.videoPlayer;
            if (videoPlayer != null) {
                int duration = videoPlayer.getDuration();
                // Progress is in thousandths: 30000 ms of 120000 gives 250. The long math keeps
                // position*1000 from overflowing int, and a duration of 0 or -1 gives 0.
                int fuzzyFactor = duration > 0 ? (int) (((long) videoPlayer.getCurrentPosition()) * ((long) 1000) / ((long) duration)) : 0;
                this.progressBar.setProgress(fuzzyFactor);
            }
        }
    }

    @Override
    public final void initViewStub() {
        super.initViewStub();
        inflateViewStub(R.id.view_stub_progress_bar);
        inflateViewStub(R.id.view_stub_video_lesson);
    }

    /**
     * 释放视频资源以避免内存泄漏。
     */
    @Override
    public final void onDestroy() {
        super.onDestroy();
        // suspend is wrapped so that an exception during teardown is only logged.
        try {
            if (this.lessonVideoView != null) {
                this.lessonVideoView.suspend();
            }
        } catch (Exception e) {
            LogUtils.exception("VideoLessonActivity", e);
        }
    }

    public final void showTips() {

    }

    public final void checkHumanPose(HumanResult humanResult) {

    }

    public final void checkHumanPosition(HumanResult humanResult) {

    }

    /**
     * 不显示无人提示。
     */
    @Override
    public final void showNobody(boolean z) {

    }

    /**
     * 连击变色所需的次数，未配置时为 2。
     */
    @Override
    public final int getComboToColorOrDefault() {
        Drill drill = this.currentDrill;
        // A configured value of 0 counts as unset, so 2 is returned.
        if (drill != null && drill.getCombo_to_color() != 0) {
            return this.currentDrill.getCombo_to_color();
        }
        return 2;
    }

    /**
     * 暂停时停止播放并记录播放位置。
     */
    @Override
    public final void onPause() {
        super.onPause();
        MediaController.MediaPlayerControl vp = videoPlayer;
        if (vp != null) {
            if (vp.isPlaying()) {
                if (this.videoPlayer != null) {
                    int currentPosition = this.videoPlayer.getCurrentPosition();
                    // A position of 0 is not saved, so an earlier saved position is kept.
                    if (currentPosition > 0) {
                        this.resumePosition = currentPosition;
                    }
                }
                this.videoPlayer.pause();
            }
        }
    }

    /**
     * 从暂停恢复播放。
     */
    @Override
    public final void onResume() {
        super.onResume();
        MediaController.MediaPlayerControl vp = videoPlayer;
        if (vp != null) {
            if (drillActive) {
                MediaController.MediaPlayerControl videoPlayer = this.videoPlayer;
                // Resumes only during an active drill; if there was no earlier pause, it seeks to
                // 0.
                videoPlayer.seekTo(resumePosition);
                videoPlayer.start();
            }
        }
    }

    /**
     * 开始训练时开始播放视频。
     */
    @Override
    public final void startDrill() {
        super.startDrill();
        MediaController.MediaPlayerControl vp = videoPlayer;
        if (vp != null) {
            vp.start();
        }
        // Records a 100-point hit as soon as playback starts.
        onHit(false,100);
    }

    /**
     * 根据入口为 TXP 显示自定义结束屏幕或降级到默认结束屏幕。
     */
    @Override
    public final void showDrillEndView() {
        AbstractProfileBinding binding = this.endScreenBinding;
        if (binding != null && isTxpEntrance()) {
            binding.getRoot().setVisibility( View.VISIBLE);
        } else {
            super.showDrillEndView();
            DrillEndView drillEndView = getDrillEndView();
            if (drillEndView != null && drillEndView.getDrill_end_iv_share_video() != null) {
                // The share-video button is hidden on the default end screen.
                getDrillEndView().getDrill_end_iv_share_video().setVisibility( View.INVISIBLE);
            }
        }
    }

    @Override
    public final void endDrill() {
        super.endDrill();
    }

    /**
     * 检查入口是否为 txp 以决定 UI 行为。
     */
    public final boolean isTxpEntrance() {
        BaseDrill baseDrill = getDrillData();
        // Putting the literal first means a null entrance gives false instead of throwing.
        return (baseDrill != null) && "txp".equals(baseDrill.entrance);
    }

    /**
     * 标记记录为完成并结束训练。
     */
    public static void completeRecordAndEnd(LessonVideoDrill drill) {
        // The complete flag is set before endDrill, so the flag is already on the record when
        // endDrill runs.
        drill.getRecord().setIs_complete(1);
        drill.endDrill();
    }

}
