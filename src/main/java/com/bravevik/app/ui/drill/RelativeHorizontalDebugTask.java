/*
 * Pushes the debug view of one relative-horizontal rule check into the activity's
 * RuleLabelOverlay. run looks up the rule's description text and picks each point from its
 * override or valid copy. It then hands both joints, both points, the thresholds and the scale
 * unchanged to updateRelativeHorizontalRule. Nothing is shown when the overlay is null, and
 * exceptions from the lookup or the update are logged rather than thrown.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import com.fenratia.gkid.utils.LogUtils;

public final class RelativeHorizontalDebugTask implements Runnable
{
    public final StaticGradingActivity activity;
    public final StaticGradingRule rule;
    public final int jointA;
    public final int jointB;

    // Override points (may be null)
    public final PointF overridePoint1;
    /**
     * Used in place of overridePoint1 when that is null; validPoint2 plays the same role for
     * overridePoint2.
     */
    public final PointF validPoint1;
    public final PointF overridePoint2;
    public final PointF validPoint2;

    // Thresholds
    public final int thresholdMin;
    public final int thresholdMax;

    public final double scale;

    public RelativeHorizontalDebugTask(
            StaticGradingActivity activity,
            StaticGradingRule rule,
            int jointA,
            int jointB,
            PointF overridePoint1,
            PointF validPoint1,
            PointF overridePoint2,
            PointF validPoint2,
            int thresholdMin,
            int thresholdMax,
            double scale
    ) {

        this.activity = activity;
        this.rule = rule;
        this.jointA = jointA;
        this.jointB = jointB;
        this.overridePoint1 = overridePoint1;
        this.validPoint1 = validPoint1;
        this.overridePoint2 = overridePoint2;
        this.validPoint2 = validPoint2;
        this.thresholdMin = thresholdMin;
        this.thresholdMax = thresholdMax;
        this.scale = scale;
    }

    @Override
    public final void run() {

        int jointA = this.jointA;
        int jointB = this.jointB;
        int thresholdMin = this.thresholdMin;
        int thresholdMax = this.thresholdMax;
        double scale = this.scale;
        StaticGradingActivity activity = this.activity;
        StaticGradingRule rule = this.rule;
        PointF validPoint1 = this.validPoint1;
        PointF validPoint2 = this.validPoint2;

        String ruleText;
        PointF point1;
        try {
            // 获取规则描述文本
            ruleText = StaticGradingActivity.getRuleDescription(rule);
            RuleLabelOverlay view = activity.ruleLabelOverlay;
            if (view == null) {
                return;
            }

            // 选择要展示的点（优先使用覆盖点，若为 null 则使用 valid 点）
            point1 = (this.overridePoint1 != null ? this.overridePoint1 : validPoint1);
            PointF point2 = (this.overridePoint2 != null ? this.overridePoint2 : validPoint2);

            // The inner catch covers only the overlay update; both catches log the same tag and
            // message, so the log alone does not tell which step failed.
            try {
                view.updateRelativeHorizontalRule(ruleText, jointA, jointB, point1, point2, thresholdMin, thresholdMax, scale);
            } catch (Exception e) {
                LogUtils.errorWithThrowable("StaticGradingActivity", "checkRelativeHorizontalRule: 更新调试UI失败", e);
            }
        }
        catch (Exception ex) {
            LogUtils.errorWithThrowable("StaticGradingActivity", "checkRelativeHorizontalRule: 更新调试UI失败", ex);
        }
    }
}
