package app.score;

import android.graphics.PointF;

import com.bravevik.app.ui.drill.SquatJacksWaveDrill;

/**
 * Merged UI runnable; only kind 3 is created: SquatJacksWaveDrill.onWaveHit posts it after scoring
 * and refreshing, with the score and a point 50 dp beside the buttock of the moving side.
 * Written from callers: the success sound and the score shown there, as the same-shaped
 * ScoreAnimRunnable (host, score, point, kind) does for Burpee/ArmSwing.
 */
public final class ComboScoreTask implements Runnable {
    public final SquatJacksWaveDrill drill;
    public final int score;
    public final PointF point;
    public final int kind;

    public ComboScoreTask(SquatJacksWaveDrill drill, int score, PointF point, int kind) {
        this.drill = drill;
        this.score = score;
        this.point = point;
        this.kind = kind;
    }

    @Override
    public final void run() {
        if (this.kind != 3) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        this.drill.playSuccessSound();
        this.drill.showScoreAnim(this.score, this.point, true);
    }
}
