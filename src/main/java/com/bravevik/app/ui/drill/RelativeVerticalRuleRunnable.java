/*
 * Pushes one relative-vertical grading rule to the debug label overlay. The rule is formatted, and
 * override points are used where given, otherwise the valid points. They are passed with the
 * coordinates, both extents and the ratio. Nothing happens when the overlay is null, and any
 * exception is logged instead of being thrown.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;

public final class RelativeVerticalRuleRunnable implements Runnable {
    public final StaticGradingActivity owner;
    public final StaticGradingRule rule;
    public final int coordX;
    public final int coordY;
    /**
     * Each override point, when not null, takes the place of its matching valid point.
     */
    public final PointF overridePoint1;
    public final PointF validPoint1;
    public final PointF overridePoint2;
    public final PointF validPoint2;
    public final int extentA;
    public final int extentB;
    public final double ratio;

    public RelativeVerticalRuleRunnable(
            StaticGradingActivity staticGradingActivity,
            StaticGradingRule staticGradingRule,
            int coordX, int coordY,
            PointF overridePoint1, PointF validPoint1, PointF overridePoint2, PointF validPoint2,
            int extentA, int extentB, double ratio) {
        owner = staticGradingActivity;
        rule = staticGradingRule;
        this.coordX = coordX;
        this.coordY = coordY;
        this.overridePoint1 = overridePoint1;
        this.validPoint1 = validPoint1;
        this.overridePoint2 = overridePoint2;
        this.validPoint2 = validPoint2;
        this.extentA = extentA;
        this.extentB = extentB;
        this.ratio = ratio;
    }

    @Override
    public final void run() {
        int x = coordX;
        int y = coordY;
        int first = extentA;
        int second = extentB;
        double scale = ratio;
        StaticGradingActivity staticGradingActivity = owner;
        StaticGradingRule staticGradingRule = rule;
        PointF fallbackPoint1 = validPoint1;
        PointF fallbackPoint2 = validPoint2;
        // A failure here is logged and not rethrown.
        try {
            String formatRule = StaticGradingActivity.formatRule(staticGradingRule);
            RuleLabelOverlay ruleLabelOverlay = staticGradingActivity.ruleLabelOverlay;
            if (ruleLabelOverlay != null) {
                PointF point = overridePoint1;
                // Example: with overridePoint1 null and overridePoint2 set, the overlay gets
                // validPoint1 and overridePoint2.
                PointF point1 = point != null ? point : fallbackPoint1;
                PointF point2 = overridePoint2;
                if (point2 != null) {
                    fallbackPoint2 = point2;
                }
                ruleLabelOverlay.updateRelativeVerticalRule(formatRule, x, y, point1, fallbackPoint2, first, second, scale);
            }
        } catch (Exception e) {
            // Logged under the StaticGradingActivity tag together with the exception.
            LogUtils.errorWithThrowable("StaticGradingActivity", "checkRelativeVerticalRule: 更新调试UI失败", e);
        }
    }
}
