/*
 * Checks a kneeling push-up pose against the knee centre: how far the neck leans from the vertical
 * through the knee, and the angle formed by neck, knee centre and buttocks centre.
 */
package com.fenratia.gsport.human;

import app.geometry.AppUtils;

import android.graphics.PointF;

import com.fenratia.gsport.model.Drill;

public class KneelingPushUpDetect extends PushUpDetect {

    private static final String TAG = "KneelingPushUpDetect";

    public KneelingPushUpDetect(Drill.KneelingPushUpConfig config) {
        super(config);
    }

    @Override
    public boolean isBodyAngleRight(HumanResult result, boolean isStart) {
        // 计算颈部相对膝盖中心竖直方向的角度
        PointF kneeCenter = result.getKneeCenter();
        // Point straight above the knee on the image's top edge, marking the vertical through the
        // knee.
        PointF right = new PointF(kneeCenter.x, 0);
        double angle = AppUtils.computeTriangleAngle(result.getBodyPoint(HumanResult.BodyIndex.neck), right, kneeCenter);
        Drill.PushUpConfig pushUpConfig = getConfig();
        // isStart picks the start or end bounds; the range check below is inclusive at both ends.
        double upAngleMin = isStart ? pushUpConfig.getStartBodyUpAngleMin() : pushUpConfig.getEndBodyUpAngleMin();
        double upAngleMax = isStart ? getConfig().getStartBodyUpAngleMax() : getConfig().getEndBodyUpAngleMax();
        return !(angle > upAngleMax) && !(angle < upAngleMin);
    }

    @Override
    public boolean isBodyStraight(HumanResult result) {
        PointF point1 = result.getBodyPoint(HumanResult.BodyIndex.neck);
        PointF point2 = result.getKneeCenter();
        PointF point3 = result.getButtocksCenter();
        double kneeBodyAngle = AppUtils.computeTriangleAngle(point1, point2, point3);
        // Angles below getBodyAngle fail; equal or larger passes.
        if (kneeBodyAngle < getConfig().getBodyAngle()) {
            return false;
        }
        return true;
    }

    @Override
    public Drill.KneelingPushUpConfig getConfig() {
        return (Drill.KneelingPushUpConfig) config;
    }
}
