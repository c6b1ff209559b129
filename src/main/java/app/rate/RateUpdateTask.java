package app.rate;

import com.bravevik.app.ui.drill.SquatJacksActivity;

/**
 * Posted every frame by SquatJacksActivity.detectHit (kind 3, the only kind created) with the
 * current squat rate. Written from callers, after the LungeDrill twin (DispatchRunnable's lunge
 * kind): the base's pulse indicator scales to the rate over the average frame time, and shows
 * the "deep enough" image once the rate is at most the configured squat rate (the test
 * SquatJacksDetect.isSquat uses).
 */
public final class RateUpdateTask implements Runnable {
    public final float rate;
    public final int kind;
    public final SquatJacksActivity drill;

    public RateUpdateTask(float rate, int kind, SquatJacksActivity drill) {
        this.rate = rate;
        this.kind = kind;
        this.drill = drill;
    }

    @Override
    public final void run() {
        if (this.kind != 3) {
            throw new IllegalStateException("unknown kind " + this.kind);
        }
        drill.animatePulse(rate, (int) drill.squatDetector.getAvgFrameDuration(),
                rate <= drill.squatDetector.getConfig().getSquat_rate());
    }
}
