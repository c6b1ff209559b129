package app.dispatch4;

import android.graphics.PointF;

import com.bravevik.app.ui.drill.JumpingJackDrill;

/**
 * Fields change meaning by kind. For kind 0, count is the error code, firstPoint the message and
 * secondPoint the cause. For kind 1 they are points.
 */
public final class AnimRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final int count;
    public final Object firstPoint;
    public final Object secondPoint;

    public AnimRunnable(androidx.camera.core.h_2.i_2 imageRequest, int i, String str, Throwable th) {
        this.kind = 0;
        this.target = imageRequest;
        this.count = i;
        this.firstPoint = str;
        this.secondPoint = th;
    }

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
        switch (i) {
            case 0:
                androidx.camera.core.h_2.i_2 imageRequest = (androidx.camera.core.h_2.i_2) obj3;
                String str = (String) obj2;
                Throwable th = (Throwable) obj;
                imageRequest.getClass();
                // The code, message and cause are wrapped in one CameraException before being
                // handed on.
                CameraException cameraException = new CameraException(i2, str, th);
                imageRequest.e.b(cameraException);
                return;
            default:
                JumpingJackDrill jumpingJackDrill = (JumpingJackDrill) obj3;
                PointF pointF = (PointF) obj2;
                PointF pointF2 = (PointF) obj;
                int i4 = JumpingJackDrill.INITIAL_STATE;
                // The first point always animates; the second point animates only when count is 4.
                jumpingJackDrill.showScoreAnim(2, pointF, false);
                if (i2 == 4) {
                    jumpingJackDrill.showScoreAnim(2, pointF2, false);
                    return;
                }
                return;
        }
    }
}
