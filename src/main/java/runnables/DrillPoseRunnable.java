package runnables;

import android.graphics.PointF;
import android.graphics.RectF;

import ai.ll.detector.od.BBox;
import androidx.navigation.GeneralUtils;

import com.bravevik.app.ui.drill.LegTargetDrill;
import com.bravevik.app.ui.drill.RectZoneDrill;
import com.bravevik.app.ui.drill.WaveDetectDrill;

/**
 * Merged Runnable (target, score, payload, kind) posted by drills after a scored hit, written from its
 * callers. Kind 2 (WaveDetectDrill: the level code, 1/8/5 by wave height, as the score, and the first
 * frame's box). Any other kind does nothing. Kind 8 (VolleyballPassDrill) now posts ScoreAnimTask instead.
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
            case 2: {
                // written from callers: WaveDetectDrill scores nowhere else (the twins call onHit
                // before posting) and never starts its fadeView pulse (scaleAnimator) elsewhere, so the
                // wave is scored here, with the success sound, and the score rises from the box centre.
                WaveDetectDrill waveDetectDrill = (WaveDetectDrill) this.target;
                waveDetectDrill.onHit(false, this.score);
                waveDetectDrill.playSuccessSound();
                waveDetectDrill.refreshDrillScore();
                waveDetectDrill.showScoreAnim(this.score, GeneralUtils.getCenter((BBox) this.payload), true);
                waveDetectDrill.getScaleAnimator().start();
                return;
            }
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
