/*
 * Turns a pose result into one wave sample: 180 minus the angle formed by both wrists and the
 * shoulder center, so wider arm spreads give larger values. Every wave gets a fixed minimum height
 * of 30.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;
import app.geometry.AppUtils;

public final class ArmSpreadWaveConfig extends Drill.WaveConfig {
    @Override
    public final Float getWaveValue(HumanResult result) {
        PointF center = result.getButtocksCenter();
        // A frame without a buttocks center yields no sample.
        if (center == null) {
            return null;
        }
        //左手腕
        PointF left_hand = result.getBodyPoint(HumanResult.BodyIndex.left_hand);
        //右手腕
        PointF right_hand = result.getBodyPoint(HumanResult.BodyIndex.right_hand);

        // 计算两手腕与肩部中心构成的角度
        float angle = (float) AppUtils.computeTriangleAngle(left_hand, right_hand, result.getShoulderCenter());

        // Example: a 150 degree angle yields 30.
        return 180f - angle;

    }

    @Override
    public final float getMinWaveHeight(WaveDetect.WaveInfo waveInfo) {
        return 30;
    }
}
