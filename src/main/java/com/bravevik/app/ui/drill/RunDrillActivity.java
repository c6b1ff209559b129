/*
 * Runs a running drill on top of JumpDrill: each detected jump becomes a stride whose length
 * scales with how far the neck and feet moved relative to body height, and that stride is the
 * hit's score. On each hit, onHit plays distance voice prompts, averages a pace from recent
 * RunAction records and restarts a flash that getFlashValue eases up to that pace and back to
 * zero; drawObject pushes it to the score text every frame. initData picks longRunMode, which sets
 * the cheer interval and prompt set, while findViews and initScene build the scenery, optional AR
 * sticker layers and lane animation.
 */
package com.bravevik.app.ui.drill;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import galtaren.DistanceTriggerLambdaKt;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import galtaren.LoadDataContinuation;
import galtaren.StickerPreviewController;
import app.dispatch2.NavResultCallbackDispatcher;
import app.drill3.JumpDrill;
import androidx.core.view.ViewGroupKt;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.LaneInfo;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.utils.CoroutineUtils;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.AppFileUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.BaseDetect;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.action.RunAction;
import com.fenratia.gsport.model.object.Jump;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.model.record.DrillChallenge;
import com.fenratia.gsport.model.record.Record;
import com.fenratia.gsport.ui.base.AnimationOrToastRunnable;
import com.fenratia.gsport.widget.MyAnimationDrawable;
import com.bravevik.app.R;

import java.io.File;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Locale;

public final class RunDrillActivity extends JumpDrill {
    /**
     * This is 1 when the drill finishes at a distance of 400000 or more, or by a duration over
     * 60000, and 0 otherwise. It is set in initData and read by onHit and onElapsedSeconds.
     */
    public int longRunMode;
    public ConstraintLayout clScenery;
    public ConstraintLayout clHorizontalEndMarks;
    public ConstraintLayout clDrillLottieBg;
    /**
     * AR stickers of the lane: built in findViews only when the lane has stickers; initDataLater
     * loads the lane's sticker config into it and onHit runs the distance trigger over its two
     * sticker layers. Written from callers.
     */
    public StickerPreviewController stickerController;
    /**
     * This is set by initScene from the cached virtual lane. Its presence stops initScene from
     * building again and makes endDrill post its UI task.
     */
    public MyAnimationDrawable frameAnimation;
    public TextView tvDistance;
    public LaneInfo laneInfo;

    /**
     * These hold when the current flash began and the value on screen at that moment. onHit sets
     * both, and getFlashValue eases from the stored value toward paceValue.
     */
    public long lastFlashStartTime;
    public float lastFlashStartValue;

    /**
     * This holds the index into the sound list last played, not a count of seconds. It starts at
     * -1, so any index may be picked first.
     */
    public int lastSecond = -1;
    /**
     * This is the length in ms of one flash, and also the look-back window onHit uses when
     * averaging pace.
     */
    public final int HIT_FLASH_DURATION = 2000;
    // 跑步中的语音提醒
    public final String[] hintSounds = {
            "sound/cheers/chs-nice_13.mp3",
            "sound/cheers/chs-running_4.mp3",
            "sound/cheers/chs-running_5.mp3",
            "sound/hint/run_hint_arm.mp3",
            "sound/hint/run_hint_eye_and_breath.mp3",
            "sound/hint/run_hint_leg.mp3"
    };

    /**
     * A cheer sound is picked every 8 seconds when longRunMode is 0; long runs use hintSounds
     * every 24 seconds instead.
     */
    public final String[] cheerSounds = {
            "sound/cheers/chs-nice_13.mp3",
            "sound/cheers/chs-running_1.mp3",
            "sound/cheers/chs-running_2.mp3",
            "sound/cheers/chs-running_3.mp3"
    };

    /**
     * These are frame name patterns for the built-in lane animation. initScene uses only the
     * second pattern, giving run_0001 to run_0007.
     */
    public final String[] frameNames = {
            "run_playground_%04d",
            "run_%04d",
            "run_the_great_wall_%04d",
            "track_newyear_%02d"
    };

    /**
     * This makes the same test as showLaneBackground: it is true only while the current lane has
     * AR stickers.
     */
    public final boolean success() {
        if (hasArStickers()) {
            return true;
        }
        return false;
    }

    @Override
    public final void initDataLater() {
        super.initDataLater();
        // The sticker config loads only for drills whose allow_ar_stickers flag is off, only when
        // the lane has stickers, and only when findViews built a controller. The load is launched
        // in the lifecycle scope of the controller's owner.
        if (!getDrillData().allow_ar_stickers
                && hasArStickers()
                && stickerController != null) {
            CoroutineUtils.launch(androidx.lifecycle.LifecycleOwnerKt.getLifecycleScope(stickerController.lifecycleOwner), null,
                    new LoadDataContinuation(stickerController, null), 3);
        }
    }

    @Override
    public final void onRecordUpload(RecordRsp recordRsp) {
        super.onRecordUpload(recordRsp);
        // For duration-metric drills, the end view's second value shows the score divided by 1000
        // with an m suffix, so a score of 12345 shows as 12m.
        if ("duration".equals(getDrillData().metric_type)) {
            getDrillEndView().getTvRightValue2().setText(String.format(Locale.CHINA, "%dm", (getScore() / 1000)));
        }
    }

    @Override
    public final long resolveDisplayTime(long millis) {
        // Adventure runs add the drill's millsExtra to the base display time; without drill data,
        // the base time is used.
        return (getDrillData() != null && getDrillData().run_adventure)
                ? super.resolveDisplayTime(millis) + getDrillData().millsExtra
                : super.resolveDisplayTime(millis);
    }

    @Override
    public final String getScoreUnit() {
        return "m";
    }

    public final void showGuide() {
    }

    /**
     * The shared lane is read from NetworkApi on every call, so the answer follows whichever lane
     * is current. It needs a lane with an id and at least one AR sticker.
     */
    public static boolean hasArStickers() {
        return NetworkApi.getInstance().getLaneInfo() != null
                && NetworkApi.getInstance().getLaneInfo().getLane_id() != null
                && NetworkApi.getInstance().getLaneInfo().getAr_stickers() != null
                && NetworkApi.getInstance().getLaneInfo().getAr_stickers().size() > 0;
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);


        // If no lane is set, laneInfo stays null, and initScene and startDrill then skip their
        // lane-specific paths.
        if (NetworkApi.getInstance().getLaneInfo() != null) {
            laneInfo = NetworkApi.getInstance().getLaneInfo();
        }

        try {
            // The mode is reset first so that a failing lookup leaves short-run mode. A null
            // finish_type makes the string switch throw, and that is logged below with longRunMode
            // still 0. Finish types other than distance and duration also stay 0.
            longRunMode = 0;

            switch (getDrillData().finish_type) {
                case "distance":
                    longRunMode = getDrillData().finish_amount >= 400000 ? 1 : 0;
                    break;
                case "duration":
                    longRunMode = getDrillData().finish_amount > 60 * 1000 ? 1 : 0;
                    break;
            }
        } catch (Exception e) {
            LogUtils.exception("RunActivity", e);
        }

    }

    @Override
    public final void onHit(Interaction num, Action action, ObjectModel objectModel) {
        super.onHit(num, action, objectModel);
        // Interrupt actions still reach the superclass, but they get no voice, pace, flash or
        // sticker update here.
        if (action instanceof InterruptAction) {
            return;
        }

        int score = getScore();

        // Drills that do not finish by distance get Integer.MAX_VALUE here. The half-way and
        // last-100000 thresholds below are then out of reach, so only the per-100000 count prompts
        // can play.
        int finishDistance = "distance".equals(getDrillData().finish_type)
                ?
                getDrillData().finish_amount
                : Integer.MAX_VALUE;

        if (isExam()) {
            // Short exam runs get encouragement on the first hit after startDrill resets
            // lastScore. They get a sprint prompt once, when the score crosses 70 percent; for
            // example, a finish of 200000 gives 140000.
            if (finishDistance <= 200000) {
                int toochDistance = finishDistance * 7 / 10;

                if (lastScore == 0) {
                    playHumanVoice("sound/hint/inspire_jiayou.mp3");
                } else if (lastScore < toochDistance
                        && score >= toochDistance) {
                    playHumanVoice("sound/hint/inspire_chongci.mp3");
                }
            } else {
                // Each threshold fires on the hit that moves the score from below it to at or
                // above it. For a finish of 400000, the half prompt plays at 200000 and the
                // last-stretch prompt at 300000. Otherwise a count prompt plays when the
                // hundred-thousand bucket changes; for example, 90000 to 120000 plays
                // count_meter/100.mp3.
                int centerDistance = finishDistance / 2;
                int lastDistance = finishDistance - 100000;
                if (lastScore < centerDistance
                        && score >= centerDistance) {
                    playHumanVoice("sound/hint/run_distance_half.mp3");
                } else if (lastScore < lastDistance
                        && score >= lastDistance) {
                    playHumanVoice("sound/hint/run_distance_last_100m.mp3");
                } else {
                    int soundIndex = score / 100000;
                    if (soundIndex != (lastScore / 100000)) {
                        playHumanVoice(String.format(Locale.CHINA, "sound/count_meter/%d.mp3", soundIndex * 100));
                    }
                }
            }
        } else if (longRunMode == 1) {
            // Non-exam long runs use the same crossings, but the last-stretch prompt plays only
            // when the finish is at least 300000.
            int centerDistance = finishDistance / 2;
            int lastDistance = finishDistance - 100000;
            if (lastScore < centerDistance
                    && score >= centerDistance) {
                playHumanVoice("sound/hint/run_distance_half.mp3");
            } else if (finishDistance >= 300000 && lastScore < lastDistance
                    && score >= lastDistance) {
                playHumanVoice("sound/hint/run_distance_last_100m.mp3");
            } else {
                int soundIndex = score / 100000;
                if (soundIndex != (lastScore / 100000)) {
                    playHumanVoice(String.format(Locale.CHINA, "sound/count_meter/%d.mp3", soundIndex * 100));
                }
            }
        }


        // lastScore is saved after the prompts, so each threshold compares this hit against the
        // previous one and fires only once.
        lastScore = score;

        // The value the flash shows now is captured before the start time moves, so the new flash
        // rises from there instead of jumping.
        lastFlashStartValue = getFlashValue(HIT_FLASH_DURATION);
        lastFlashStartTime = System.currentTimeMillis();

        // 求平均速度
        float avgPace = 0;
        // The loop walks the records newest first, summing score and take_time of RunAction
        // entries until one ended before the flash window; other action names are skipped without
        // ending the walk. sunTime starts at 1, so the divisor is never zero, and it is capped at
        // 5000. For example, one RunAction with score 400 and take_time 999 gives 400 * 36 / 1000
        // = 14.4. Results above 30 are clamped to 30, and with no record the pace stays 0.
        if (getRecord() != null && getRecord().getInteractions() != null) {
            long start = System.currentTimeMillis() - HIT_FLASH_DURATION;
            List<Record.InteractionsBean> interactions = getRecord().getInteractions();
            long sunTime = 1;
            for (int i = interactions.size() - 1; i >= 0; i--) {
                Record.InteractionsBean interaction = interactions.get(i);
                if ("RunAction".equals(interaction.getAction_name())) {
                    if (interaction.getEnd_time() < start) {
                        break;
                    }
                    avgPace += interaction.getScore();
                    sunTime += interaction.getTake_time();
                }
            }
            avgPace = avgPace * 36.0F / Math.min(5000L, sunTime);

            if (avgPace > 30) {
                avgPace = 30;
            }
        }

        paceValue = avgPace;

        runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 25));

        advanceInteraction(0);

        // The trigger is built once from the record's current distance, then applied to every
        // child of the Lottie layer and then of the background layer.
        if (stickerController != null) {
            double distance = getRecord().getDistance();
            final Function1<View, Unit> trigger = DistanceTriggerLambdaKt.getDistanceTrigger().invoke(distance);

            Iterator<View> lottieChildren = ViewGroupKt.getChildren(stickerController.clDrillLottieBg).iterator();
            while (lottieChildren.hasNext()) {
                trigger.invoke(lottieChildren.next());
            }
            Iterator<View> bgChildren = ViewGroupKt.getChildren(stickerController.clDrillBg).iterator();
            while (bgChildren.hasNext()) {
                trigger.invoke(bgChildren.next());
            }

        }
    }

    @Override
    public final ObjectModel detectHit(Interaction interaction, Action action, Rect rect, HumanResult result) {
        // A finished drill scores no more hits. Otherwise the superclass result must be a Jump or
        // null, and the action must be a RunAction, or the casts throw.
        if (isDrillFinished()) {
            return null;
        }
        Jump jump = (Jump) super.detectHit(interaction, action, rect, result);
        if (jump != null && jump.getJumpInfo() != null) {
            BaseDetect.DetectInfo upInfo = jump.getJumpInfo().upInfo;
            float footMoveY = Math.max(upInfo.getMoveDistanceY(HumanResult.BodyIndex.left_foot),
                    upInfo.getMoveDistanceY(HumanResult.BodyIndex.right_foot));
            float neckMoveY = upInfo.getMoveDistanceY(HumanResult.BodyIndex.neck);
            HumanResult first = upInfo.getFirst();
            float bodyHeight = Math.max(first.getDistance(HumanResult.BodyIndex.left_foot, HumanResult.BodyIndex.head),
                    first.getDistance(HumanResult.BodyIndex.right_foot, HumanResult.BodyIndex.head));
            // Body height is the larger foot-to-head distance in the jump's first frame. A zero
            // height would divide by zero, so the hit is dropped.
            if (bodyHeight == 0.0F) {
                return null;
            }
            // 动作幅度相对身高的比例
            float ratio = (neckMoveY * 2.0F + footMoveY) / bodyHeight;
            float minRatio = getRunConfig().getLeftFootConfig().getJump_body_height();
            float maxRatio = Math.min(0.2F, 5.0F * minRatio);
            RunAction runAction = (RunAction) action;
            // maxRatio is five times the configured minimum, but never above 0.2. For example, a
            // minRatio of 0.03 gives 0.15; a ratio of 0.09 sits halfway, so with steps of 500 and
            // 900 the distance is 700. When minRatio is 0.2 or more, every ratio takes one of the
            // first two branches, so the interpolation divisor is always positive.
            if (ratio <= minRatio) {
                runAction.setDistance((double) runAction.getStepMinMm());
            } else if (ratio >= maxRatio) {
                runAction.setDistance((double) runAction.getStepMaxMm());
            } else {
                // 在最小与最大步长之间线性插值
                float stepMin = runAction.getStepMinMm();
                runAction.setDistance((double) ((ratio - minRatio) / (maxRatio - minRatio)
                        * (runAction.getStepMaxMm() - runAction.getStepMinMm()) + stepMin));
            }
            // The stride length becomes the action's score as well as its distance.
            runAction.setScore(runAction.getDistance());
        }
        return jump;
    }

    @Override
    public final void startPrepareCountDown() {
        // Only the first drill in a sequence shows the prepare countdown; later drills start at
        // once.
        if (getDrillData().drillIndex != 0) {
            manualStartDrill();
        } else {
            super.startPrepareCountDown();
        }
    }

    public final boolean isScoreAnimEnabled() {
        return false;
    }

    @Override
    public final boolean drawHumanAction(HumanResult human, int width, int height, boolean showDebug) {
        // The human result is posted to the UI thread only during the first 500 ms of an active
        // drill.
        if (drillActive && (getElapsedMills() <= 500L)) {
            runOnUiThread(new ActivityRunnable(12, this, human));
        }
        return super.drawHumanAction(human, width, height, showDebug);
    }

    @Override
    public final void drawObject(boolean canDraw) {
        super.drawObject(canDraw);
        if (drillActive) {
            // The flash level is computed on the calling thread each frame and handed to the UI
            // task as a fixed value.
            final float flashValue = getFlashValue(HIT_FLASH_DURATION);
            runOnUiThread(new ScoreTextUpdater(this, flashValue));
        }
    }

    public final void showChallenge(DrillChallenge challenge) {
        if (shouldSkipChallenge()) {
            skipChallenge();
        } else {
        }
    }

    /**
     * A challenge with no recorded run to race against is skipped. Written from callers.
     */
    public final boolean shouldSkipChallenge() {
        return !hasChallengeRecords();
    }

    /**
     * Takes the challenge rows off the scene. Written from callers.
     */
    public final void skipChallenge() {
        clearViews();
    }

    @Override
    public final void endDrill() {
        super.endDrill();
        // Duration-metric drills also change the title of the second end-view value, the one
        // onRecordUpload fills in.
        if ("duration".equals(getDrillData().metric_type)) {
            getDrillEndView().getTvRightTitle2().setText("\u8ddd\u79bb");
        }
        // The UI-thread task is posted only when a frame animation exists.
        if (frameAnimation != null) {
            runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 18));
        }
    }

    @Override
    public final String getFormatMaxScore() {
        return null;
    }

    @Override
    public final String getFormatScore(int score) {
        BaseDrill drill = getDrillData();
        // Adventure runs add scoreExtra. Subtracting 500 before rounding drops the remainder below
        // a full thousand: 1999 gives 1.499 and shows 1, while 2000 gives 1.5 and shows 2. Scores
        // under 500 show 0.
        if (drill != null && drill.run_adventure) {
            score += drill.scoreExtra;
        }
        return String.format(Locale.CHINA, "%d", Math.round(Math.max(0, score - 500) / 1000.0F));
    }

    public final void onScoreUpdate(int score) {
    }

    public static final int INITIAL_FLAG = 0;
    /**
     * This is the score at the previous hit. startDrill sets it to 0, and onHit updates it after
     * its threshold checks.
     */
    public int lastScore;

    /**
     * This is the last pace onHit averaged, from 0 to 30; it is the peak the flash eases to.
     */
    public float paceValue = 0f;

    /**
     * This returns the flash level now, for a flash of the given length started at
     * lastFlashStartTime. Outside that window, including when the clock has moved backwards, it
     * returns 0.
     */
    public final float getFlashValue(int duration) {
        // 获取当前时间
        long currentTime = System.currentTimeMillis();
        // 距上次触发经过的时间
        long elapsedTime = currentTime - lastFlashStartTime;

        if (elapsedTime > duration || elapsedTime < 0) {
            return 0;
        }

        float animatedValue;

        // For example, with duration 2000, a start value of 10 and paceValue 20, the rise gives 15
        // at 500 ms. At 1500 ms progress is 0.5, so the fall gives 10, reaching 0 at 2000 ms.
        if (elapsedTime <= duration / 2) {
            // 前半段：从起始值插值到当前速度
            animatedValue = (paceValue - lastFlashStartValue) * elapsedTime / (duration / 2) + lastFlashStartValue;

        } else {
            // 后半段：从当前速度衰减到0
            float progress = (float) (elapsedTime - (duration / 2)) / (duration / 2);
            animatedValue = paceValue * (1 - progress);
        }

        return animatedValue;
    }

    @Override
    public final void startDrill() {
        // lastScore is reset before the superclass starts, so the first hit counts as the run's
        // first for the exam encouragement prompt and for every threshold crossing.
        lastScore = 0;

        TextView tvLastScore = findViewById(R.id.tv_last_score);
        if (tvLastScore != null) {
            tvLastScore.setVisibility(View.GONE);
        }

        super.startDrill();
        // An initial score text is posted with the current flash level, which is 0 unless a flash
        // is still running.
        final float flashValue = getFlashValue(HIT_FLASH_DURATION);
        runOnUiThread(new ScoreTextUpdater(this, flashValue));

        // The record's runway is named after the lane only when initData found one.
        if (laneInfo != null) {
            getRecord().setRunway(laneInfo.getName());
        }

    }

    @Override
    public final void onElapsedSeconds(int seconds) {
        super.onElapsedSeconds(seconds);

        // Outside exams, one random sound plays every 8 s in short mode or every 24 s in long
        // mode. If the pick equals the previous index, it moves on by one and wraps, so the same
        // sound never plays twice running. For example, with 4 cheer sounds and a previous index
        // of 3, a pick of 3 becomes 0.
        int duration = longRunMode == 0 ? 8 : 24;
        if (seconds > 0 && (seconds % duration == 0) && !isExam()) {
            String[] sources = longRunMode == 0 ? cheerSounds : hintSounds;
            int nextIndex = random.nextInt(sources.length);
            if (nextIndex == lastSecond) {
                nextIndex = (nextIndex + 1) % sources.length;
            }
            playHumanVoiceCheck(sources[nextIndex]);
            lastSecond = nextIndex;
        }
    }

    @Override
    public final void setTv_time(TextView textView) {
        // In live sessions, the view passed in is ignored and timeText is left as it was.
        if (!isInLive()) {
            timeText = textView;
        }
    }

    @Override
    public final void playHumanVoiceHint() {

    }

    public final ConstraintLayout getSceneryLayout() {
        return clScenery;
    }

    public final boolean showLaneBackground() {
        if (hasArStickers()) {
            return true;
        }
        return false;
    }

    @Override
    public final void setListeners() {
        super.setListeners();
    }

    @Override
    public final void findViews() {
        super.findViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        // The scenery is inflated without a parent and added to sceneLayout at full size. Its
        // score view becomes timeText, and its Lottie background layer is kept for the sticker
        // controller.
        View view = inflater.inflate(R.layout.layout_drill_jump, null, false);
        clScenery = (ConstraintLayout) view;
        ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT, ConstraintLayout.LayoutParams.MATCH_PARENT);
        clScenery.setLayoutParams(params);
        sceneLayout.addView(clScenery);

        timeText = clScenery.findViewById(R.id.score);
        clHorizontalEndMarks = clScenery.findViewById(R.id.horizontal_end_marks);
        clDrillLottieBg = clScenery.findViewById(R.id.cl_drill_lottie_bg);
        // written from callers: sticker sheet / bg layer ids, and the callbacks (the lane's stickers
        // play from the distance trigger in onHit, so a ready Lottie sticker and a sheet pick need
        // nothing more here; closing the sheet hides it)
        if (hasArStickers()) {
            final ConstraintLayout stickerSheet = findViewById(R.id.cl_sticker_sheet);
            // Canvas height, canvas width and dp conversion are passed as callbacks rather than
            // values, so the controller reads them from this activity when it needs them.
            stickerController = new StickerPreviewController(activity, "running", getClStickerPreview(),
                    stickerSheet, clDrillLottieBg, clScenery.findViewById(R.id.cl_drill_bg),
                    () -> {
                        stickerSheet.setVisibility(View.GONE);
                        return Unit.INSTANCE;
                    },
                    () -> getCanvasHeight(),
                    () -> getCanvasWidth(),
                    dp -> DensityUtils.dpToPx(getContext(), dp),
                    lottieView -> Unit.INSTANCE,
                    getDrillData().name,
                    hasSticker -> Unit.INSTANCE);
        }
        // tvDistance is looked up in the activity layout rather than in the scenery, and is given
        // the drill's typeface.
        tvDistance = (TextView) findViewById(R.id.tv_distance);

        setTypeface(tvDistance, getTypeface());
    }

    @Override
    public final void initScene() {
        super.initScene();
        // The lane animation is built only once. A cached virtual-lane folder named by lane id is
        // loaded as frames 0.png to 6.png, each shown for 231 ms.
        if (frameAnimation == null) {
            boolean hasSvga = false;
            if (laneInfo != null && laneInfo.getLane_id() != null) {
                String svgaPath = AppFileUtils.getCachePath(getContext(), "virtual_line") + "/" + laneInfo.getLane_id();
                hasSvga = AppFileUtils.fileExists(svgaPath);
            }

            if (hasSvga) { // 优先显示虚拟赛道
                try {
                    Context context = activity;
                    String svgaPath = AppFileUtils.getCachePath(context, "virtual_line") + "/" + laneInfo.getLane_id();
                    File file = new File(svgaPath);
                    MyAnimationDrawable drawable = new MyAnimationDrawable();
                    // If the folder has gone since the earlier check, the drawable is kept with no
                    // frames.
                    if (file.exists()) {
                        for (int i = 0; i < 7; i++) {
                            Drawable bmp = Drawable.createFromPath(svgaPath + "/" + i + ".png");
                            drawable.addFrame(bmp, 231);
                        }
                    }

                    frameAnimation = drawable;
                    runOnUiThread(new ClearUiTask(this, 22));
                } catch (Exception e) {
                    // 加载失败时忽略
                }
            } else {
                // Otherwise seven resource names from the second pattern, run_0001 to run_0007,
                // are handed to the executor with 231 ms per frame.
                int resIndex = 7;
                int lastResIndex = 1;
                final List<String> resNames = new ArrayList<>(resIndex);
                String nameFormat = frameNames[lastResIndex];
                for (int i = 0; i < resIndex; i++) {
                    resNames.add(String.format(Locale.CHINA, nameFormat, i + 1));
                }

                executor.submit(new AnimationOrToastRunnable(this, new NavResultCallbackDispatcher(this, 27),
                        resNames, 231));
            }
        }
    }

}
