package androidx.appcompat.widget;

import com.bravevik.app.ui.drill.HitTargetDrill;
import com.bravevik.app.ui.drill.HitTimerDrillActivity;
import com.bravevik.app.ui.drill.HurdleDrill;
import com.bravevik.app.ui.drill.PauseTask;

/**
 * Merged Runnable (target, kind) posted by drill activities, written from its callers. The target must be
 * the class its kind casts it to; other kinds do nothing.
 */
public final class DrillUiStepTask implements Runnable {
    public final Object target;
    public final int kind;

    public DrillUiStepTask(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 24: {
                // Interaction start: the arrow points to the side the player must reach next
                // (showDirection has no other caller).
                HurdleDrill hurdleDrill = (HurdleDrill) this.target;
                hurdleDrill.hurdleViews.showDirection(hurdleDrill.currentSide == HurdleDrill.Side.left);
                return;
            }
            case 25:
                // Retry until the camera surface exists.
                ((PauseTask) this.target).setupVideo();
                return;
            case 26: {
                // The special target's hit window is over (the twin of DispatchTask case 5 for BasketballTargetDrill).
                HitTimerDrillActivity hitTimerDrill = (HitTimerDrillActivity) this.target;
                hitTimerDrill.sceneLayout.setBackgroundColor(0);
                hitTimerDrill.startCount = false;
                return;
            }
            case 28: {
                // written from callers: the timeout penalty gets the wrong-hit feedback of ScoreFeedbackTask
                // mode 0 (error sound, score refresh, -5 animation), shown at the target that was missed.
                HitTargetDrill hitTargetDrill = (HitTargetDrill) this.target;
                hitTargetDrill.playErrorSound();
                hitTargetDrill.refreshDrillScore();
                hitTargetDrill.showScoreAnim(-5, hitTargetDrill.targetPoints[hitTargetDrill.targetIndex], true);
                return;
            }
            default:
                return;
        }
    }
}
