/*
 * Scores a squat-jack drill by alternating between feet-apart and feet-together phases. Each phase
 * change is triggered by a wave that WaveDetect finds in the pose stream. drawHumanAction feeds
 * each pose to the detector and flips isFootOpen when the pose matches the expected phase.
 * onWaveHit then scores on the UI thread, shows a popup beside a hip and rearranges the side
 * figures. isFootOpen and isRightSide are shared between the detection and UI steps; onWaveHit
 * reads them after the flip.
 */
package com.bravevik.app.ui.drill;

import static com.fenratia.gsport.human.HumanResult.BodyIndex.left_foot;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.left_knee;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.right_foot;
import static com.fenratia.gsport.human.HumanResult.BodyIndex.right_knee;

import android.graphics.PointF;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;

import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import app.score.ComboScoreTask;

import com.fenratia.gkid.utils.DensityUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.SquatJacksCloseDetect;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;

import java.util.Arrays;

/**
 * 波浪训练
 */
public final class SquatJacksWaveDrill extends DrillBaseActivity {

    /**
     * Created in startDrill before super.startDrill, because drawHumanAction uses it once the
     * drill is active.
     */
    public WaveDetect waveDetect;
    public SideViews sideViews;
    public PointF wavePoint;

    @Override
    public final void initScene() {
        super.initScene();
        // Looks up the side figures inside sceneLayout; onDestroy and onWaveHit skip them while
        // this is null.
        sideViews = new SideViews(sceneLayout);
    }

    /**
     * The side picked at random on each opening hit, and read on the next closing hit.
     */
    public boolean isRightSide;
    public boolean isFootOpen = false;

    @Override
    public final void onDestroy() {
        super.onDestroy();
        if (sideViews != null) sideViews.stopAnimation();
    }

    /**
     * Holds the foot, stand and centre views; container and context are inherited from
     * HeartEffect.
     */
    public static final class SideViews extends JumpingJackActivity.HeartEffect {
        public final ImageView rightFootView;
        public final ImageView leftFootView;
        // The standing figures on each side and the centre marker that the wave animation moves.
        public final ImageView leftStandView;
        public final ImageView rightStandView;
        public final View centerView;

        public SideViews(ConstraintLayout rootLayout) {
            super(rootLayout);
            rightFootView = container.findViewById(R.id.ic_right_foot);
            leftFootView = container.findViewById(R.id.ic_left_foot);
            leftStandView = container.findViewById(R.id.ic_left_stand);
            rightStandView = container.findViewById(R.id.ic_right_stand);
            centerView = container.findViewById(R.id.view_center);
        }
    }

    @Override
    public final void startDrill() {
        // The detector uses a wave-to-body ratio of 0.05, a queue of 1920/32 = 60 entries and a
        // maximum duration of 2000.
        waveDetect = new WaveDetect((Drill.WaveConfig) new ButtocksWaveConfig()
                .setWave_body_ratio(0.05f)
                .setQueue_size(1920 / 32)
                .setMax_duration(2000)
        );
        wavePoint = new PointF(0f, 0f);
        super.startDrill();
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean hasStop) {
        // The base result is computed first and returned on every path, including early returns.
        boolean result = super.drawHumanAction(humanResult, width, height, hasStop);
        if (drillActive) {
            waveDetect.add(humanResult);
            WaveDetect.WaveInfo waveInfo = waveDetect.isWave();
            if (DebugConfig.isDebug() && showPoints)
                drawDetectView.drawWave(waveDetect, waveInfo, wavePoint, true);
            if (waveInfo != null) {
                int hit;
                // tempSide keeps the phase before the flip and is passed on as isOpen: false for
                // an opening hit and true for a closing hit.
                boolean tempSide = isFootOpen;
                if (isFootOpen) {//脚打开向内闭合
                    //判断闭合
                    if (SquatJacksCloseDetect.isFootOpen(humanResult)) return result;
                    //判断脚是否抬起
                    if ((isRightSide && isFootLowered(humanResult, right_foot))
                            || (!isRightSide && isFootLowered(humanResult, left_foot)))
                        hit = 2 * 3;
                    else
                        hit = 2;
                } else {//脚闭合向外打开
                    //判断张开
                    if (!SquatJacksCloseDetect.isFootOpen(humanResult)) return result;
                    // An opening hit is worth 2 points; a closing hit is worth 6 when the check on
                    // the chosen side passes, otherwise 2.
                    hit = 1 * 2;
                    //侧面 变化方向
                    if (!tempSide) {
                        // In this branch tempSide is always false, so every opening hit picks a
                        // new random side.
                        isRightSide = random.nextBoolean();
                    }
                }
                //切换脚的开合状态
                isFootOpen = !isFootOpen;
                final int finalHit = hit;
                final boolean finalFootSide = tempSide;
                // The hit is handled through runOnUiThread because onWaveHit changes views and
                // layout params.
                runOnUiThread(() -> {
                    onWaveHit(this, finalFootSide, finalHit);
                });
            }
        }
        return result;
    }

    /**
     * 命中后更新得分、显示得分动画并切换脚部图标
     */
    public static void onWaveHit(SquatJacksWaveDrill drillActivity, final boolean isOpen, final int score) {
        // Opening hits go through onHitScore, and closing hits go through onHit with no flag; both
        // are followed by refreshDrillScore.
        if (!isOpen) {//动态积分
            drillActivity.onHitScore(score);

        } else {
            drillActivity.onHit(false, score);
        }
        drillActivity.refreshDrillScore();
        HumanResult humanResult = drillActivity.lastHumanResult;
        if (humanResult != null) {
            PointF point;
            if (!isOpen) {
                point = humanResult.getBodyPoint(HumanResult.BodyIndex.left_buttocks);
                // The popup is placed 50 dp outside the left hip for an opening hit, or outside
                // the right hip for a closing hit.
                point.x -= (float) drillActivity.dpToPx(50f);
            } else {
                point = humanResult.getBodyPoint(HumanResult.BodyIndex.right_buttocks);
                point.x += (float) drillActivity.dpToPx(50f);
            }
            drillActivity.runOnUiThread(new ComboScoreTask(drillActivity, score, point, 3));
        }
        SideViews pos;
        if ((pos = drillActivity.sideViews) != null) {
            //设置进入 右脚or左脚
            boolean mode = drillActivity.isFootOpen;
            boolean side = drillActivity.isRightSide;
            //闭脚图标
            final ImageView reverseView = pos.leftStandView;
            //闭脚初始化位置的设置
            ConstraintLayout.LayoutParams reverseViewMg = (ConstraintLayout.LayoutParams) reverseView.getLayoutParams();
            // The stand view's start margin is 0 dp when mode is true and 100 dp otherwise; the
            // centre view below uses the opposite values.
            float reverseViewStartPos = mode ? 0.0F : 100.0F;
            reverseViewMg.setMarginStart(DensityUtils.dpToPx(pos.context, reverseViewStartPos));
            reverseView.setLayoutParams(reverseViewMg);

            ImageView nowFootView = pos.leftFootView, inverseFootView = pos.rightFootView;
            ImageView otherStandView = pos.rightStandView;
            if (mode) {
                // With feet open, the chosen side swaps one stand figure for a foot figure, and
                // the other pair is left unchanged.
                if (side) {//显示左开 到站立
                    nowFootView.setVisibility(View.VISIBLE);
                    reverseView.setVisibility(View.INVISIBLE);
                } else {//显示右开 到站立
                    inverseFootView.setVisibility(View.VISIBLE);
                    otherStandView.setVisibility(View.INVISIBLE);
                }
            } else {//显示站立
                inverseFootView.setVisibility(View.GONE);
                otherStandView.setVisibility(View.VISIBLE);
                nowFootView.setVisibility(View.GONE);
                reverseView.setVisibility(View.VISIBLE);
            }

            //中间视图位置
            final View centerReverse = pos.centerView;
            ConstraintLayout.LayoutParams centerReverseMg = (ConstraintLayout.LayoutParams) centerReverse.getLayoutParams();
            float centerReverseStartPos = mode ? 100.0F : 0.0F;
            centerReverseMg.setMarginStart(DensityUtils.dpToPx(pos.context, centerReverseStartPos));
            centerReverse.setLayoutParams(centerReverseMg);
            DrillPointUpdater runnable = new DrillPointUpdater(pos, mode, side);
            // Posted 50 ms later on the container, so the updater runs after the new margins have
            // been applied.
            pos.container.postDelayed(runnable, 50L);
        }
    }

    /**
     * 判断指定的脚是否不低于另一侧脚与膝盖之间的参考点
     */
    public static boolean isFootLowered(HumanResult result, HumanResult.BodyIndex side) {
        // Each side compares its foot with a reference built from the other leg: that foot listed
        // twice plus its knee.
        if (side == left_foot) {
            float leftPointY = result.getBodyPoint(side).y;
            float rightPointY2 = result.getCenter(Arrays.asList(right_foot, right_foot, right_knee)).y;
            // Returns true when the foot's y is at most the reference y.
            return leftPointY <= rightPointY2;
        } else {
            float point1 = result.getBodyPoint(side).y;
            float rightPointY2 = result.getCenter(Arrays.asList(left_foot, left_foot, left_knee)).y;
            return point1 <= rightPointY2;
        }
    }
}
