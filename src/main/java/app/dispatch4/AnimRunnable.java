/*
 * A delayed step of a jumping-jack drill that plays score animations at stored points. The only
 * constructor fixes kind to 1, so run always takes the default branch. It shows one score
 * animation at the first point and, when count is exactly 4, a second one at the second point.
 */
package app.dispatch4;

import android.graphics.PointF;

import com.bravevik.app.ui.drill.JumpingJackDrill;

/**
 * Kind 1: target is the JumpingJackDrill, firstPoint and secondPoint are points.
 */
public final class AnimRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int count;
    public final Object firstPoint;
    public final Object secondPoint;

    /**
     * The argument order is drill, first point, count, second point, with the count sitting
     * between the two points.
     */
    public AnimRunnable(JumpingJackDrill jumpingJackDrill, PointF pointF, int i, PointF pointF2) {
        this.kind = 1;
        this.target = jumpingJackDrill;
        this.firstPoint = pointF;
        this.count = i;
        this.secondPoint = pointF2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        int i = this.kind;
        int i2 = this.count;
        Object obj = this.secondPoint;
        Object obj2 = this.firstPoint;
        Object obj3 = this.target;
        // Kind 0 (the CameraX image-capture error constructor) was taken out because nothing creates it.
        switch (i) {
            default:
                JumpingJackDrill jumpingJackDrill = (JumpingJackDrill) obj3;
                PointF pointF = (PointF) obj2;
                PointF pointF2 = (PointF) obj;
                int i4 = JumpingJackDrill.INITIAL_STATE;
                jumpingJackDrill.showScoreAnim(2, pointF, false);
                // Any count other than 4, for example 3, shows only the animation at the first
                // point; 4 adds one at the second point.
                if (i2 == 4) {
                    jumpingJackDrill.showScoreAnim(2, pointF2, false);
                    return;
                }
                return;
        }
    }
}
