/*
 * Carries one angle-rule check result to the owner's rule label overlay. All values are captured
 * when the task is built, and run forwards them with the vertex taken from the body point at
 * bodyIndex. Nothing is drawn when the owner has no overlay. Any failure is logged under the
 * StaticGradingActivity tag instead of escaping run.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.human.HumanResult;

public final class AngleRuleUpdateTask implements Runnable {
    public final StaticGradingActivity owner;
    public final HumanResult humanResult;
    public final int bodyIndex;
    public final PointF validVertexPoint;
    public final Double expectedAngle;
    public final double lowerBound;
    public final double upperBound;
    public final double angleValue;

    public AngleRuleUpdateTask(StaticGradingActivity owner, HumanResult humanResult, int bodyIndex, PointF validVertexPoint, Double expectedAngle, double lowerBound, double upperBound, double angleValue) {
        this.owner = owner;
        this.humanResult = humanResult;
        this.bodyIndex = bodyIndex;
        this.validVertexPoint = validVertexPoint;
        this.expectedAngle = expectedAngle;
        this.lowerBound = lowerBound;
        this.upperBound = upperBound;
        this.angleValue = angleValue;
    }

    @Override
    public final void run() {
        try {
            // This is read when run executes, so the point reflects the result at that moment
            // rather than when the task was built.
            PointF bodyPoint = humanResult.getBodyPoint(bodyIndex);
            // The debug overlay is the owner's rule label layer (as RuleCheckTask/DistanceRuleTask use it).
            RuleLabelOverlay debugOverlay = owner.ruleLabelOverlay;
            if (debugOverlay != null) {
                // 关键点缺失时使用有效的顶点位置
                debugOverlay.updateVertexAngleRule(bodyIndex, bodyPoint == null ? validVertexPoint : bodyPoint,
                        expectedAngle, lowerBound, upperBound, angleValue);
            }
        } catch (Exception e) {
            LogUtils.errorWithThrowable("StaticGradingActivity",
                    "checkAngleRule: \u66f4\u65b0\u8c03\u8bd5UI\u5931\u8d25", e);
        }
    }
}
