/*
 * Pushes one distance-rule check's geometry into the grading activity's label overlay. The
 * constructor captures the owner, the rule, an integer start/end pair, four optional points each
 * paired with a fallback point, and five ratios. run() resolves every optional point to its
 * fallback when it is null and hands all values to RuleLabelOverlay.updateDistanceRule. A missing
 * overlay ends the task with no output, and an Exception raised while building or updating the
 * label is logged rather than thrown.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import kotlin.jvm.internal.Intrinsics;
import com.fenratia.gkid.utils.LogUtils;

public final class DistanceRuleTask implements Runnable {
    public final StaticGradingActivity owner;
    public final StaticGradingRule rule;
    public final int startX;
    public final int startY;
    public final int endX;
    public final int endY;
    /**
     * pointA to pointD may be null; each one is paired with the valid* field declared right after
     * it, which run() uses in its place.
     */
    public final PointF pointA;
    public final PointF validPoint1;
    public final PointF pointB;
    public final PointF validPoint2;
    public final PointF pointC;
    public final PointF validRefPoint1;
    public final PointF pointD;
    public final PointF validRefPoint2;
    public final double ratio1;
    public final double ratio2;
    public final double ratio3;
    public final double ratio4;
    public final double ratio5;

    public DistanceRuleTask(StaticGradingActivity staticGradingActivity, StaticGradingRule staticGradingRule, int startX, int startY, int endX, int endY, PointF pointA, PointF validPoint1, PointF pointB, PointF validPoint2, PointF pointC, PointF validRefPoint1, PointF pointD, PointF validRefPoint2, double ratio1, double ratio2, double ratio3, double ratio4, double ratio5) {
        this.owner = staticGradingActivity;
        this.rule = staticGradingRule;
        this.startX = startX;
        this.startY = startY;
        this.endX = endX;
        this.endY = endY;
        this.pointA = pointA;
        this.validPoint1 = validPoint1;
        this.pointB = pointB;
        this.validPoint2 = validPoint2;
        this.pointC = pointC;
        this.validRefPoint1 = validRefPoint1;
        this.pointD = pointD;
        this.validRefPoint2 = validRefPoint2;
        this.ratio1 = ratio1;
        this.ratio2 = ratio2;
        this.ratio3 = ratio3;
        this.ratio4 = ratio4;
        this.ratio5 = ratio5;
    }

    @Override
    public final void run() {
        int startX = this.startX;
        int startY = this.startY;
        int endX = this.endX;
        int endY = this.endY;
        final double ratio1 = this.ratio1;
        double ratio2 = this.ratio2;
        double ratio3 = this.ratio3;
        double ratio4 = this.ratio4;
        double ratio5 = this.ratio5;
        StaticGradingActivity staticGradingActivity = this.owner;
        // These null checks run before the try block, so a null owner, rule or fallback point
        // throws out of run() instead of reaching the log handler below.
        Intrinsics.checkNotNullParameter(staticGradingActivity, "this$0");
        final StaticGradingRule staticGradingRule = this.rule;
        Intrinsics.checkNotNullParameter(staticGradingRule, "$rule");
        final PointF validPoint1 = this.validPoint1;
        Intrinsics.checkNotNullParameter(validPoint1, "$validPoint1");
        final PointF validPoint2 = this.validPoint2;
        Intrinsics.checkNotNullParameter(validPoint2, "$validPoint2");
        final PointF validRefPoint1 = this.validRefPoint1;
        Intrinsics.checkNotNullParameter(validRefPoint1, "$validRefPoint1");
        final PointF validRefPoint2 = this.validRefPoint2;
        Intrinsics.checkNotNullParameter(validRefPoint2, "$validRefPoint2");
        try {
            String ruleTitle = StaticGradingActivity.getRuleTitle(staticGradingRule);
            RuleLabelOverlay ruleLabelOverlay = staticGradingActivity.ruleLabelOverlay;
            // Returning here writes no log entry; the overlay is simply not updated for this
            // check.
            if (ruleLabelOverlay == null) {
                return;
            }
            final PointF pointA = this.pointA;
            // Example: pointA null and validPoint1 at (10, 20) gives firstPoint (10, 20); the
            // other three points resolve the same way.
            PointF firstPoint = pointA == null ? validPoint1 : pointA;
            PointF secondPoint = this.pointB;
            if (secondPoint == null) {
                secondPoint = validPoint2;
            }
            PointF firstRefPoint = this.pointC;
            if (firstRefPoint == null) {
                firstRefPoint = validRefPoint1;
            }
            PointF secondRefPoint = this.pointD;
            if (secondRefPoint == null) {
                secondRefPoint = validRefPoint2;
            }
            // Arguments follow the order start/end coordinates, the two measured points, the two
            // reference points, then ratio1 to ratio5.
            ruleLabelOverlay.updateDistanceRule(ruleTitle, startX, startY, endX, endY, firstPoint, secondPoint, firstRefPoint, secondRefPoint, ratio1, ratio2, ratio3, ratio4, ratio5);
        } catch (Exception e) {
            // Only Exception is caught, so an Error from the overlay still escapes the runnable.
            LogUtils.errorWithThrowable("StaticGradingActivity", "checkDistanceRule: 更新调试UI失败", e);
        }
    }
}
