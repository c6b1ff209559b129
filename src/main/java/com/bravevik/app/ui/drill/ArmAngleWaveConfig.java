/*
 * Produces the wave value for arm-swing detection. It takes the angle
 * AppUtils.computeTriangleAngle returns for the two hand points and the shoulder center, subtracts
 * it from 180, and sets a minimum wave height of 60.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gsport.human.HumanResult;
import com.fenratia.gsport.human.WaveDetect;
import com.fenratia.gsport.model.Drill;

import app.geometry.AppUtils;

public final class ArmAngleWaveConfig extends Drill.WaveConfig {
    @Override
    public Float getWaveValue(HumanResult humanResult) {
        // A frame without a buttocks center gives no wave value.
        if (humanResult.getButtocksCenter() == null) {
            return null;
        }
        PointF lhandPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.left_hand);
        PointF rhandPoint = humanResult.getBodyPoint(HumanResult.BodyIndex.right_hand);
        PointF centerPoint = humanResult.getShoulderCenter();
        return 180 - (float) AppUtils.computeTriangleAngle(lhandPoint, rhandPoint, centerPoint);
    }

    @Override
    public float getMinWaveHeight(WaveDetect.WaveInfo waveInfo) {
        // The threshold uses the same units as getWaveValue, so the swing must reach 60 before it
        // counts as a wave.
        return 60;
    }
}
