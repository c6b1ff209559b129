package task;

import android.view.View;

import com.bravevik.app.ui.drill.MovingTargetDrill;

/**
 * Merged Runnable (value, kind, target), written from its one caller. Kind 2: MovingTargetDrill scored a hit
 * worth value. Other kinds do nothing.
 */
public final class ValueRunnable implements Runnable {
    public final int value;
    public final int kind;
    public final Object target;

    public ValueRunnable(int value, int kind, Object target) {
        this.value = value;
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 2: {
                // written from callers: the same feedback as SwitchRunnable case 2 gives BallDribbleDrill's hint target
                // (target hidden, success sound, score refresh, score rising from the target).
                MovingTargetDrill drill = (MovingTargetDrill) this.target;
                drill.targetImage.setVisibility(View.INVISIBLE);
                drill.playSuccessSound();
                drill.refreshDrillScore();
                drill.showScoreAnim(this.value, drill.targetPosition, true);
                return;
            }
            default:
                return;
        }
    }
}
