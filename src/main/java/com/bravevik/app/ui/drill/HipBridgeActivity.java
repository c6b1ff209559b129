/*
 * Counts hip-bridge reps from side-view pose key points with a two-phase state machine. While the
 * drill is active, drawHumanAction passes each frame's key points to processHipPoints. That method
 * first checks for a bent-knee lying pose. In phase 0 it waits for the hip to rise above a lift
 * line and scores a hit; in phase 1 it waits for two steady frames with the hip back down before
 * re-arming. startDrill resets the phase, the frame count and the timer, and readConfig may
 * replace the lift ratio.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import androidx.annotation.Keep;

import com.fenratia.gsport.human.HumanResult;
import com.bravevik.app.R;

import app.drill3.SitUpDrill;
import app.dispatch3.DrillUiTaskRunnable;

public final class HipBridgeActivity extends SitUpDrill {

    // ── 状态机 ───────────────────────────────────────────────
    public static final int INITIAL_STATE = 0;

    public long lastHitTime;
    public int  phase;
    public int  stableFrames;
    public int  hitTarget      = 1;
    public long minHitIntervalMs = 200L;

    /**
     * Only a game_config value strictly between 0 and 0.8 replaces this.
     */
    public float minHipHeightRatio = 0.28f; // 撑起差值占基准的比例

    @Override
    public final boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean front) {
        // Frames with front set are skipped. Any throwable from processing is printed, so
        // super.drawHumanAction still runs.
        if (humanResult != null && !front) {
            PointF[] bodyKeyPoints = humanResult.getBodyKeyPoints();
            if (drillActive) {
                try {
                    processHipPoints(bodyKeyPoints);
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return super.drawHumanAction(humanResult, width, height, front);
    }

    // 偶数与奇数下标为身体两侧对称的关键点，根据朝向选用其中一侧
    public final void processHipPoints(PointF[] points) {
        if (points == null || points.length < 14) return;

        PointF nose     = points[0];
        PointF neck     = points[1];
        PointF shoulder = points[2];
        PointF elbow    = points[4];
        PointF wrist    = points[6];
        PointF hip      = points[8];
        PointF knee     = points[10];
        PointF ankle    = points[12];
        if (nose == null) return;
        // Facing is judged from the even-index ankle. When the nose is not left of it, every joint
        // except nose and neck switches to its odd index.
        boolean headOnLeft = nose.x < ankle.x;
        if (!headOnLeft) {
            shoulder = points[3];
            elbow    = points[5];
            wrist    = points[7];
            hip      = points[9];
            knee     = points[11];
            ankle    = points[13];
        }

        // 膝盖需明显高于脚踝（y 向下为正）
        if (ankle.y - knee.y < Math.abs(hip.x - ankle.x) / 3) return;

        // 肩和脚踝都不能高于膝盖
        if (shoulder.y < knee.y) return;
        if (ankle.y < knee.y) return;

        // 肩与脚踝高度差不能过大
        if (Math.abs(shoulder.y - ankle.y) > (ankle.y - knee.y) / 2) {
            return;
        }
        // The gate applies after both the lift and the return, since each of them stamps
        // lastHitTime.
        if (System.currentTimeMillis() - lastHitTime <= minHitIntervalMs) return;

        float torsoMid = (shoulder.y + ankle.y) / 2F;

        if (phase == INITIAL_STATE) {
            // 等待臀部抬起超过抬升线，y 更小 = 更高
            float hipLiftLine = torsoMid - (shoulder.y - knee.y) * minHipHeightRatio;

            if (hip.y < hipLiftLine) {
                if (canHit()) {
                    runOnUiThread(new DrillUiTaskRunnable(29, this, hip));
                    mHandler.postDelayed(new DrillTaskRunnable(this, 18), 100L);
                }
                // The phase flips even when canHit() refuses, so a blocked lift is used up and the
                // hip must still come back down before the next lift can count.
                phase       = 1;
                lastHitTime = System.currentTimeMillis();
                stableFrames = 0;
            }
        } else {
            // phase == 1，等待臀部落回
            float rechargeLine = torsoMid - (shoulder.y - knee.y) / 5;

            boolean recharged = hip.y >= shoulder.y
                    || hip.y >= ankle.y
                    || hip.y > rechargeLine;

            if (recharged) {
                stableFrames++;
                // Two down frames in a row are needed; a frame still up in between resets the
                // count.
                if (stableFrames >= 2) {
                    phase        = INITIAL_STATE;
                    playAppearSound();
                    lastHitTime  = System.currentTimeMillis();
                }
            } else {
                stableFrames = 0; // 还未回落完成，重置稳定帧数
            }
        }
    }

    // ── 配置 ─────────────────────────────────────────────────
    @Override
    public final void startAlign() {
        preAlignView.setAlignBody(R.drawable.img_align_lateral);
        preAlignView.setAlignText("将手机架起，屈膝躺下进入屏幕框内");
        super.startAlign();
    }

    @Override
    public final void startDrill() {
        // State is reset before super.startDrill; readConfig and the hit settings are applied
        // after it.
        phase       = INITIAL_STATE;
        stableFrames = 0;
        lastHitTime = System.currentTimeMillis();
        super.startDrill();
        readConfig();
        hitTarget       = 1;
        minHitIntervalMs      = 200L;
    }

    public final void readConfig() {
        try {
            GameConfig config = gson.fromJson(getDrillData().game_config, GameConfig.class);
            if (config != null) {
                float min_hip_height_ratio = config.getMin_hip_height_ratio();
                if (0F < min_hip_height_ratio && min_hip_height_ratio < 0.8F) {
                    minHipHeightRatio = min_hip_height_ratio;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Keep
    public static class GameConfig {

        /**
         * Gson fills this through the implicit no-arg constructor, so a JSON without the key keeps
         * 0.28.
         */
        private float min_hip_height_ratio = 0.28f;

        public float getMin_hip_height_ratio() {
            return min_hip_height_ratio;
        }

        public void setMin_hip_height_ratio(float min_hip_height_ratio) {
            this.min_hip_height_ratio = min_hip_height_ratio;
        }
    }
}
