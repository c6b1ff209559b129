package dispatch;

import android.graphics.PointF;

import com.bravevik.app.ui.drill.HumanHitDrill;

/**
 * UI feedback after a scored hit, chosen by kind. Kind 26 is HumanHitDrill's right-side hit, the
 * mirror of app.dispatch3.DrillHitEffectRunnable case 26 (the left-side hit): success sound, score
 * refresh, the hint moved back to the left target (switchHintState(1)) and a ripple at key point 13,
 * the point the right-side hit is taken from.
 */
public final class PoseDispatchRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object argument;

    public PoseDispatchRunnable(int kind, Object target, Object argument) {
        this.kind = kind;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void run() {
        if (this.kind == 26) {
            HumanHitDrill drill = (HumanHitDrill) this.target;
            // keyPoints must hold at least 14 entries; the point at index 13 positions the ripple.
            PointF[] keyPoints = (PointF[]) this.argument;
            drill.playSuccessSound();
            drill.refreshDrillScore();
            drill.switchHintState(1);
            PointF footPoint = keyPoints[13];
            drill.spawnHitRipple(footPoint.x, footPoint.y);
        }
    }
}
