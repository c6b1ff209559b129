/*
 * Carries one of two deferred calls, and the constructor chosen decides which. Type 0 hands a flag
 * and a point to BallDribblePoundDrill.onTargetHit. Type 1 pulses a LungeDrill animation from an
 * angle.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;

import app.drill3.DrillBaseActivity;

public final class DispatchRunnable implements Runnable {
    public final int type;
    public final DrillBaseActivity target;
    public final Object extra;
    public final boolean flag;

    public DispatchRunnable(boolean flag, BallDribblePoundDrill activity, PointF point) {
        this.type = 0;
        this.flag = flag;
        target = activity;
        extra = point;
    }

    public DispatchRunnable(LungeDrill lungeDrill, Double value, boolean flag) {
        this.type = 1;
        target = lungeDrill;
        extra = value;
        this.flag = flag;
    }

    @Override
    public final void run() {
        // Every type other than 0 takes the lunge branch.
        switch (type) {
            case 0:
                BallDribblePoundDrill.onTargetHit(flag, (BallDribblePoundDrill) target, (PointF) extra);
                break;
            default:
                LungeDrill lungeDrill = (LungeDrill) target;
                Double angle = (Double) extra;
                int i = LungeDrill.DEFAULT_MODE;
                // The angle divided by 180 gives the pulse fraction, so 90 gives 0.5. The duration
                // is the average frame duration cut to an int. The third argument is true only
                // when the angle is within the leg angle and the flag is set.
                lungeDrill.animatePulse(
                        (float) angle.doubleValue() / 180.0f, (int) lungeDrill.lungeDetector.getAvgFrameDuration(),
                        angle <= lungeDrill.getLungeConfig().getLegAngle() && flag);
                break;
        }
    }
}
