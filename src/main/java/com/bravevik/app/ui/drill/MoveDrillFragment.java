/*
 * Runs a follow-along video drill: a cached local video plays while each detected pose is compared
 * with timed key frames, each upcoming frame slides across the screen on a recycled MoveView, and
 * matches are counted and rewarded with sounds and stars. initScene builds the ten views, the
 * stars and the video, and startDrill resets the key-frame cursors and creates a MoveDetect from
 * resolveMoveConfig. Each animation tick moves currentKeyFrameIndex past expired frames and
 * positions the views, while detectHit scores incoming poses from that cursor and findMissedFrame
 * marks frames from missedScanIndex onward as missed. Elapsed time is the video position while it
 * plays, so every key-frame window follows the video. Playback speed comes from SettingsCache and
 * is applied to mediaPlayer once that is set.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.graphics.Rect;
import android.media.MediaPlayer;
import android.media.PlaybackParams;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.ImageView;
import android.widget.MediaController;
import android.widget.VideoView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.airbnb.lottie.LottieAnimationView;
import com.akexorcist.roundcornerprogressbar.RoundCornerProgressBar;
import com.fenratia.gkid.utils.DebouncedClickListener;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.MoveDetect;
import com.fenratia.gsport.model.Drill;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.move.KeyFrame;
import com.fenratia.gsport.model.move.KeyFrameImport;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.ui.base.VideoCompletionDispatcher;
import com.fenratia.gsport.ui.base.SwitchRunnable;
import com.fenratia.gsport.ui.base.AnimatedDrillScreen;
import com.bravevik.app.R;
import com.bravevik.app.ui.detail.PreparedListener;
import com.bravevik.app.widegt.MoveSpeedDialog;
import com.bravevik.app.widegt.MoveView;
import com.white.progressview.CircleProgressView;

import app.detect.SettingsCache;
import app.detect.OrientationState;
import app.detect.ViewScaler;
import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import app.geometry.AppUtils;
import skeleton.SkeletonJoint;
import graphics.CameraStateHelper;

import java.util.ArrayList;
import java.util.Locale;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MoveDrillFragment extends DrillBaseActivity {

    /**
     * Tasks submitted here run one at a time, in submission order, off the UI thread; onDestroy
     * shuts it down, after which further submits are rejected under the ExecutorService contract.
     */
    public final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Number of MoveView instances, built once and recycled: onAnimationUpdate draws key frame i
     * on view i % 10, so at most ten consecutive key frames are on screen at once.
     */
    public final int moveViewCount = 10;
    public ConstraintLayout moveViewLayer;
    /**
     * Built lazily by resolveMoveConfig only when the current drill carries no MoveConfig, then
     * reused for the rest of the fragment's life.
     */
    public Drill.MoveConfig defaultMoveConfig = null;

    public ArrayList<ImageView> starImages;
    /**
     * Only showNextStar raises it and initScene resets it to 0; onHit compares it with the
     * hit-rate thresholds.
     */
    public int shownStarCount; // 已显示的星星数量，0 表示全部隐藏，1 表示第1颗星可见，...5 表示第5颗星可见

    public ArrayList<MoveView> moveViews;
    /**
     * Treated as sorted by HumanResult mills: the skip loop in onAnimationUpdate stops at the
     * first unexpired frame and drawObject stops as soon as the time gap grows, so out-of-order
     * frames would be passed over.
     */
    public ArrayList<KeyFrame> keyFrames;
    /**
     * First key frame whose display window has not yet ended; reset to 0 by startDrill and
     * createMoveViews and moved forward only by onAnimationUpdate. It starts both the view window
     * and detectHit's scan.
     */
    public int currentKeyFrameIndex;
    public MoveDetect moveDetector;

    public VideoView videoView;
    public MediaController.MediaPlayerControl videoControl;
    public MediaPlayer mediaPlayer;
    /**
     * Last positive video position captured by onPause while playing; onResume seeks back to it,
     * so a pause at position 0 keeps the earlier value.
     */
    public int savedPosition = 0;
    public RoundCornerProgressBar progressBar;
    /**
     * Lower bound of findMissedFrame's scan, set one past the last frame it reported missed, so
     * that method reports each frame at most once.
     */
    public int missedScanIndex;
    /**
     * Set after the speed dialog is shown and cleared by its dismiss listener; Q0 returns it.
     */
    public boolean speedDialogOpen = false;

    public ConstraintLayout moveContainer;
    /**
     * Built on the first tick that positions an unmatched frame and kept afterwards, so it holds
     * the canvas size and orientation of that moment.
     */
    public ViewScaler.ScaleSpec scaleConfig;

    /**
     * Returns the drill's combo_to_color when a drill is set and that value is non-zero, otherwise
     * 2.
     */
    public final int V0() {
        return currentDrill != null && currentDrill.getCombo_to_color() != 0 ? currentDrill.getCombo_to_color() : 2;
    }

    /**
     * True only outside live and challenge modes and for any event_type other than "dance_game";
     * when false, getPlaybackSpeed reports 1.
     */
    public final boolean isSpeedControlEnabled() {
        return !isInLive() && !isChallengeMode() && !"dance_game".equals(getDrillData().event_type);
    }

    /**
     * speedView is only shown again when sceneBuilt is set and speed control is enabled.
     */
    @Override
    public final void animShowExit() {
        super.animShowExit();
        if (sceneBuilt && isSpeedControlEnabled()) {
            speedView.setAlpha(1f);
            speedView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public final void findViews() {
        super.findViews();

        moveViewLayer = findViewById(R.id.cl_move_view_layer);
        ConstraintLayout vi_motion_track = findViewById(R.id.vi_motion_track);
        ImageView ivMove = findViewById(2131363282);
        CircleProgressView circleProgress = findViewById(2131362489);
        progressBar = findViewById(R.id.pb);
        moveContainer = findViewById(R.id.cl_move_container);
        // Without speed control, speedView gets no label and no click listener here.
        if (isSpeedControlEnabled()) {
            speedView.setVisibility(View.VISIBLE);
            updateSpeedLabel(getPlaybackSpeed());
            speedView.setOnClickListener(new DebouncedClickListener() {
                @Override
                public final void onNoDoubleClick(View v) {
                    // Clicks are ignored until sceneBuilt is set.
                    if (!sceneBuilt) {
                        return;
                    }
                    MoveSpeedDialog dialog = new MoveSpeedDialog(getActivity());
                    // The chosen level goes to onSpeedSelected, which relabels speedView and
                    // reapplies the player speed.
                    dialog.setSpeedListener(speedLevel -> onSpeedSelected(speedLevel));
                    // speedDialogOpen is cleared on every dismiss. speedView is restored only if sceneBuilt still
                    // holds.
                    dialog.setOnDismissListener(dialog1 -> {
                        speedDialogOpen = false;
                        if (sceneBuilt) {
                            speedView.setAlpha(1f);
                            speedView.setVisibility(View.VISIBLE);
                        }
                    });
                    dialog.show();
                    // Marked open after show, so Q0 reports true while the dialog is up.
                    speedDialogOpen = true;
                }
            });
        }
    }

    /**
     * Reports whether the speed dialog is currently open, as tracked by speedDialogOpen.
     */
    public final boolean Q0() {
        if (speedDialogOpen) {
            return true;
        }
        return false;
    }

    @Override
    public final void initScene() {
        super.initScene();

        // ClearUiTask is queued on the single background executor, so it runs after any earlier
        // submitted task and does not block the rest of scene setup.
        executor.submit(new ClearUiTask(this, 18));

        if (zoneView != null) {
            zoneView.setVisibility(View.GONE);
        }
        if (cornerPanel != null) {
            // During the drill cornerPanel is anchored to the bottom-start corner. endDrill anchors it back
            // to top-end, so the two blocks must unset each other's constraints.
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cornerPanel.getLayoutParams();
            lp.topToTop = ConstraintLayout.LayoutParams.UNSET;
            lp.startToStart = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.endToEnd = ConstraintLayout.LayoutParams.UNSET;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomMargin = dpToPx(10);
            lp.setMarginStart(dpToPx(22));
            cornerPanel.setLayoutParams(lp);
        }
        if (moveContainer != null) {
            moveContainer.setVisibility(View.VISIBLE);
        }
        if (moveViewLayer != null) {
            moveViewLayer.setVisibility(View.VISIBLE);
        }
        // Builds the ten move views on the first call; every call resets them and both key-frame
        // cursors, so a re-initialised scene starts from empty views.
        createMoveViews();

        // Star views are looked up once and reused on later scene inits.
        if (starImages == null) {
            starImages = new ArrayList<>();
            starImages.add((ImageView) findViewById(R.id.iv_star_1));
            starImages.add((ImageView) findViewById(R.id.iv_star_2));
            starImages.add((ImageView) findViewById(R.id.iv_star_3));
            starImages.add((ImageView) findViewById(R.id.iv_star_4));
            starImages.add((ImageView) findViewById(R.id.iv_star_5));
        }
        // Each star is scaled to 0 and hidden, and shownStarCount then drops to 0, so showNextStar
        // starts again from the first star.
        for (ImageView iv : starImages) {
            AnimatedDrillScreen.animateScale(iv, 0.0f, 0L, null);
            iv.setVisibility(View.GONE);
        }
        moveContainer.setVisibility(View.VISIBLE);
        shownStarCount = 0;

        // 加载视频，设置播放状态，观察播放进度
        setupVideo();
    }

    @Override
    public final void initViewStub() {
        super.initViewStub();
        inflateViewStub(R.id.view_stub_score_track);
        inflateViewStub(R.id.view_stub_widget_track);
    }

    @Override
    public void startDrill() {

        // Cursors and a fresh MoveDetect built from resolveMoveConfig are set before
        // super.startDrill, so a restarted drill scores from the first key frame with no earlier
        // match state.
        currentKeyFrameIndex = 0;
        missedScanIndex = 0;
        moveDetector = new MoveDetect(resolveMoveConfig());

        super.startDrill();

        // At 1x the player keeps its default rate; applyPlaybackSpeed does nothing anyway while
        // mediaPlayer is null.
        if (getPlaybackSpeed() != 1.0) {
            applyPlaybackSpeed();
        }

        // The speed is recorded on every start, 1 included, and updated again by onSpeedSelected.
        getRecord().setSpeed_rate(getPlaybackSpeed());
        if (videoControl != null) {
            videoControl.start();
        }
    }

    /**
     * Suspend failures are logged and swallowed, so onDestroy still goes on to shut the executor
     * down.
     */
    public void suspendVideo() {
        try {
            if (videoView != null) {
                videoView.suspend();
            }
        } catch (Exception e) {
            LogUtils.exception("MoveActivity", e);
        }
    }

    @Override
    public void endDrill() {
        super.endDrill();
        if (zoneView != null) {
            zoneView.setVisibility(View.VISIBLE);
        }
        // Restores the top-end anchoring that initScene cleared, with 12dp margins.
        if (cornerPanel != null) {
            ConstraintLayout.LayoutParams lp = (ConstraintLayout.LayoutParams) cornerPanel.getLayoutParams();
            lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.startToStart = ConstraintLayout.LayoutParams.UNSET;
            lp.endToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
            lp.bottomToBottom = ConstraintLayout.LayoutParams.UNSET;
            lp.topMargin = dpToPx(12);
            lp.setMarginEnd(dpToPx(12));
            cornerPanel.setLayoutParams(lp);
        }
        if (moveContainer != null) {
            moveContainer.setVisibility(View.GONE);
        }
        if (moveViewLayer != null) {
            moveViewLayer.setVisibility(View.GONE);
        }
        // Animates cv_camera back to scale 1 with square corners, undoing expandCameraCard.
        shrinkCameraCard();
    }

    @Override
    public final void startPrepareCountDown() {
        super.startPrepareCountDown();
        // expandCameraCard shrinks cv_camera to 0.3 scale with 43.5dp rounded corners.
        expandCameraCard();
    }

    /**
     * On the first call builds each MoveView with a perfect and a nice Lottie overlay sized 182 by
     * 102 units, scaled to the canvas for the drill's orientation; both overlays go into
     * lottieForeLayout and the lottieFore list, start INVISIBLE and hide again when their
     * animation ends.
     */
    public void createMoveViews() {
        if (this.moveViews == null) {
            this.moveViews = new ArrayList<>(this.moveViewCount);
            for (int i = 0; i < this.moveViewCount; i++) {
                MoveView moveView = new MoveView(getContext());

                int statusOffsetY = (int) AppUtils.scalePortraitValue(13.5f, getCanvasHeight(), getDrillData().orientation);

                LottieAnimationView perfectLottie = new LottieAnimationView(this.activity);
                int lottieWidth = (int) AppUtils.scaleLandscapeValue(182, getCanvasWidth(), getDrillData().orientation);
                int lottieHeight = (int) AppUtils.scalePortraitValue(102, getCanvasHeight(), getDrillData().orientation);
                ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(lottieWidth, lottieHeight);
                lp.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topMargin = statusOffsetY;
                perfectLottie.setLayoutParams(lp);
                perfectLottie.setAnimation("lottie/move/perfect/data.json");
                perfectLottie.setImageAssetsFolder("lottie/move/perfect/images/");
                // PerfectHideListener sets the overlay back to INVISIBLE at animation end, so it
                // is visible only while it plays.
                perfectLottie.addAnimatorListener(
                        new PerfectHideListener(perfectLottie));
                perfectLottie.setVisibility(View.INVISIBLE);
                lottieForeLayout.addView(perfectLottie);
                lottieFore.add(perfectLottie);

                LottieAnimationView niceLottie = new LottieAnimationView(activity);
                lp = new ConstraintLayout.LayoutParams(lottieWidth, lottieHeight);
                lp.startToEnd = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topToTop = ConstraintLayout.LayoutParams.PARENT_ID;
                lp.topMargin = statusOffsetY;
                niceLottie.setLayoutParams(lp);
                niceLottie.setAnimation("lottie/move/nice/data.json");
                niceLottie.setImageAssetsFolder("lottie/move/nice/images/");
                niceLottie.addAnimatorListener(
                        new NiceHideListener(niceLottie));
                niceLottie.setVisibility(View.INVISIBLE);
                lottieForeLayout.addView(niceLottie);
                lottieFore.add(niceLottie);

                moveView.setLvPerfect(perfectLottie);
                moveView.setLvNice(niceLottie);

                moveViews.add(moveView);
                moveViewLayer.addView(moveView);
            }
        }

        // 保持少量view循环使用
        for (MoveView moveView : moveViews) {
            // Views are reset rather than recreated, so later drills reuse the same ten views and
            // overlays.
            moveView.reset();
        }
        // reset index
        currentKeyFrameIndex = 0;
        missedScanIndex = 0;
    }

    /**
     * Reveals one more star per call, up to starImages.size(). Example: with shownStarCount 2,
     * star index 2 (the third star) is handed to a SwitchRunnable on the UI thread and the count
     * becomes 3; at 5 the call just returns.
     */
    public final void showNextStar() {
        if (shownStarCount >= starImages.size()) {
            return; // 已经全部显示
        }
        // The index is captured and the count raised before posting, so two quick calls reveal two
        // different stars.
        final int showingStarIndex = shownStarCount;
        shownStarCount++;
        runOnUiThread(new SwitchRunnable(showingStarIndex, 6, this));
    }

    @Override
    public final void onPause() {
        super.onPause();

        // The position is saved only while the video is playing and only when positive; the video
        // is then paused.
        if (videoControl != null) {
            if (videoControl.isPlaying()) {
                if (videoControl != null) {
                    int currentPosition = videoControl.getCurrentPosition();
                    if (currentPosition > 0) {
                        savedPosition = currentPosition;
                    }
                }
                videoControl.pause();
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();

        if (videoControl != null) {
            // Playback resumes only during an active drill, from savedPosition (0 if no pause was
            // saved).
            if (drillActive) {
                videoControl.seekTo(savedPosition);
                videoControl.start();
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();

        suspendVideo();
        // The video is suspended first, then the executor stops accepting work; tasks already
        // queued still run.
        executor.shutdown();
    }

    @Override
    public final boolean needUpdateView() {
        if (drillActive) {// 训练中始终刷新，用来显示进度条
            return true;
        }
        return super.needUpdateView();
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator animation) {
        super.onAnimationUpdate(animation);

        if (drillActive) {
            if (videoControl != null) {
                int progress = 0;
                int duration = videoControl.getDuration();
                // Progress is in thousandths of the duration: 30000 ms into a 120000 ms video
                // gives 250. A non-positive duration, as before it is known, leaves 0 and avoids
                // dividing by zero.
                if (duration > 0) {
                    progress = (int) (videoControl.getCurrentPosition() * 1000L / duration);
                }

                progressBar.setProgress(progress);
            }

            // 跳过已经超过展示时间的关键帧
            int index = currentKeyFrameIndex;
            // Advances the cursor past frames whose display window has ended: a frame at 5000 ms
            // with delayShowMills 800 is skipped once elapsed passes 5800. This loop only moves it
            // forward.
            while (index < keyFrames.size()
                    && keyFrames.get(index).getHumanResult().getMills() + resolveMoveConfig().getDelayShowMills() < getElapsedMills()) {
                index++;
                currentKeyFrameIndex = index;
                LogUtils.debug("MoveActivity",
                        "moveToCurrentFrame() keyFrameIndex = " + currentKeyFrameIndex + ", elapsed mills = " + getElapsedMills());
            }

            // 更新当前展示中的关键帧视图，视图按下标循环使用
            long elapsedMills = getElapsedMills();
            // Walks the ten-frame window from the cursor; frame i uses view i % 10, so when the
            // cursor moves on, the freed view is taken by the frame nine places ahead. Example:
            // cursor 12 draws frames 12 to 21 on views 2 to 9, then 0 and 1.
            for (int i = currentKeyFrameIndex; i < currentKeyFrameIndex + moveViewCount; i++) {
                MoveView moveView = moveViews.get(i % moveViewCount);
                // Slots past the last key frame are reset.
                if (i >= keyFrames.size()) {
                    moveView.reset();
                } else {
                    KeyFrame keyFrame = keyFrames.get(i);
                    // Frames whose display window has not begun (mills minus earlyShowMills still
                    // ahead) are reset rather than drawn.
                    if (keyFrame.getHumanResult().getMills() - resolveMoveConfig().getEarlyShowMills() > elapsedMills) {
                        moveView.reset();
                    } else if (!keyFrame.isMatched(resolveMoveConfig())) {
                        long mills = keyFrame.getHumanResult().getMills();
                        long showStartMills = mills - resolveMoveConfig().getEarlyShowMills();
                        long showEndMills = mills + resolveMoveConfig().getDelayShowMills();
                        ViewScaler.ScaleSpec spec = scaleConfig;
                        // Reference spec: a 182-unit square view against a 667 by 375 base in
                        // landscape or 375 by 667 in portrait, with the current canvas size.
                        if (spec == null) {
                            if (OrientationState.landscape) {
                                spec = new ViewScaler.ScaleSpec();
                                spec.baseX = 667.0F;
                                spec.baseY = 375.0F;
                                spec.targetWidth = 182.0F;
                                spec.targetHeight = 182.0F;
                                spec.refWidth = getCanvasWidth();
                                spec.refHeight = getCanvasHeight();
                            } else {
                                spec = new ViewScaler.ScaleSpec();
                                spec.baseX = 375.0F;
                                spec.baseY = 667.0F;
                                spec.targetWidth = 182.0F;
                                spec.targetHeight = 182.0F;
                                spec.refWidth = getCanvasWidth();
                                spec.refHeight = getCanvasHeight();
                            }
                            scaleConfig = spec;
                        }
                        Context context = getContext();
                        float viewWidth = spec.targetWidth;
                        // The view slides left linearly across the display window. Example:
                        // earlyShow 2000, delayShow 800 and a frame at 10000 ms give a window of
                        // 8000 to 10800; with canvas width 1920 and scaled width 300, translationX
                        // is 0 at 8000, about -1586 at 10000 and -2220 at 10800.
                        float scaledViewWidth = DensityUtils.dp2px(context, spec.scaleFactor(context) * viewWidth);
                        // 从右向左移动，到达关键帧时间时位于左侧
                        moveView.setTranslationX((getCanvasWidth() + scaledViewWidth) * (showStartMills - elapsedMills) / (showEndMills - showStartMills));
                    } else if (!moveView.isNiceShowed()) {
                        // A matched frame starts its nice animation once, passing isPerfect;
                        // isNiceShowed stops replays on later ticks.
                        moveView.showNice(keyFrame.isPerfect());
                    }
                }
            }
        }
    }

    @Override
    public final long getMaxScreencapSeconds() {
        return 600L; // 边看边练，10分钟
    }

    @Override
    public final long getTimeOneDrill() {
        // The longer of the video duration and the base drill time; before the video is prepared
        // its duration is not yet known, so the base value wins.
        if (videoControl != null) {
            return Math.max(videoControl.getDuration(), super.getTimeOneDrill());
        }
        return super.getTimeOneDrill();
    }

    @Override
    public final long getElapsedMills() {
        // While the video plays, time is its playback position, so key-frame timing follows the
        // video through seeks and speed changes; otherwise the base clock is used.
        if (videoControl != null && videoControl.isPlaying()) {
            return videoControl.getCurrentPosition();
        }
        return super.getElapsedMills();
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // Marks the base ModelPara for move detection before returning it.
        modelPara.setMove(true);
        return modelPara;
    }

    /**
     * Scans unmatched key frames from the cursor, mapping each frame's getMatchState code through
     * CameraStateHelper.ordinalOf. Mapped 1 hands over to findMissedFrame, mapped 2 scores the
     * incoming pose, and any other value, or a 2 that still does not match, moves on to the next
     * frame. Returns the frame that just matched, a missed frame, or null.
     */
    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect bodyRect, HumanResult humanResult) {

        Drill.MoveConfig cfg = resolveMoveConfig();

        for (int i = currentKeyFrameIndex; i < keyFrames.size(); i++) {

            KeyFrame keyFrame = keyFrames.get(i);
            if (keyFrame.isMatched(cfg)) {
                continue; // skip, 继续判断下一帧
            }
            int matchState = getMatchState(keyFrame);
            matchState = CameraStateHelper.ordinalOf(matchState);

            if (matchState == 1) {
                return findMissedFrame(action); // 检查之前的关键帧是否漏扫
            } else if (matchState == 2) {

                // The frame keeps the lowest calc value seen over all poses compared with it.
                float m = this.moveDetector.calc(keyFrame.getHumanResult(), humanResult);
                if (m < keyFrame.getMatchScore()) {
                    keyFrame.setMatchScore(m);
                }
                if (keyFrame.isMatched(cfg)) {
                    keyFrame.setMatchMills(getElapsedMills());
                    // A perfect match doubles the action's score (10 becomes 20) and counts as
                    // perfect; any other match counts as nice. A positive matchMills also makes
                    // findMissedFrame skip the frame.
                    if (keyFrame.isPerfect()) {
                        action.setScore(action.getScore(getRecord()) * 2);
                        getRecord().addPerfect_count(1);
                    } else {
                        getRecord().addNice_count(1);
                    }
                    ArrayList<ObjectModel> objectModels = new ArrayList<ObjectModel>();
                    // 不需要返回多余的数据
                    objectModels.add(keyFrame.copy().setHumanResult(null));
                    action.setTarget_object(objectModels);
                    return keyFrame;
                }
            }
        }
        // Reached when no frame matched this pose, including when the cursor is already past the
        // end.
        return findMissedFrame(action);
    }

    /**
     * Scans from missedScanIndex up to and including the cursor, skipping frames with a positive
     * matchMills. The first frame mapped to 1 or 2 ends the scan with null; the first mapped to 3
     * is marked missed, becomes the action's target and moves missedScanIndex past it. Example:
     * missedScanIndex 3, cursor 5, frame 3 matched and frame 4 mapped to 3: frame 4 is returned
     * and the index becomes 5.
     */
    public final KeyFrame findMissedFrame(Action action) {
        for (int i = missedScanIndex; i <= currentKeyFrameIndex && i < keyFrames.size(); i++) {
            KeyFrame keyFrame = keyFrames.get(i);
            if (keyFrame.getMatchMills() > 0) {
                continue; // 已经匹配过
            }
            int state = CameraStateHelper.ordinalOf(getMatchState(keyFrame));
            if (state == 1 || state == 2) {
                return null;
            } else if (state == 3) {
                missedScanIndex = i + 1;
                keyFrame.setMissed(true);
                ArrayList<ObjectModel> objectModels = new ArrayList<ObjectModel>();
                // 不需要返回多余的数据
                objectModels.add(keyFrame.copy().setHumanResult(null));
                action.setTarget_object(objectModels);
                return keyFrame;
            }
        }
        return null;
    }

    /**
     * Builds a HumanResult from an imported skeleton, or returns null when it has none. The n-th
     * imported point takes joint SkeletonJoint.values()[n], so list order decides which body point
     * each entry fills; a list longer than SkeletonJoint.values() throws
     * ArrayIndexOutOfBoundsException.
     */
    public final HumanResult buildHumanResult(KeyFrameImport keyFrameImport, int screenWidth, int screenHeight) {
        if (keyFrameImport.getSke() == null) {
            return null;
        }
        HumanResult humanResult = new HumanResult();
        PointF[] keyPoints = new PointF[14];
        float[] visibles = new float[14];
        int jointIndex = 0;
        // 导入的骨骼点按顺序对应到人体关键点
        for (KeyFrameImport.SkeBean bean : keyFrameImport.getSke()) {
            HumanResult.BodyIndexExt bodyIndex;
            // The ordinal of values()[jointIndex] is jointIndex itself; positions 0 to 26 each
            // pick a BodyIndexExt and anything else falls back to head.
            switch (SkeletonJoint.values()[jointIndex].ordinal()) {
                case 0:
                    bodyIndex = HumanResult.BodyIndexExt.head;
                    break;
                case 1:
                    bodyIndex = HumanResult.BodyIndexExt.neck;
                    break;
                case 2:
                    bodyIndex = HumanResult.BodyIndexExt.left_shoulder;
                    break;
                case 3:
                    bodyIndex = HumanResult.BodyIndexExt.left_elbow;
                    break;
                case 4:
                    bodyIndex = HumanResult.BodyIndexExt.left_hand;
                    break;
                case 5:
                    bodyIndex = HumanResult.BodyIndexExt.right_shoulder;
                    break;
                case 6:
                    bodyIndex = HumanResult.BodyIndexExt.right_elbow;
                    break;
                case 7:
                    bodyIndex = HumanResult.BodyIndexExt.right_hand;
                    break;
                case 8:
                    bodyIndex = HumanResult.BodyIndexExt.left_buttocks;
                    break;
                case 9:
                    bodyIndex = HumanResult.BodyIndexExt.left_knee;
                    break;
                case 10:
                    bodyIndex = HumanResult.BodyIndexExt.left_foot;
                    break;
                case 11:
                    bodyIndex = HumanResult.BodyIndexExt.right_buttocks;
                    break;
                case 12:
                    bodyIndex = HumanResult.BodyIndexExt.right_knee;
                    break;
                case 13:
                    bodyIndex = HumanResult.BodyIndexExt.right_foot;
                    break;
                case 14:
                    bodyIndex = HumanResult.BodyIndexExt.NOSE;
                    break;
                case 15:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_EYE;
                    break;
                case 16:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_EYE;
                    break;
                case 17:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_EAR;
                    break;
                case 18:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_EAR;
                    break;
                case 19:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_BIG_TOE;
                    break;
                case 20:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_HEEL;
                    break;
                case 21:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_BIG_TOE;
                    break;
                case 22:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_HEEL;
                    break;
                case 23:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_THUMB;
                    break;
                case 24:
                    bodyIndex = HumanResult.BodyIndexExt.RIGHT_MIDDLE_FINGER;
                    break;
                case 25:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_THUMB;
                    break;
                case 26:
                    bodyIndex = HumanResult.BodyIndexExt.LEFT_MIDDLE_FINGER;
                    break;
                default:
                    bodyIndex = HumanResult.BodyIndexExt.head;
                    break;
            }
            int ordinal = bodyIndex.ordinal();
            // Each point is stored at its BodyIndexExt ordinal, not at its list position. Only the
            // 14 body points are kept, as MoveDetect.calc reads no more. A non-numeric x, y or
            // score throws NumberFormatException.
            if (ordinal < keyPoints.length) {
                keyPoints[ordinal] = new PointF(Float.parseFloat(bean.getX()), Float.parseFloat(bean.getY()));
                visibles[ordinal] = Float.parseFloat(bean.getScore());
            }
            jointIndex++;
        }
        humanResult.setBodyKeyPoints(keyPoints);
        humanResult.setBodyVisibles(visibles);
        // Time is truncated to whole milliseconds (1234.9 becomes 1234); a null time_ms throws
        // NullPointerException on doubleValue.
        humanResult.setMills((long) keyFrameImport.getTime_ms().doubleValue());
        // Points are adjusted with both the screen size and the drill's key-frame video size, so
        // currentDrill must be set.
        humanResult.adjustToScreenPointsMin(screenWidth, screenHeight, currentDrill.getKey_frame_video_width(), currentDrill.getKey_frame_video_height());
        return humanResult;
    }

    /**
     * Classifies a frame against the current time. With mills 5000, earlyMills 300 and delayMills
     * 500: elapsed 4600 gives 2, 4800 gives 3 (5 once matched), 5600 gives 4; no skeleton gives 1.
     * Time checks come first, so a matched frame outside its window reports 2 or 4. Callers map
     * the code through CameraStateHelper.ordinalOf before testing it.
     */
    public final int getMatchState(KeyFrame keyFrame) {
        if (keyFrame.getHumanResult() == null) {
            return 1;
        }
        long elapsedMills = getElapsedMills();
        Drill.MoveConfig cfg = resolveMoveConfig();
        if (elapsedMills < keyFrame.getHumanResult().getMills() - cfg.getEarlyMills()) {
            return 2; // 还没到可以匹配的时间
        }
        if (elapsedMills > keyFrame.getHumanResult().getMills() + cfg.getDelayMills()) {
            return 4; // 已经超过可以匹配的时间
        }
        if (keyFrame.isMatched(cfg)) {
            return 5;
        }
        // 此时就是在匹配误差范围内
        return 3;
    }

    public void expandCameraCard() {
        // Pivot at the right edge, 20dp above the bottom, so the card shrinks toward that corner.
        cv_camera.setPivotX(getCanvasWidth());
        cv_camera.setPivotY(getCanvasHeight() - DensityUtils.dp2px(getContext(), 20));
        animateCardScale(null, cv_camera, dpToPx(43.5f));
    }

    public void shrinkCameraCard() {
        animateCardScale(cv_camera, null, dpToPx(43.5f));
    }

    /**
     * Plays all scale and radius animators together over 1000 ms from each card's current values:
     * cv_out goes to 0.3 scale with the given corner radius, cv_in back to 1 with radius 0; either
     * may be null.
     */
    public static void animateCardScale(CardView cv_in, CardView cv_out, float radius) {
        AnimatorSet animatorSet = new AnimatorSet();
        if (cv_out != null) {
            animatorSet.play(ObjectAnimator.ofFloat(cv_out, "scaleX", cv_out.getScaleX(), 0.3f));
            animatorSet.play(ObjectAnimator.ofFloat(cv_out, "scaleY", cv_out.getScaleY(), 0.3f));
            animatorSet.play(ObjectAnimator.ofFloat(cv_out, "radius", cv_out.getRadius(), radius));
        }
        if (cv_in != null) {
            animatorSet.play(ObjectAnimator.ofFloat(cv_in, "scaleX", cv_in.getScaleX(), 1.0f));
            animatorSet.play(ObjectAnimator.ofFloat(cv_in, "scaleY", cv_in.getScaleY(), 1.0f));
            animatorSet.play(ObjectAnimator.ofFloat(cv_in, "radius", cv_in.getRadius(), 0f));
        }
        animatorSet.setDuration(1000);
        animatorSet.start();
    }

    /**
     * Points videoView at the cached local copy of the drill video and wires the prepared and
     * completion handlers; initScene calls it after findViews has set progressBar.
     */
    public void setupVideo() {
        videoView = findViewById(R.id.vv);
        videoView.setVisibility(View.VISIBLE);

        videoView.setVideoPath(buildLocalVideoPath(currentDrill.getVideo_url()));

        videoView.setOnPreparedListener(new PreparedListener(this, 2));

        videoView.setOnCompletionListener(new VideoCompletionDispatcher(this, 3));

        // Returning true marks every playback error as handled, so VideoView shows no error dialog
        // of its own.
        videoView.setOnErrorListener((mp, what, extra) -> true);

        videoView.seekTo(1);
        // videoControl is set only here; until then every videoControl-guarded path falls back to
        // base timing and progress.
        videoControl = videoView;

        progressBar.setProgress(0);
    }

    /**
     * The drill's own MoveConfig wins; otherwise a default is built once. In landscape its early
     * and delay show margins are stretched by 16/9 (900 ms becomes 1600 ms), and orientation is
     * read only when the default is first built.
     */
    public final Drill.MoveConfig resolveMoveConfig() {
        if (currentDrill != null && currentDrill.getMoveConfig() != null) {
            return currentDrill.getMoveConfig();
        }
        if (defaultMoveConfig == null) {
            defaultMoveConfig = new Drill.MoveConfig();
            if (OrientationState.landscape) {
                defaultMoveConfig.setEarlyShowMills(defaultMoveConfig.getEarlyShowMills() * 16 / 9);
                defaultMoveConfig.setDelayShowMills(defaultMoveConfig.getDelayShowMills() * 16 / 9);
            }
        }
        return defaultMoveConfig;
    }

    /**
     * Only the last path segment of the URL is kept and placed in the "move" cache directory, so a
     * URL ending in clip.mp4 maps to that directory plus "/clip.mp4"; two URLs with the same file
     * name share one path.
     */
    public final String buildLocalVideoPath(String videoUrl) {
        Uri uri = Uri.parse(videoUrl);
        String fileName = uri.getLastPathSegment();
        String dir = AppFileUtils.getCachePath(getContext(), "move");
        return dir + "/" + fileName;
    }

    /**
     * One decimal place, e.g. 1.5 gives "1.5X"; the plain icon appears only at exactly 1.
     */
    public final void updateSpeedLabel(float speed) {
        speedView.setText(String.format(Locale.CHINA, "%.1fX", speed));
        speedView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, speed == 1f ? R.drawable.move_btn_one : R.drawable.move_btn_speed, 0, 0);
    }

    /**
     * Disabled speed control always gives 1; otherwise the stored setting from SettingsCache.
     */
    public final float getPlaybackSpeed() {
        if (!isSpeedControlEnabled()) {
            return 1f;
        }
        return SettingsCache.getMoveSpeed(getContext());
    }

    /**
     * Only the label uses speedLevel directly; applyPlaybackSpeed reads getPlaybackSpeed, so the
     * player gets whatever SettingsCache returns. With no video yet, the record is not updated
     * either.
     */
    private void onSpeedSelected(float speedLevel) {
        updateSpeedLabel(speedLevel);
        if (videoControl == null) {
            return;
        }
        applyPlaybackSpeed();
        getRecord().setSpeed_rate(speedLevel);
    }

    /**
     * No-op until mediaPlayer is set and below API 23, where PlaybackParams is unavailable; a
     * failing setPlaybackParams is logged, not thrown.
     */
    public void applyPlaybackSpeed() {
        if (mediaPlayer == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= 23) {
            PlaybackParams params = new PlaybackParams();
            params.setSpeed(getPlaybackSpeed());
            try {
                mediaPlayer.setPlaybackParams(params);
            } catch (Throwable e) {
                LogUtils.exception("MoveActivity", e);
            }
        }
    }

    /**
     * Interrupt actions and missed frames skip sound, stars and advanceInteraction(401).
     */
    @Override
    public final void onHit(Interaction interaction, Action action, ObjectModel model) {
        super.onHit(interaction, action, model);

        // 中断动作和漏扫不计入命中
        if (!(action instanceof InterruptAction) && !model.isMissed()) {
            // Sound and stars come only with non-error hits; an error hit still advances the
            // interaction.
            if (!action.isIs_error()) {
                if (((KeyFrame) model).isPerfect()) {
                    playSuccessSound(1);
                } else {
                    playSuccessSound();
                }
                // 按命中率显示星星数量
                int keyFrameCount = keyFrames.size();
                int hitCount = getRecord().getSucc_count();
                if (keyFrameCount != 0) {
                    double succRate = (double) hitCount / keyFrameCount;
                    // At most one star per hit, from the highest threshold whose star is not yet
                    // shown. Example: 20 frames and 11 hits give 0.55, which passes the 0.5 branch
                    // while fewer than 3 stars show; a rate above 0.9 with no stars yet still adds
                    // only one.
                    if (succRate >= 0.9 && shownStarCount < 5) {
                        showNextStar();
                    } else if (succRate >= 0.7 && shownStarCount < 4) {
                        showNextStar();
                    } else if (succRate >= 0.5 && shownStarCount < 3) {
                        showNextStar();
                    } else if (succRate >= 0.3 && shownStarCount < 2) {
                        showNextStar();
                    } else if (succRate >= 0.1 && shownStarCount < 1) {
                        showNextStar();
                    }
                }
            }
            advanceInteraction(401);
        }
    }

    @Override
    public final void onTimeout(Interaction interaction, Action action) {
        super.onTimeout(interaction, action);
        // Timeouts advance with 402 where counted hits use 401.
        advanceInteraction(402);
    }

    /**
     * This and the next three overrides are empty and do not call super, so the base
     * implementations of these sounds are not run for this drill.
     */
    @Override
    public final void playHalfTimeVoice() {
        // nothing to do
    }

    @Override
    public final void playLastTenSecondVoice() {
        // nothing to do
    }

    @Override
    public final void playCountdownSound() {
        // nothing to do
    }

    @Override
    public final void playBgMusic() {
        // nothing to do
    }

    /**
     * Debug-only overlay: while a drill runs with debug and point display on, draws the skeleton
     * of the key frame nearest in time if it is within 100 ms, otherwise clears it.
     */
    @Override
    public final void drawObject(boolean forceRedraw) {
        super.drawObject(forceRedraw);
        if (!drillActive || !DebugConfig.isDebug() || !isShowPoints()) {
            return;
        }
        long elapsedMills = getElapsedMills();
        KeyFrame matchedKeyFrame = null;
        for (int i = currentKeyFrameIndex; i < keyFrames.size(); i++) {
            KeyFrame keyFrame = keyFrames.get(i);
            if (matchedKeyFrame == null) {
                matchedKeyFrame = keyFrame;
            } else {
                // Example: at 5000 ms with frames at 4900, 5050 and 5300, 5050 replaces 4900 (gap
                // 50 against 100), 5300 (gap 300) ends the search, and 5050 is drawn.
                if (Math.abs(keyFrame.getHumanResult().getMills() - elapsedMills) >= Math.abs(matchedKeyFrame.getHumanResult().getMills() - elapsedMills)) {
                    break; // 关键帧都是按时间序的，后续差值越来越大，只要第一次增大了就可以终止遍历
                }
                matchedKeyFrame = keyFrame; // 差值变得更小，符合预期
            }
        }
        if (matchedKeyFrame != null && Math.abs(matchedKeyFrame.getHumanResult().getMills() - elapsedMills) < 100) {
            alignDetectView.draw(matchedKeyFrame.getHumanResult(), 1.02f, getBody_average_visible(), getBall_visible());
        } else {
            alignDetectView.clear();
        }
    }
}
