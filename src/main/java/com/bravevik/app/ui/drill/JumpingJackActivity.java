/*
 * Counts jumping jacks from pose frames and drives heart and ripple effects. drawHumanAction feeds
 * each frame to the JumpingJackDetect built in startDrill. It filters the results through canHit
 * and a cap on consecutive feet-apart results, then hands accepted results to handleJumpInfo.
 * handleJumpInfo scores a close posture that follows an open one, according to the drill's metric
 * type. onHitIncrease pairs hits into spoken counts, and onLastDetect and HeartEffect handle the
 * visual feedback.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.PointF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.Keep;
import androidx.constraintlayout.widget.ConstraintLayout;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.JumpingJackDetect;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;

import app.camera.AnimatorFactory;
import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import app.detect.ViewScaler;

/**
 * 开合跳
 */
public class JumpingJackActivity extends DrillBaseActivity {

    public JumpingJackDetect jumpDetector;
    /**
     * Last result accepted into handleJumpInfo. The open-to-close check compares against it, so it
     * is assigned only after handleJumpInfo returns.
     */
    public JumpingJackDetect.JumpingJackInfo lastJumpInfo;
    /**
     * Passed back to the detector on every frame; it is true unless the last accepted posture was
     * close.
     */
    public boolean inOpenPosture = false;
    /** 连续双脚未并拢的次数 */
    public int nonMeetCount = 0;
    public boolean countSoundEnabled;
    /**
     * Flips on each hit, so only every second hit advances jumpCount.
     */
    public boolean pendingHit;
    public int jumpCount;
    public static final int INITIAL_STATE = 0;

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean escape) {
        if (humanResult != null && !escape && drillActive) {
            float detectThreshold = getBody_drill_visible();
            // The same visibility threshold goes to both add and isJumpingJack.
            jumpDetector.add(humanResult, detectThreshold);
            JumpingJackDetect.JumpingJackInfo jackInfo = jumpDetector.isJumpingJack(detectThreshold, inOpenPosture);
            if (DebugConfig.isDebug() && showPoints) {
                drawDetectView.draw(jumpDetector, jackInfo);
            }
            if (jackInfo != null && canHit()) {
                // Feet-apart results are accepted at most twice in a row: nonMeetCount 1 and 2
                // pass, and 3 or more are dropped until a feet-together result resets it. Dropped
                // results leave lastJumpInfo unchanged.
                if (jackInfo.footMeet) {
                    nonMeetCount = 0;
                    handleJumpInfo(jackInfo);
                    lastJumpInfo = jackInfo;
                } else if (++nonMeetCount < 3) {
                    handleJumpInfo(jackInfo);
                    lastJumpInfo = jackInfo;
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, escape);
    }


    /** 默认的开合跳判定参数 */
    public Drill.JumpingJackConfig defaultJumpConfig = null;

    @Override
    public void startDrill() {
        // The drill's own config takes priority. Otherwise one default config is created on first
        // need and reused on later starts.
        Drill.JumpingJackConfig config = null;
        if (currentDrill != null && currentDrill.getJumping_jack_config() != null) {
            config = currentDrill.getJumping_jack_config();
        } else {
            if (defaultJumpConfig == null) {
                defaultJumpConfig = new Drill.JumpingJackConfig();
            }
            config = defaultJumpConfig;
        }
        // A new detector on each start clears the detection history, and the counters are cleared
        // before super.startDrill.
        jumpDetector = new JumpingJackDetect(config);
        readConfig();
        pendingHit = false;
        jumpCount = 0;
        super.startDrill();
    }

    public void  handleJumpInfo(JumpingJackDetect.JumpingJackInfo jackInfo) {
        // Any posture other than close sets this to true.
        inOpenPosture = jackInfo.postrue != JumpingJackDetect.Postrue.close;
        // The cast truncates toward zero, so a score of 2.7 adds 2.
        int increaseScore = (int) jackInfo.score;
        switch (getDrillData().metric_type) {
            case "duration":
            case "count":
                // A rep is a close posture right after an accepted open one. Close after close, or
                // with no earlier result, adds nothing.
                if (jackInfo.postrue == JumpingJackDetect.Postrue.close && lastJumpInfo != null && lastJumpInfo.postrue == JumpingJackDetect.Postrue.open) {
                    onHit(false, 1);
                }
                break;
            case "score":
                // In score mode a completed rep goes through onHit with the score. Every other
                // accepted result still adds its score through onHitScore.
                if (jackInfo.postrue == JumpingJackDetect.Postrue.close && lastJumpInfo != null && lastJumpInfo.postrue == JumpingJackDetect.Postrue.open) {
                    onHit(false, increaseScore);
                } else {
                    onHitScore(increaseScore);
                }
                if (lastHumanResult == null) {
                    break;
                }
                PointF footCenterPoint = lastHumanResult.getFootCenter();
                PointF headPoint = lastHumanResult.getBodyPoint(HumanResult.BodyIndex.head);
                if (headPoint != null) {
                    // The animation starts 50 dp above the head but never closer than 20 dp to the
                    // top. For example, a head at 60 dp gives max(10, 20) = 20 dp.
                    headPoint.y = Math.max(headPoint.y - dpToPx(50.0F), dpToPx(20.0F));
                    runOnUiThread(new JumpingJackScoreAnimTask(this, footCenterPoint, increaseScore, headPoint));
                }
                break;
            default:
                break;
        }
        // Runs after every handled result, whatever the metric type, including unknown ones.
        runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 22));
    }

    /**
     * 心形特效
     */
    public static class HeartEffect {

        /**
         * Parent that receives the heart strip and every ripple view.
         */
        public final ViewGroup container;
        public final Context context;
        public final ConstraintLayout effectLayout;
        public final ImageView iconOne;
        public final ImageView iconTwo;
        public final ImageView iconThree;
        public final ImageView iconFour;

        public AnimatorSet animatorSet;

        /**
         * The strip fills the parent's width, is 100 dp tall and is pinned to the parent's bottom.
         * Constraint id 0 is ConstraintLayout's parent id, and -1 is MATCH_PARENT.
         */
        public HeartEffect(ConstraintLayout container) {
            this.container = container;
            this.context = container.getContext();
            this.effectLayout = (ConstraintLayout) LayoutInflater.from(context).inflate(R.layout.layout_heart, null, false);
            ConstraintLayout.LayoutParams params = new ConstraintLayout.LayoutParams(
                    -1,
                    DensityUtils.dpToPx(context, 100.0F));
            params.startToStart = 0;
            params.endToEnd = 0;
            params.bottomToBottom = 0;
            effectLayout.setLayoutParams(params);
            container.addView(effectLayout);

            iconOne = effectLayout.findViewById(R.id.image_heart_one);
            iconTwo = effectLayout.findViewById(R.id.image_heart_two);
            iconThree = effectLayout.findViewById(R.id.image_heart_three);
            iconFour = effectLayout.findViewById(R.id.image_heart_four);

            // Only icons one and two pulse, each scaling from 1 to 1.2 in 500 ms and back, without
            // end; icons three and four stay still.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(iconOne, "scaleX", 1f, 1.2f);
            animator1.setDuration(500);
            animator1.setRepeatMode(ValueAnimator.REVERSE);
            animator1.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(iconOne, "scaleY", 1.0f, 1.2f);
            animator2.setDuration(500);
            animator2.setRepeatMode(ValueAnimator.REVERSE);
            animator2.setRepeatCount(ValueAnimator.INFINITE);

            ObjectAnimator animator3 = ObjectAnimator.ofFloat(iconTwo, "scaleX", 1f, 1.2f);
            animator3.setDuration(500);
            animator3.setRepeatMode(ValueAnimator.REVERSE);
            animator3.setRepeatCount(ValueAnimator.INFINITE);
            ObjectAnimator animator4 = ObjectAnimator.ofFloat(iconTwo, "scaleY", 1.0f, 1.2f);
            animator4.setDuration(500);
            animator4.setRepeatMode(ValueAnimator.REVERSE);
            animator4.setRepeatCount(ValueAnimator.INFINITE);

            animatorSet = new AnimatorSet();
            // after(0) adds no delay, so all four animators start together.
            animatorSet.play(animator1).after(0);
            animatorSet.play(animator2).after(0);
            animatorSet.play(animator3).after(0);
            animatorSet.play(animator4).after(0);
            animatorSet.start();
        }

        public final void stopAnimation() {
            // The null check and the reset make repeated calls harmless, for example onDestroy
            // after an earlier stop.
            if (animatorSet != null) {
                animatorSet.cancel();
                animatorSet = null;
            }
        }

        public final void updateSideMargins(boolean leftOrRight) {
            // true places icon two 0 dp and icon four 100 dp from their start; false swaps them.
            // Task code 15 is posted 50 ms later.
            ConstraintLayout.LayoutParams leftParams = (ConstraintLayout.LayoutParams) iconTwo.getLayoutParams();
            leftParams.setMarginStart(DensityUtils.dpToPx(context, leftOrRight ? 0 : 100));
            iconTwo.setLayoutParams(leftParams);
            ConstraintLayout.LayoutParams rightParams = (ConstraintLayout.LayoutParams) iconFour.getLayoutParams();
            rightParams.setMarginStart(DensityUtils.dpToPx(context, leftOrRight ? 100 : 0));
            iconFour.setLayoutParams(rightParams);
            effectLayout.postDelayed(new ClearUiTask(this, 15), 50);
        }

        public final void showHitRipple(float xValue, float yValue) {
            ImageView imageView = new ImageView(context);
            int size = DensityUtils.dpToPx(context, 80.0F);
            ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(size, size);
            layoutParams.topToTop = 0;
            // Subtracting half the size centers the ripple on (xValue, yValue) in container
            // coordinates. For example, with a size of 200 px, x 300 gives a start margin of 200.
            layoutParams.topMargin = (int) (yValue - (size / 2));
            layoutParams.startToStart = 0;
            layoutParams.setMarginStart((int) (xValue - (size / 2)));
            imageView.setLayoutParams(layoutParams);
            imageView.setBackgroundResource(R.drawable.shape_ripple_edittext);
            long duration = 250;
            // Over 250 ms the ripple doubles in size while fading from 0.5 alpha to 0. Once that
            // time has passed, the view is handed to task code 12.
            ObjectAnimator animator1 = ObjectAnimator.ofFloat(imageView, "scaleX", 1f, 2f);
            animator1.setDuration(duration);
            ObjectAnimator animator2 = ObjectAnimator.ofFloat(imageView, "scaleY", 1f, 2f);
            animator2.setDuration(duration);
            ObjectAnimator animator3 = ObjectAnimator.ofFloat(imageView, "alpha", 0.5f, 0f);
            AnimatorSet rippleAnimator = AnimatorFactory.createAnimatorSet(animator3, duration);
            rippleAnimator.play(animator3).after(0L).with(animator1).after(0L);
            rippleAnimator.play(animator2).after(0);
            container.addView(imageView);
            rippleAnimator.start();
            container.postDelayed(new MixedUiCallbackTask(12, this, imageView), duration);
        }
    }

    public ImageView heartIconOne;
    public ImageView heartIconTwo;
    public ImageView heartIconThree;
    public HeartEffect heartEffect;
    public ConstraintLayout heartLayout;

    @Override
    public final void findViews() {
        super.findViews();
        // The bottom heart strip is always built; the full-screen heart layout is built only when
        // the drill enables the heart effect.
        heartEffect = new HeartEffect(sceneLayout);
        if (currentDrill != null && currentDrill.isHeart_effect()) {
            LayoutInflater inflater = LayoutInflater.from(getContext());
            heartLayout = (ConstraintLayout) inflater.inflate(R.layout.layout_hearts, null, false);
            ViewScaler.setLayoutSize(heartLayout, -1, -1);
            sceneLayout.addView(heartLayout);

            heartIconOne = heartLayout.findViewById(R.id.iv_heart_left);
            heartIconTwo = heartLayout.findViewById(R.id.iv_heart_right);
            heartIconThree = heartLayout.findViewById(R.id.iv_heart_middle);
        }
    }


    public final void readConfig() {
        try {
            // Only android_enableCountSound is read; a parse exception or a null config keeps the
            // previous value.
            GameConfig config = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (config != null) {
                this.countSoundEnabled = config.isAndroid_enableCountSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();
        if (!countSoundEnabled) {
            return;
        }

        // 每命中两次计一个开合跳
        if (pendingHit) {
            pendingHit = false;
            jumpCount += 1;
            if (isPlayingHumanVoice() || isToPlayTimeHint()) {
                return;
            }
            String countSound = getCountSoundAsset(jumpCount);
            if (countSound != null) {
                playSoundPoolAsserts(countSound);
            }
        } else {
            pendingHit = true;
        }
    }


    @Override
    public final boolean canHit() {
        // The difference is taken as an absolute value, so a last-hit time ahead of the clock also
        // counts as elapsed. Hits closer together than 150 ms, or than the drill's
        // shortest_one_hit_mills when that is non-zero, are refused before super.canHit is asked.
        long delay = Math.abs(System.currentTimeMillis() - getRecord().getLastHitMills());
        long oneHitMills = 150;
        if (currentDrill != null && currentDrill.getShortest_one_hit_mills() != 0) {
            oneHitMills = currentDrill.getShortest_one_hit_mills();
        }
        if (delay < oneHitMills) {
            return false;
        }
        return super.canHit();
    }

    @Override
    public final void onLastDetect(long lastDetectMills) {
        super.onLastDetect(lastDetectMills);
        if (currentDrill != null && currentDrill.isHeart_effect()) {
            // Above 2000 ms without detection, the hearts go to task code 17 if they are visible.
            // At 2000 or less, the latest head point, when there is one, goes to task code 3.
            if (lastDetectMills > 2000) {
                if (heartLayout.getVisibility() == View.VISIBLE) {
                    runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 17));
                }
                return;
            }
            HumanResult localHumanResult = lastHumanResult;
            if (localHumanResult != null) {
                PointF headPoint = localHumanResult.getBodyPoint(HumanResult.BodyIndex.head);
                if (headPoint != null) {
                    runOnUiThread(new DrillDispatchTask(3, this, headPoint));
                }
            }
        }
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        // Stops the endless heart pulse so its animators end with the activity.
        if (heartEffect != null) {
            heartEffect.stopAnimation();
        }
    }

    @Keep
    public static class GameConfig {

        private boolean android_enableCountSound;

        public boolean isAndroid_enableCountSound() {
            return android_enableCountSound;
        }

        public void setAndroid_enableCountSound(boolean android_enableCountSound) {
            this.android_enableCountSound = android_enableCountSound;
        }

        private GameConfig() {}
    }
}
