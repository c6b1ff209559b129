/*
 * Carries one rule check's frame size, points, elapsed time and angle and score holders into a
 * Runnable that redraws the activity's rule label overlay. The overlay gets the raw points when
 * present and otherwise the valid fallbacks. angle and score are mutable Ref holders whose element
 * is read only when run executes, so the value current at that moment is shown. Any exception
 * during formatting or drawing is logged under the StaticGradingActivity tag rather than thrown.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import kotlin.jvm.internal.Ref;
import com.fenratia.gkid.utils.LogUtils;

/**
 * 规则检查后更新调试界面的任务
 */
public final class RuleCheckTask implements Runnable {
    public final StaticGradingActivity activity;
    public final StaticGradingRule rule;
    public final PointF validPoint1;
    public final PointF validPoint2;
    /**
     * Read at run time, not at construction.
     */
    public final Ref.DoubleRef angle;
    public final double elapsedMillis;
    public final Ref.DoubleRef score;
    public final PointF point1;
    public final PointF point2;
    public final int frameWidth;
    public final int frameHeight;

    public RuleCheckTask(StaticGradingActivity activity, StaticGradingRule rule, int frameWidth, int frameHeight, PointF point1, PointF validPoint1, PointF point2, PointF validPoint2, Ref.DoubleRef angle, double elapsedMillis, Ref.DoubleRef score) {
        this.activity = activity;
        this.rule = rule;
        this.frameWidth = frameWidth;
        this.frameHeight = frameHeight;
        this.point1 = point1;
        this.validPoint1 = validPoint1;
        this.point2 = point2;
        this.validPoint2 = validPoint2;
        this.angle = angle;
        this.elapsedMillis = elapsedMillis;
        this.score = score;
    }

    @Override
    public final void run() {
        int frameWidth = this.frameWidth;
        int frameHeight = this.frameHeight;
        double elapsedMillis = this.elapsedMillis;
        StaticGradingActivity activity = this.activity;
        StaticGradingRule rule = this.rule;
        PointF validPoint1 = this.validPoint1;
        PointF validPoint2 = this.validPoint2;
        Ref.DoubleRef angle = this.angle;
        Ref.DoubleRef score = this.score;
        try {
            String ruleText = StaticGradingActivity.formatRule(rule);
            RuleLabelOverlay ruleLabelOverlay = activity.ruleLabelOverlay;
            // With no overlay, the task does nothing beyond formatting the rule text.
            if (ruleLabelOverlay != null) {
                String restrict_type = rule.getRestrict_type();
                PointF shownPoint1;
                // Example: point1 null with validPoint1 set means validPoint1 is drawn.
                if (point1 != null){
                    shownPoint1 = point1;
                }else{
                    shownPoint1 = validPoint1;
                }
                PointF shownPoint2;
                if (point2 != null){
                    shownPoint2 = point2;
                }else{
                    shownPoint2 = validPoint2;
                }
                ruleLabelOverlay.updateAngleRule(ruleText, restrict_type, frameWidth, frameHeight, shownPoint1, shownPoint2, angle.element, elapsedMillis, score.element);
            }
        } catch (Exception e) {
            // Logging here keeps the exception from propagating out of run.
            LogUtils.errorWithThrowable("StaticGradingActivity", "checkGlobalDirectionRule: 更新调试UI失败", e);
        }
    }
}
