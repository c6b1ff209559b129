/*
 * Runnable that calls activity.showScoreAnim with 2 as its first argument at leftPoint, and calls
 * it again at rightPoint only when scoreType is 4; any other type shows just the left one.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

/**
 * 显示得分动画（类型为 4 时在第二个位置再显示一次）
 */
public final class JumpingJackScoreAnimTask implements Runnable {
    public final JumpingJackActivity activity;
    public final PointF leftPoint;
    public final int scoreType;
    public final PointF rightPoint;

    public JumpingJackScoreAnimTask(JumpingJackActivity activity, PointF leftPoint, int scoreType, PointF rightPoint) {
        this.activity = activity;
        this.leftPoint = leftPoint;
        this.scoreType = scoreType;
        this.rightPoint = rightPoint;
    }

    @Override
    public void run() {
        activity.showScoreAnim(2, leftPoint, false);
        if (scoreType == 4) {
            activity.showScoreAnim(2, rightPoint, false);
        }
    }
}
