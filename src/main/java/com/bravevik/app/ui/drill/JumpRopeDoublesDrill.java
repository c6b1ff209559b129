package com.bravevik.app.ui.drill;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.graphics.PointF;
import android.os.Bundle;
import android.view.animation.AccelerateInterpolator;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import app.camera.AnimatorFactory;
import app.drill3.DrillBaseActivity;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.model.AlgConfig;
import com.fenratia.gsport.utils.pose.JumpRopeFactory;
import com.fenratia.gsport.utils.pose.JumpRopeHandShape;
import com.fenratia.gsport.utils.pose.JumpRopeMonitor;
import com.bravevik.app.R;

import java.util.Locale;

public final class JumpRopeDoublesDrill extends DrillBaseActivity {

    public static final int INITIAL_COUNT = 0;
    public Object jumpRopeAlgParams;
    public JumpRopeMonitor playerOneMonitor;
    public JumpRopeMonitor playerTwoMonitor;
    public int lastAnnouncedCount;

    public final int getTimerInterval() {
        // Duration drills tick every 100 ms so tenths of a second can be shown.
        return "duration".equals(getDrillData().metric_type) ? 100 : 1000;
    }

    // 按胸口中心在画面左半边还是右半边区分两名玩家
    public final HumanResult findPlayerResult(HumanResult all, boolean first) {
        for (HumanResult humanResult : all.getAllHumanResults()) {
            // A chest exactly on the midline goes to player two; only the first match per side is
            // used, and further people on the same side are ignored.
            if (first && humanResult.getChestCenter().x < getCanvasWidth() / 2.0f) {
                return humanResult;
            } else if (!first && !(humanResult.getChestCenter().x < getCanvasWidth() / 2.0f)) {
                return humanResult;
            }
        }
        return null;
    }

    public final void announceCount() {
        // Announces each tenth jump of whichever player leads. lastAnnouncedCount stops a repeat
        // when the count stays the same across frames or the other player reaches the same count;
        // e.g. A at 10, then B at 10, plays once.
        int maxCount = Math.max(getRecord().getSucc_count(), getRecordB().getSucc_count());
        if (maxCount != lastAnnouncedCount && maxCount % 10 == 0) {
            playCountSound(maxCount);
            lastAnnouncedCount = maxCount;
        }
    }

    public final void showHitEffect(PointF point) {
        if (point == null) {
            return;
        }
        ImageView view = new ImageView(getContext());
        int width = DensityUtils.dp2px(getContext(), 40.6f);
        int height = DensityUtils.dp2px(getContext(), 11.6f);
        final ConstraintLayout.LayoutParams lp = new ConstraintLayout.LayoutParams(width, height);
        lp.topToTop = 0;
        // Margins from the top-left corner, minus half the size, center the 40.6 × 11.6 dp view on
        // the point.
        lp.topMargin = (int) (point.y - (height / 2));
        lp.startToStart = 0;
        lp.setMarginStart((int) (point.x - (width / 2)));
        view.setLayoutParams(lp);
        view.setBackgroundResource(R.drawable.jump_rope_fanmao);

        // Scale 0.1 to 10 and fade out together over 500 ms.
        ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.1F, 10f);
        scaleX.setDuration(500);
        ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.1f, 10f);
        scaleY.setDuration(500);
        ObjectAnimator alpha = ObjectAnimator.ofFloat(view, "alpha", 1.0f, 0.0f);
        AnimatorSet animatorSet = AnimatorFactory.createSet(alpha, 500);
        animatorSet.setInterpolator(new AccelerateInterpolator());
        animatorSet.play(scaleX).after(0L);
        animatorSet.play(scaleY).after(0L);
        animatorSet.play(alpha).after(0L);

        sceneLayout.addView(view);
        animatorSet.start();

        // The delay matches the 500 ms animation.
        sceneLayout.postDelayed(new DrillPayloadUiTask(4, this, view), 500L);
    }

    @Override
    public final boolean canRhythm() {
        return !isInLive();
    }

    @Override
    public final boolean drawHumanAction(HumanResult data, int w, int h, boolean isFrontCamera) {
        if (drillActive && data != null) {
            HumanResult playerOne = findPlayerResult(data, true);
            if (playerOne != null) {
                // Player one feeds record and onHit, while player two feeds recordB and onHitB;
                // each player's cheer fires on its own multiples of 50.
                playerOneMonitor.addResult(playerOne);
                if (playerOneMonitor.posePerformed()) {
                    LogUtils.info("JumpRopeDoublesActivity", "checkPose: jump rope: " + record.getSucc_count());
                    onHit(false, 1);
                    if (playerOneMonitor.isSingleLeg()) {
                        getRecord().incSingle_leg_count();
                    }
                    announceCount();
                    playSuccessSound();
                    if (getRecord().getSucc_count() % 50 == 0) {
                        playSuccessYeah();
                    }
                    runOnUiThread(new DrillTask(11, this, playerOne));
                } else if (playerOneMonitor.poseInterrupted()) {
                    LogUtils.info("JumpRopeDoublesActivity", "checkPose: interrupt: " + record.getInterrupt_count());
                    onHit(true);
                }
            }

            HumanResult playerTwo = findPlayerResult(data, false);
            if (playerTwo != null) {
                playerTwoMonitor.addResult(playerTwo);
                if (playerTwoMonitor.posePerformed()) {
                    LogUtils.info("JumpRopeDoublesActivity", "checkPoseB: jump rope: " + recordB.getSucc_count());
                    onHitB(false, 1);
                    if (playerTwoMonitor.isSingleLeg()) {
                        getRecordB().incSingle_leg_count();
                    }
                    announceCount();
                    playSuccessSound();
                    if (getRecordB().getSucc_count() % 50 == 0) {
                        playSuccessYeah();
                    }
                    runOnUiThread(new DrillDispatchTask(2, this, playerTwo));
                } else if (playerTwoMonitor.poseInterrupted()) {
                    LogUtils.info("JumpRopeDoublesActivity", "checkPoseB: interrupt: " + recordB.getInterrupt_count());
                    onHitB(true);
                }
            }
        }
        return super.drawHumanAction(data, w, h, isFrontCamera);
    }

    public final void prepareExtras() {
    }

    @Override
    public final String getAlgInfo() {
        // Reports player one's monitor only; any error gives null.
        try {
            return playerOneMonitor.getAlgInfo();
        } catch (Throwable e) {
            LogUtils.exception("JumpRopeDoublesActivity", e);
            return null;
        }
    }

    @Override
    public final HumanResult.BodyIndex[] getBodyPointIndex() {
        return new HumanResult.BodyIndex[]{HumanResult.BodyIndex.head, HumanResult.BodyIndex.neck, HumanResult.BodyIndex.left_shoulder, HumanResult.BodyIndex.right_shoulder, HumanResult.BodyIndex.left_buttocks, HumanResult.BodyIndex.right_buttocks};
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara p = super.getModelPara();
        p.setMultiCentMove(true);
        p.setJumpRope(true);
        return p;
    }

    @Override
    public final void updateTimeText(long time) {
        if ("duration".equals(getDrillData().metric_type)) {
            long elapsed = getElapsedMills();
            // Shown as m:ss.t; e.g. 75,300 ms gives "1:15.3". The warning background follows the
            // time argument, not the elapsed time.
            String time2 = String.format(Locale.CHINA, "%d:%02d.%d", new Object[]{Long.valueOf(elapsed / 60000), Long.valueOf((elapsed % 60000) / 1000), Long.valueOf((elapsed % 1000) / 100)});
            setTypeface(timeText, getTypeface());
            timeText.setText(time2);
            setTimeBackground(time < 10000 ? R.drawable.jump_rope_new_time_bg_warning : R.drawable.jump_rope_new_time_bg_normal);
            return;
        }
        super.updateTimeText(time);
    }

    @Override
    public final void initData(Bundle savedInstanceState) {
        super.initData(savedInstanceState);
        try {
            // A null or unparsable config is only logged, and jumpRopeAlgParams keeps its previous
            // value.
            AlgConfig config = gson.fromJson(getDrillData().alg_config, AlgConfig.class);
            jumpRopeAlgParams = config.getJump_rope_alg_weimang();
        } catch (Throwable e) {
            LogUtils.errorWithThrowable("JumpRopeDoublesActivity", "initAlgInfo: ", e);
        }
    }

    @Override
    public final boolean is2PlayerPK() {
        return true;
    }

    @Override
    public final void loadDrillJson() {
        super.loadDrillJson();
        if (getDrill() != null) {
            // Clears the interactions set up in super.loadDrillJson.
            getDrill().setInteractions(null);
            // These are static fields, so the angles apply to every JumpRopeHandShape user, not
            // only this drill.
            JumpRopeHandShape.JUMP_ROPE_MAX_ANGLE = getDrill().getJump_rope_max_angle();
            JumpRopeHandShape.JUMP_ROPE_MIN_ANGLE = getDrill().getJump_rope_min_angle();
        }
    }

    @Override
    public final void startDrill() {
        // The monitors are rebuilt on every start, before super.startDrill, so no state carries
        // over from an earlier round. Player two comes from newJumpRope and player one from
        // getJumpRope.
        JumpRopeFactory.reset();
        playerOneMonitor = JumpRopeFactory.getJumpRope(jumpRopeAlgParams);
        playerTwoMonitor = JumpRopeFactory.newJumpRope(jumpRopeAlgParams);
        super.startDrill();
        // The single-leg counts are cleared after super.startDrill has run.
        getRecord().setSingle_leg_count(0);
        getRecordB().setSingle_leg_count(0);
    }
}
