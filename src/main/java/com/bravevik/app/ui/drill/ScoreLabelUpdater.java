/*
 * A Runnable that pushes five precomputed scores into a StaticGradingActivity. It first passes the
 * hit score to onHitScore and refreshes the drill score. When the activity has a score debug view,
 * it also writes the current action, current stability, average action and total stability scores
 * to four labels with one decimal each.
 */
package com.bravevik.app.ui.drill;

import android.widget.TextView;

import java.util.Arrays;

public final class ScoreLabelUpdater implements Runnable {
    public final StaticGradingActivity activity;
    public final double hitScore;
    public final double actionScore;
    public final double stabilityScore;
    public final double avgActionScore;
    public final double totalStabilityScore;

    public ScoreLabelUpdater(final StaticGradingActivity activity, final double hitScore, final double actionScore, final double stabilityScore, final double avgActionScore, final double totalStabilityScore) {
        this.activity = activity;
        this.hitScore = hitScore;
        this.actionScore = actionScore;
        this.stabilityScore = stabilityScore;
        this.avgActionScore = avgActionScore;
        this.totalStabilityScore = totalStabilityScore;
    }

    public void run() {
        StaticGradingActivity host = this.activity;
        // The cast truncates toward zero: 87.9 becomes 87.
        host.onHitScore((int) hitScore, true);
        host.refreshDrillScore();
        StaticGradingScoreDebugView sdv = host.scoreDebugView;
        // Without a debug view, only the hit score and drill score are updated.
        if (sdv != null) {
            TextView vCurAct = sdv.currentActionScoreLabel;
            Object[] objArr = new Object[] { (double) actionScore };
            // %.1f rounds to one decimal in the default locale: 72.46 shows as 72.5.
            String fmt = String.format("当前动作分: %.1f", Arrays.copyOf(objArr, 1));
            vCurAct.setText(fmt);
            TextView vCurStab = sdv.currentStabilityScoreLabel;
            objArr = new Object[] { (double) stabilityScore };
            fmt = String.format("当前稳定分: %.1f", Arrays.copyOf(objArr, 1));
            vCurStab.setText(fmt);
            TextView vAvgAct = sdv.avgActionScoreLabel;
            objArr = new Object[] { (double) avgActionScore };
            fmt = String.format("平均动作分: %.1f", Arrays.copyOf(objArr, 1));
            vAvgAct.setText(fmt);
            TextView vAvgStab = sdv.totalStabilityScoreLabel;
            objArr = new Object[] { (double) totalStabilityScore };
            fmt = String.format("整体稳定分: %.1f", Arrays.copyOf(objArr, 1));
            vAvgStab.setText(fmt);
        }
    }
}
