/*
 * Counts high-knee-with-clap reps from pose frames. Each frame goes into a WaveDetect driven by
 * ArmAngleWaveConfig, so a rep starts as a swing in the arm angle. A wave of height 90 or more
 * then needs a frame where a knee or foot is lifted above a midline, on the opposite side from the
 * last accepted lift. lastBodyIndex carries that side from rep to rep, and startDrill builds the
 * detector that drawHumanAction uses. The drill's game_config only switches spoken counting on or
 * off.
 */
package com.bravevik.app.ui.drill;

import android.animation.ObjectAnimator;
import android.content.res.ColorStateList;
import android.graphics.PointF;

import androidx.annotation.Keep;
import androidx.appcompat.widget.AppCompatImageView;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.ModelPara;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;
import com.bravevik.app.R;

import debug.DebugConfig;
import app.drill3.DrillBaseActivity;
import androidx.core.content.res.ResourcesCompat;
import app.detect.ViewScaler;

public final class HighKneesClappingActivity extends DrillBaseActivity {


    public boolean countSoundEnabled; //计数播放音效
    public WaveDetect waveDetector;
    public boolean hintVisible = false;
    public boolean sideChecked;
    public AppCompatImageView backgroundImage;

    /**
     * Joint accepted by the last successful checkKneeLift. While it is null, any side is accepted.
     */
    public HumanResult.BodyIndex lastBodyIndex;
    /**
     * Reps counted for the spoken count; it only advances while countSoundEnabled is true.
     */
    public int count;

    /**
     * Position of the debug wave plot: 45 left of the canvas's horizontal center, at the top.
     */
    public PointF wavePosition;

    /**
     * 波形参数
     */
    public final BodyYWaveConfig bodyYConfig = new BodyYWaveConfig();

    public ObjectAnimator animator;

    public static final int INITIAL_STATE = 0;

    @Override
    public final void initScene() {
        super.initScene();
        // The bar view is created once and kept across scene rebuilds; each rebuild resets only
        // its alpha and hintVisible.
        if (backgroundImage == null) {
            backgroundImage = new AppCompatImageView(getContext());
            backgroundImage.setBackgroundResource(R.drawable.shape_radius_3_white);
            backgroundImage.setImageTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), R.color.color_progress, activity.getTheme())));
            ViewScaler.setLayoutSize(backgroundImage, getCanvasWidth(), dpToPx(8.0F));
            sceneLayout.addView(backgroundImage);
        }
        backgroundImage.setAlpha(0);
        hintVisible = false;
    }

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean front) {
        boolean ret = super.drawHumanAction(humanResult, width, height, front);
        if (!drillActive || humanResult == null) {
            return ret;
        }
        runOnUiThread(new DrillPayloadUiTask(3, this, humanResult));
        waveDetector.add(humanResult); //添加到波形检测器
        WaveDetect.WaveInfo waveInfo = waveDetector.isWave(); //判断是否波形
        if (DebugConfig.isDebug() && showPoints) {
            drawDetectView.drawWave(waveDetector, waveInfo, wavePosition, false);
        }
        if (waveInfo == null) {
            return ret;
        }
        LogUtils.debug("HighKneesClappingActivity", "info.getWaveHeight = [" + waveInfo.getWaveHeight(waveDetector.getConfig()) + "]");
        // The detector accepts swings from 60 (ArmAngleWaveConfig's minimum). A swing between 60
        // and 90 is therefore still reported here, and it ends in the open-arms-to-90-degrees hint
        // instead of a rep.
        if (waveInfo.getWaveHeight(waveDetector.getConfig()) < 90) {
            showHint("手臂张开到90度", 2000);
            return ret;
        }
        HumanResult maxHumanResult = null;
        HumanResult lastHumanResult = waveInfo.getLast();
        // The wave's last frame is tried first. Otherwise each joint in turn supplies the frame
        // that getMaxResult picks for its y, and the first frame that passes isKneeRaised wins.
        // Every isKneeRaised call can move lastBodyIndex.
        if (isKneeRaised(lastHumanResult)) {
            maxHumanResult = lastHumanResult;
        } else {
            maxHumanResult = findWaveResult(waveInfo, HumanResult.BodyIndex.left_knee);
            if (maxHumanResult == null) {
                maxHumanResult = findWaveResult(waveInfo, HumanResult.BodyIndex.right_knee);
                if (maxHumanResult == null) {
                    maxHumanResult = findWaveResult(waveInfo, HumanResult.BodyIndex.left_foot);
                    if (maxHumanResult == null) {
                        maxHumanResult = findWaveResult(waveInfo, HumanResult.BodyIndex.right_foot);
                    }
                }
            }
        }
        // No frame of the wave showed a lift, so nothing is counted and a raise-the-leg hint shows
        // for 2000.
        if (maxHumanResult == null) {
            showHint("腿再抬高些", 2000);
        } else {
            runOnUiThread(new UiTask(8, this, humanResult));
        }
        return ret;
    }

    public final HumanResult findWaveResult(WaveDetect.WaveInfo waveInfo, HumanResult.BodyIndex bodyIndex) {
        bodyYConfig.setBodyIndex(bodyIndex);
        HumanResult maxHumanResult = waveInfo.getMaxResult(bodyYConfig, false);
        if (isKneeRaised(maxHumanResult)) {
            return maxHumanResult;
        } else {
            return null;
        }
    }

    /**
     * 判断左脚或右脚膝盖是否抬高过中线
     *
     * @param humanResult 当前图象数据
     * @return true 或 false
     */
    public final boolean isKneeRaised(HumanResult humanResult) {
        if (humanResult == null) {
            return false;
        }
        //判断左脚膝盖是否抬高过中线
        HumanResult.BodyIndex left_knee = HumanResult.BodyIndex.left_knee;
        HumanResult.BodyIndex right_knee = HumanResult.BodyIndex.right_knee;
        // The order matters because the first accepted side is recorded. The left knee is checked
        // against the midline of the right knee and right buttock, and the right knee is mirrored.
        // Then each foot is checked against the other foot and the opposite knee.
        if (checkKneeLift(humanResult, left_knee, right_knee, HumanResult.BodyIndex.right_buttocks)) {
            return true;
        }
        //判断右脚膝盖是否抬高过中线
        if (checkKneeLift(humanResult, right_knee, left_knee, HumanResult.BodyIndex.left_buttocks)) {
            return true;
        }
        //判断左脚是否抬高过膝盖中线
        HumanResult.BodyIndex left_foot = HumanResult.BodyIndex.left_foot;
        HumanResult.BodyIndex right_foot = HumanResult.BodyIndex.right_foot;
        if (checkKneeLift(humanResult, left_foot, right_foot, right_knee)) {
            return true;
        }
        //判断右脚是否抬高过膝盖中线
        if (checkKneeLift(humanResult, right_foot, left_foot, left_knee)) {
            return true;
        }
        return false;
    }

    // 判断脚是否抬髙，且与上一次抬起的不是同一侧
    public final boolean checkKneeLift(HumanResult humanResult, HumanResult.BodyIndex footIndex, HumanResult.BodyIndex midIndex1, HumanResult.BodyIndex midIndex2) {

        PointF kneeCenter = humanResult.getBodyPoint(footIndex);
        PointF buttocksY1 = humanResult.getBodyPoint(midIndex1);
        PointF buttocksY2 = humanResult.getBodyPoint(midIndex2);
        if (kneeCenter == null || buttocksY1 == null || buttocksY2 == null) {
            return false;
        }
        // Image y grows downward, so the joint counts as raised only when its y is strictly below
        // the mean of the two references. For example, references at 400 and 360 give 380, so 379
        // passes and 380 fails.
        if (kneeCenter.y >= (buttocksY1.y + buttocksY2.y) / 2) {
            return false;
        }
        // Alternation is judged by ordinal parity alone. Any joint whose ordinal has the same
        // parity as lastBodyIndex's is rejected, whichever joint it is, and only an accepted lift
        // moves lastBodyIndex.
        sideChecked = lastBodyIndex == null || lastBodyIndex.ordinal() % 2 != footIndex.ordinal() % 2;
        if (!sideChecked) {
            return false;
        }
        lastBodyIndex = footIndex;
        return true;
    }

    public final void readConfig() {
        try {
            // A parse exception or a null config leaves countSoundEnabled at its previous value.
            GameConfig config = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (config != null) {
                countSoundEnabled = config.isAndroid_enableCountSound();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public final void startDrill() {
        count = 0;
        readConfig();
        // A new detector on each start drops any half-seen wave. It is built, together with
        // wavePosition, before super.startDrill runs.
        waveDetector = new WaveDetect((Drill.WaveConfig) new ArmAngleWaveConfig().setQueue_size(60).setMax_duration(2000));
        wavePosition = new PointF(getCanvasWidth() / 2f - 45, 0);
        super.startDrill();
    }

    @Override
    public final void onHitIncrease() {
        super.onHitIncrease();
        if (!countSoundEnabled) {
            return;
        }
        // The counter advances before the voice check, so a number skipped while another voice
        // plays is never spoken; the next hit speaks the number after it.
        count++;
        // 正在播放人声或时间提示时不报数
        if (isPlayingHumanVoice() || isToPlayTimeHint()) {
            return;
        }
        String countSound = getCountSoundAsset(count);
        if (countSound != null) {
            playSoundPoolAsserts(countSound);
        }
    }

    @Override
    public final void onLastDetect(long lastDetectMills) {
        super.onLastDetect(lastDetectMills);
        // Under 2000 since the last detection, task code 8 runs only while hintVisible is false.
        // At 2000 or more, task code 19 runs only while it is true.
        if (lastDetectMills < 2000) {
            if (!hintVisible) {
                runOnUiThread(new DrillKindUiTask(this, 8));
            }
        } else {
            if (hintVisible) {
                runOnUiThread(new com.ss.bytertc.engine.utils.DrillUiDispatchTask(this, 19));
            }
        }
    }

    @Override
    public final ModelPara getModelPara() {
        ModelPara modelPara = super.getModelPara();
        // Marks the pose model parameters for high knees before returning them.
        modelPara.setHighKnees(true);
        return modelPara;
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
