/*
 * Shows the rocket view of a StretchBackDrill and fits it to the body. Its scale comes from the
 * shoulder-hip distance, its mirroring and rotation from the facing side and the given angle, and
 * its position from the shoulder-hip midpoint. Any Throwable is caught and logged, so a failure
 * leaves the view in whatever state it had reached.
 */
package com.bravevik.app.ui.drill;

import android.graphics.PointF;
import android.view.View;

import com.fenratia.gkid.utils.LogUtils;

import app.detect.HitTestUtils;

public final class StretchBackRunnable implements Runnable {

    public final StretchBackDrill drill;

    public final double angle;

    public StretchBackRunnable(StretchBackDrill stretchBackDrill, double d) {
        this.drill = stretchBackDrill;
        this.angle = d;
    }

    @Override
    public final void run() {
        StretchBackDrill stretchBackDrill = this.drill;
        try {
            stretchBackDrill.rocketView.setVisibility(View.VISIBLE);
            PointF shoulderPoint = stretchBackDrill.getShoulderPoint();
            PointF hipPoint = stretchBackDrill.getHipPoint();
            // Scale is 1.3 times the shoulder-hip distance over the view width: a distance of 200
            // and a width of 400 give 0.65.
            float scale = HitTestUtils.distance(shoulderPoint, hipPoint) / stretchBackDrill.rocketView.getWidth() * 1.3f;
            // Keep the rocket scale between 0.2 and 2.0
            if (scale < 0.2f) {
                scale = 0.2f;
            } else if (scale > 2.0f) {
                scale = 2.0f;
            }
            // Both branches flip Y with a negative scaleY. Facing right keeps X and rotates by 270
            // - angle; otherwise X is mirrored as well and the rotation is 90 - angle.
            if (stretchBackDrill.isFacingRight()) {
                stretchBackDrill.rocketView.setScaleX(scale);
                stretchBackDrill.rocketView.setScaleY(-scale);
                stretchBackDrill.rocketView.setRotation((float) (270.0d - this.angle));
            } else {
                stretchBackDrill.rocketView.setScaleX(-scale);
                stretchBackDrill.rocketView.setScaleY(-scale);
                stretchBackDrill.rocketView.setRotation((float) (90.0d - this.angle));
            }
            // Centers the view horizontally on the midpoint and puts its bottom edge there.
            // getWidth and getHeight are the unscaled sizes.
            float f3 = ((shoulderPoint.x + hipPoint.x) / 2.0f) - (stretchBackDrill.rocketView.getWidth() / 2);
            float f4 = ((shoulderPoint.y + hipPoint.y) / 2.0f) - stretchBackDrill.rocketView.getHeight();
            stretchBackDrill.rocketView.setX(f3);
            stretchBackDrill.rocketView.setY(f4);
        } catch (Throwable th) {
            LogUtils.exception("StretchBackActivity", th);
        }
    }
}
