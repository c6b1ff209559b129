package com.bravevik.app.ui.drill;

import android.graphics.PointF;

/**
 * Written from SparrowHitDrill.onHit, its only caller: shows the hit's score at the buttocks
 * centre (the caller's note: show the score icon at the target position), ring included.
 */
public final class ScoreIconRunnable implements Runnable {
    public final SparrowHitDrill drill;
    public final double score;
    public final PointF point;

    public ScoreIconRunnable(SparrowHitDrill drill, double score, PointF point) {
        this.drill = drill;
        this.score = score;
        this.point = point;
    }

    @Override
    public final void run() {
        drill.showScoreAnim((int) score, point);
    }
}
