/*
 * Implements a high-knees dribble drill. Each active frame is fed to a WaveDetect built from
 * ArmSpreadWaveConfig, and a detected wave must pass three gates in order. The arm-spread wave
 * height must reach 45. Some result in the wave must show a raised knee or foot whose ordinal
 * parity differs from the last accepted one. More than half of the hand-near-ball samples gathered
 * since the last ball check must be true. Only then is ActionTask 24 posted. lastKneeIndex,
 * recentHits and the shared waveConfig carry state between frames.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.PointF;

import androidx.appcompat.widget.AppCompatImageView;

import app.dispatch2.ActionTask;
import app.collection.BoundedList;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;
import debug.DebugConfig;
import app.detect.ViewScaler;
import app.drill3.DribbleDrill;
import androidx.core.content.res.ResourcesCompat;
import app.dispatch3.DrillUiTaskRunnable;

/**
 * 原地高抬腿
 */
public final class WaveLiftDrill extends DribbleDrill {

    /**
     * Updated only when a raised point is accepted; the next accepted point needs an ordinal of
     * different parity.
     */
    public HumanResult.BodyIndex lastKneeIndex;     // 上次抬起的腿部关键点
    /**
     * Overwritten on every check that passes the height test, whether or not the point is
     * accepted.
     */
    public boolean legSwitched;                   // 是否已切换左右腿

    public static final int INITIAL_STATE = 0;

    public WaveDetect waveDetector;          // 手臂波形检测器
    public AppCompatImageView hintIcon;     // 提示图标
    public ObjectAnimator hintAnimator;     // 提示动画
    public PointF anchorPoint;             // 锚点
    /**
     * Capacity 60; cleared each time a wave reaches the ball check.
     */
    public BoundedList<Boolean> recentHits;  // 记录最近的检测是否命中

    /**
     * Shared by findWaveResult calls, which reassign its bodyIndex each time.
     */
    public final KneeHeightWaveConfig waveConfig = new KneeHeightWaveConfig();

    /**
     * 查找符合抬腿的检测结果
     *
     * @param wave      检测结果
     * @param bodyIndex 身体关键点索引
     * @return 检测结果
     */
    public final HumanResult findWaveResult(WaveDetect.WaveInfo wave, HumanResult.BodyIndex bodyIndex) {
        // Takes the wave's max result for this body point and accepts it only if isLegRaised
        // passes, which can update lastKneeIndex.
        waveConfig.setBodyIndex(bodyIndex);
        HumanResult result = wave.getMaxResult(waveConfig, false);
        if (isLegRaised(result)) {
            return result;
        } else {
            return null;
        }
    }


    /**
     * 腿是否抬起
     *
     * @param result 检测结果
     * @return 是否满足条件
     */
    public final boolean isLegRaised(HumanResult result) {
        if (result == null) {
            return false;
        }
        // 检查左腿是否抬起
        if (isKneeRaised(result,
                HumanResult.BodyIndex.left_knee,
                HumanResult.BodyIndex.right_knee,
                HumanResult.BodyIndex.right_buttocks
        )) {
            return true;
        }

        // 检查右腿是否抬起
        if (isKneeRaised(result,
                HumanResult.BodyIndex.right_knee,
                HumanResult.BodyIndex.left_knee,
                HumanResult.BodyIndex.left_buttocks
        )) {
            return true;
        }

        // 检查左脚是否抬起
        if (isKneeRaised(result,
                HumanResult.BodyIndex.left_foot,
                HumanResult.BodyIndex.right_foot,
                HumanResult.BodyIndex.right_knee
        )) {
            return true;
        }

        // 检查右脚是否抬起
        if (isKneeRaised(result,
                HumanResult.BodyIndex.right_foot,
                HumanResult.BodyIndex.left_foot,
                HumanResult.BodyIndex.left_knee
        )) {
            return true;
        }

        return false;
    }

    /**
     * 检查指定关键点是否抬起，且与上次抬起的腿不同
     */
    public final boolean isKneeRaised(
            HumanResult result,
            HumanResult.BodyIndex kneeIndex,
            HumanResult.BodyIndex otherKneeIndex,
            HumanResult.BodyIndex buttocksIndex
    ) {
        // 获取膝关节和髋关节坐标
        PointF knee = result.getBodyPoint(kneeIndex);
        PointF otherKnee = result.getBodyPoint(otherKneeIndex);
        PointF buttocks = result.getBodyPoint(buttocksIndex);
        if (knee == null || otherKnee == null || buttocks == null) {
            return false;
        }
        // 检查膝关节是否足够高
        if (knee.y >= (otherKnee.y + buttocks.y) / 2) {
            return false;
        }
        // 检查是否切换左右腿
        legSwitched = (lastKneeIndex == null) ||
                (lastKneeIndex.ordinal() % 2 != kneeIndex.ordinal() % 2);

        if (!legSwitched) {
            return false;
        }
        lastKneeIndex = kneeIndex;
        return true;
    }

    @Override
    public final boolean drawHumanAction(HumanResult result,
                                      int canvasWidth, int canvasHeight,
                                      boolean hasLayoutSizeChanged) {
        // super runs first, and every path returns its result.
        boolean checkResult = super.drawHumanAction(result, canvasWidth, canvasHeight, hasLayoutSizeChanged);
        // 训练未进行或没有检测结果
        if (!drillActive || (result == null)) {
            return checkResult;
        }
        // 检测到篮球
        if (detectDribbleBall(result) != null) {
            // 记录体姿检测是否命中
            recentHits.add(isHandNearBall(result));
        }
        runOnUiThread(new DrillUiTaskRunnable(21, this, result));
        // 检测有效动作
        waveDetector.add(result);
        WaveDetect.WaveInfo wave = waveDetector.isWave();
        // 绘制波形
        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.drawWave(waveDetector, wave, anchorPoint, false);
        }
        if (wave != null) {
            // 1. 首先检查手臂高度是否达到45度
            float waveHeight =
                    wave.getWaveHeight(waveDetector.getConfig());
            // Below 45, the hint is shown and recentHits is kept for the next wave.
            if (waveHeight < 45.0f) {
                showHint("手臂张开到45度", 2000);
                return checkResult;
            }
            // 2. 检查腿部是否抬起
            HumanResult kneeRaised = wave.getLast();
            // 如果最后一个结果没有满足抬腿条件，则查找所有结果中是否有满足条件的
            if (!isLegRaised(kneeRaised)) {
                kneeRaised = findWaveResult(wave, HumanResult.BodyIndex.left_knee);
                if (kneeRaised == null) {
                    kneeRaised = findWaveResult(wave, HumanResult.BodyIndex.right_knee);
                    if (kneeRaised == null) {
                        kneeRaised = findWaveResult(wave, HumanResult.BodyIndex.left_foot);
                        if (kneeRaised == null) {
                            kneeRaised = findWaveResult(wave, HumanResult.BodyIndex.right_foot);
                        }
                    }
                }
            }

            if (kneeRaised == null) {
                showHint("腿再抬高些", 2000);
                return checkResult;
            }

            // 3. 检查球是否在手里
            boolean legRaised = false;

            // 检查最近体姿检测的命中情况
            if (recentHits != null) {
                int hitCount = 0;
                for (boolean hit : recentHits) {
                    if (hit) hitCount++;
                }

                // With no samples this is 0/0, a NaN that fails the check; 30 of 60 gives exactly
                // 0.5 and fails, while 31 of 60 passes.
                float hitRatio = (float) hitCount / recentHits.size();
                // Cleared whether or not the ratio passes, so each wave is judged on fresh
                // samples.
                recentHits.clear();

                // 如果命中率超过50%，认为球在手里
                legRaised = hitRatio > 0.5f;
            }
            if (!legRaised) {
                return checkResult;
            }

            // 所有条件都满足
            runOnUiThread(new ActionTask(24, this, result));
        }
        return checkResult;
    }

    @Override
    public final void initScene() {
        super.initScene();
        // The icon is created and added once; later calls only reset its alpha and hintShown.
        if (hintIcon == null) {
            hintIcon = new AppCompatImageView(getContext());
            hintIcon.setBackgroundResource(R.mipmap.bg_circle_ripple);
            hintIcon.setImageTintList(
                    ColorStateList.valueOf(
                            ResourcesCompat.getColor(getResources(),
                                    R.color.color_igp,
                                    activity.getTheme()
                            )
                    )
            );
            // Sized to the canvas width and 8 dp.
            ViewScaler.setLayoutSize(
                    hintIcon,
                    getCanvasWidth(),
                    dpToPx(8)
            );
            sceneLayout.addView(hintIcon);
        }
        hintIcon.setAlpha(0f);
        hintShown = false;
    }

    @Override
    public final void onLastDetect(long uTime) {
        super.onLastDetect(uTime);
        // Below 2000, posts code 7 while the hint is hidden; otherwise posts code 9 while it is
        // shown.
        if (uTime < 2000) {
            if (!hintShown) {
                runOnUiThread(new com.ss.bytertc.engine.video.impl.DispatchRunnable(this, 7));
            }
        } else {
            if (hintShown) {
                runOnUiThread(new com.ss.bytertc.engine.utils.DispatchTask(this, 9));
            }
        }
    }

    @Override
    public final void startDrill() {

        // The detector reads arm-spread values; the knee checks use waveConfig separately.
        Drill.WaveConfig config = (Drill.WaveConfig) new ArmSpreadWaveConfig()
                // 60帧缓存
                .setQueue_size(60)
                // 2秒内检测有效
                .setMax_duration(2000);
        waveDetector = new WaveDetect(config);
        // 初始化锚点
        anchorPoint = new PointF(getCanvasWidth() / 2f - 45f, 0);
        // 初始化最近命中记录
        recentHits = new BoundedList<>(60);
        // The detector, anchor and list are all set before super.startDrill runs.
        super.startDrill();
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // Enables the high-knees option on the model parameters from super.
        modelPara.setHighKnees(true);
        return modelPara;
    }


    /**
     * Cleared by initScene and read by onLastDetect to choose which code to post.
     */
    public boolean hintShown = false;                  // 提示是否已显示
}
