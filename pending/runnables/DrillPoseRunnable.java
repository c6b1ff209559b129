package runnables;

import android.graphics.PointF;
import android.graphics.RectF;

import com.bravevik.app.ui.drill.LegTargetDrill;
import com.bravevik.app.ui.drill.RectZoneDrill;

/**
 * Merged Runnable (target, score, payload, kind) posted by drills after a scored hit, written from its
 * callers. Kind 2 (WaveDetectDrill: level code and the first frame's box) is not written yet and, like any
 * other kind, does nothing. Kind 8 (VolleyballPassDrill) now posts ScoreAnimTask instead.
 */
public final class DrillPoseRunnable implements Runnable {
    public final Object target;
    public final int score;
    public final Object payload;
    public final int kind;

    public DrillPoseRunnable(Object target, int score, Object payload, int kind) {
        this.target = target;
        this.score = score;
        this.payload = payload;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 5: {
                // written from callers: the score rises from the centre of the zone that was hit.
                RectZoneDrill rectZoneDrill = (RectZoneDrill) this.target;
                RectF zone = (RectF) this.payload;
                rectZoneDrill.showScoreAnim(this.score, new PointF(zone.centerX(), zone.centerY()), true);
                return;
            }
            case 7: {
                // written from callers: the score rises from the centre of the target that was hit.
                LegTargetDrill legTargetDrill = (LegTargetDrill) this.target;
                legTargetDrill.showScoreAnim(this.score, (PointF) this.payload, true);
                return;
            }
            default:
                return;
        }
    }
}
