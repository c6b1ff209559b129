/*
 * Jump-rope drill screen built on the shared drill base. It copies rope-angle limits from the
 * drill data into static hand-shape settings, parses the algorithm config once and caches it, and
 * reacts to each scoring hit with hints, sounds, posted UI tasks and a fresh config push to the
 * rope action. Interaction state comes from the base class, whose first action is taken to be a
 * JumpRopeAction. In duration mode the timer shows tenths of a second. showHitFlash draws a short
 * scaling, fading image centred on a given point.
 */
package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.util.Log;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.bravevik.app.R;
import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult.BodyIndex;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.AlgConfig;
import com.fenratia.gsport.model.Interaction;
import com.fenratia.gsport.model.action.Action;
import com.fenratia.gsport.model.action.InterruptAction;
import com.fenratia.gsport.model.action.JumpRopeAction;
import com.fenratia.gsport.model.object.JumpRope;
import com.fenratia.gsport.model.object.ObjectModel;
import com.fenratia.gsport.utils.pose.JumpRopeFactory;
import com.fenratia.gsport.utils.pose.JumpRopeHandShape;

import java.util.Locale;

import app.camera.AnimatorFactory;
import app.detect.ModelConfig2;
import debug.DebugConfig;
import app.drill3.DrillBaseActivity;

public class JumpRopeDrillActivity extends DrillBaseActivity {

    public static final int INITIAL_INT = 0;

    /**
     * Parsed once and then reused by every initAlgInfo call, so a later change to
     * getDrillData().alg_config has no effect until this is set back to null.
     */
    public Object algConfig;

    @Override
    public void loadDrillJson() {
        // The angles are copied into static fields, so they apply to every JumpRopeHandShape user
        // in the process. When getDrill() is null they keep their previous values.
        super.loadDrillJson();
        if (getDrill() != null) {
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = getDrill().getJump_rope_max_angle();
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = getDrill().getJump_rope_min_angle();
        }
    }

    @Override
    public void startDrill() {
        // Factory state is reset before the base drill starts. The single-leg count is zeroed
        // after super.startDrill returns, on whatever record is current at that point.
        JumpRopeFactory.reset();
        super.startDrill();
        getRecord().setSingle_leg_count(0);
    }

    @Override
    public final String getAlgInfo() {
        // Any failure here is logged and turns into a null result: no current interaction, an
        // empty action list, or a first action that is not a JumpRopeAction.
        try {
            return ((JumpRopeAction) currentInteraction.getActions().get(0)).getAlgInfo();
        } catch (Throwable e) {
            LogUtils.exception("JumpRopeActivity", e);
        }
        return null;
    }

    public void onDrillStep() {

    }

    @Override
    public final BodyIndex[] getBodyPointIndex() {
        return new BodyIndex[]{BodyIndex.head, BodyIndex.neck
                , BodyIndex.left_shoulder, BodyIndex.right_shoulder
                , BodyIndex.left_buttocks, BodyIndex.right_buttocks};
    }

    @Override
    public final void initAlgInfo(int index) {
        super.initAlgInfo(index);
        // The list lookup and cast sit outside the try, so a missing or wrong first action throws
        // to the caller instead of being logged.
        JumpRopeAction action = (JumpRopeAction) currentInteraction.getActions().get(0);
        try {
            // Parsing runs only while algConfig is null, and isWeimangModel chooses between the
            // weimang and shangtang sub-configs. If parsing throws, algConfig stays null and the
            // next call tries again.
            if (algConfig == null) {
                AlgConfig config = gson.fromJson(getDrillData().alg_config, AlgConfig.class);
                if (ModelConfig2.isWeimangModel(getContext())) {
                    algConfig = config.getJump_rope_alg_weimang();
                } else {
                    algConfig = config.getJump_rope_alg_shangtang();
                }
            }
            // The cached config is applied on every call, including the call onHit makes after
            // each rope hit.
            action.setAlg_config(algConfig);
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("JumpRopeActivity", "initAlgInfo: ", e);
        }
    }

    @Override
    public void onHit(Interaction interaction, Action action, ObjectModel target) {
        super.onHit(interaction, action, target);

        // Interrupt actions only show a hint once at least one interruption has been counted.
        // Every other action is cast to JumpRopeAction, and its target to JumpRope.
        if (action instanceof InterruptAction) {
            if (DebugConfig.isDebug()) {
                LogUtils.info("JumpRopeActivity", "onHit: interrupt = "+record.getInterrupt_count());
            }
            if(record.getInterrupt_count()>0){
                showInterruptHint();
            }
        } else {
            JumpRopeAction jumpRopeAction = (JumpRopeAction) action;
            Log.d("JumpRopeActivity", "onHit() called with: getElbowAngle = [" + jumpRopeAction.getElbowAngle() + "]");
            // An elbow angle above 90 always plays the arm tip sound. The two-second text hint
            // appears only in free finish mode.
            if (jumpRopeAction.getElbowAngle() > 90) {
                if ("free".equals(getDrillData().finish_type)) {
                    showHint("大臂贴近身体！", 2000);
                }
                playArmTipSound();
            }
            if (((JumpRope) target).isSingleLeg()) {
                getRecord().incSingle_leg_count();
            }
            // Free mode plays the plain success sound. Otherwise the metric type decides which UI
            // task is posted.
            if ("free".equals(getDrillData().finish_type)) {
                playFreeSuccess();
            } else {
                switch (getDrillData().metric_type) {
                    // In duration mode the first argument steps up every 20 successes, e.g. 45
                    // successes gives 1 + 45/20 = 3.
                    case "duration":
                        runOnUiThread(new com.bytedance.realx.video.TaskRunnable(1 + record.getSucc_count() / 20,7, this));
                        break;
                    case "count":
                    case "score":
                        // Count and score modes post a task only at 50, 80, 110, 140 and 170
                        // successes, with first arguments 1 to 5; any other count plays the
                        // success sound. Metric types not listed get neither.
                        if (record.getSucc_count() == 50) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(1,7, this));
                        } else if (record.getSucc_count() == 80) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(2,7, this));
                        } else if (record.getSucc_count() == 110) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(3,7, this));
                        } else if (record.getSucc_count() == 140) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(4,7, this));
                        } else if (record.getSucc_count() == 170) {
                            runOnUiThread(new com.bytedance.realx.video.TaskRunnable(5,7, this));
                        } else {
                            playFreeSuccess();
                        }
                        break;
                }

            }
            // This check runs after the mode-specific feedback, so 50 successes in count mode gets
            // both the milestone task and this sound.
            if (getRecord().getSucc_count() % 50 == 0) {
                playSuccessYeah();
            }

            if (target instanceof JumpRope) {
                runOnUiThread(new MixedUiCallbackTask(11,this, target));
            }
            // Pushes the cached alg config back onto the first action after each rope hit.
            initAlgInfo(0);
        }
    }

    @Override
    public boolean canRhythm() {
        // Rhythm is turned off while the drill is live.
        return !isInLive();
    }

    public void showInterruptHint(){
        showHint("中断"+record.getInterrupt_count()+"次", 2000);
    }

    public void playFreeSuccess() {
        playSuccessSound();
    }

    // background resource of the hit flash
    public int getHitEffectRes() {
        return R.mipmap.jump_rope_hit_flash;
    }

    /**
     * 显示击中效果
     *
     * @param targetPt 当前物体的位置
     */
    public void showHitFlash(PointF targetPt) {
        if (targetPt == null) {
            return;
        }
        ImageView imageView = new ImageView(getContext());
        int width = DensityUtils.dp2px(getContext(), 40.6f);
        int height = DensityUtils.dp2px(getContext(), 11.6f);
        // Constraint value 0 is the parent id, so the margins centre the view on targetPt. The
        // top-left corner is the point minus half the size, and half the height uses integer
        // division.
        ConstraintLayout.LayoutParams layoutParams = new ConstraintLayout.LayoutParams(width, height);
        layoutParams.topToTop = 0;
        layoutParams.topMargin = (int) (targetPt.y - height / 2);
        layoutParams.startToStart = 0;
        layoutParams.setMarginStart((int) (targetPt.x - width / 2));
        imageView.setLayoutParams(layoutParams);
        imageView.setBackgroundResource(getHitEffectRes());
        long duration = 500;
        // Scale runs from 0.1 to 10 and alpha from 1 to 0, with an accelerating curve; scale uses
        // a 500 ms duration. after(0) adds no delay, so all three animations start together.
        ObjectAnimator scaleXAnim = ObjectAnimator.ofFloat(imageView, "scaleX", 0.1f, 10f).setDuration(duration);
        ObjectAnimator scaleYAnim = ObjectAnimator.ofFloat(imageView, "scaleY", 0.1f, 10f).setDuration(duration);
        ObjectAnimator alphaAnim = ObjectAnimator.ofFloat(imageView, "alpha", 1f, 0f);
        AnimatorSet x1AnimSet = AnimatorFactory.newSetWithDuration(alphaAnim, duration);

        x1AnimSet.setInterpolator(new AccelerateInterpolator());
        x1AnimSet.play(scaleXAnim).after(0);
        x1AnimSet.play(scaleYAnim).after(0);
        x1AnimSet.play(alphaAnim).after(0);
        sceneLayout.addView(imageView);
        x1AnimSet.start();
        // DrillActionRunnable(1, ...) is posted with the flash view to run after the same 500 ms.
        sceneLayout.postDelayed(new DrillActionRunnable(1, this, imageView), duration);

    }

    @Override
    public final void updateTimeText(long elapsedTime) {
        // Duration mode builds minutes, zero-padded seconds and tenths from getElapsedMills(),
        // e.g. 83450 ms gives 1:23.4. The background is red while elapsedTime is below 10000 and
        // black from then on.
        if ("duration".equals(getDrillData().metric_type)) {
            long l = getElapsedMills();
            CharSequence text = String.format(Locale.CHINA, "%d:%02d.%d"
                    , l / 60000
                    , l % 60000 / 1000
                    , l % 1000 / 100);
            setTypeface(timeText, getTypeface());
            timeText.setText(text);
            setTimeBackground(elapsedTime < 10000 ? R.drawable.bg_red_radius_16_gradient : R.drawable.bg_black_radius_16);
        } else {
            super.updateTimeText(elapsedTime);
        }
    }

    @Override
    public ModelPara getModelPara() {
        // Same model parameters as the base, with the jump-rope flag set.
        return super.getModelPara().setJumpRope(true);
    }

    @Override
    public final int getTimeDivisor() {
        // Returns 100 in duration mode and 1000 in every other mode.
        if ("duration".equals(getDrillData().metric_type)) {
            return 100;
        }
        return 1000;
    }
}
