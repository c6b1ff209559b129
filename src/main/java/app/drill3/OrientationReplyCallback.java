package app.drill3;

import android.view.OrientationEventListener;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;

import app.sensor.OrientationSensor;

/**
 * The "getOrientation" bridge reply (WebActivityBridgeHandler case 2). The first sensor reading
 * answers the page once: the sensor is stopped and the device rotation, in degrees rounded to
 * 0, 90, 180 or 270 (-1 while the phone lies flat), goes to WebActivity.replyOrientation.
 * Written from callers.
 */
public final class OrientationReplyCallback implements OrientationSensor.OrientationCallback {
    public final long startTime;
    public final WebActivity activity;
    public final CallBackFunction function;
    public boolean replied;

    public OrientationReplyCallback(long startTime, WebActivity activity, CallBackFunction function) {
        this.startTime = startTime;
        this.activity = activity;
        this.function = function;
    }

    @Override
    public final void onOrientationChanged(double azimuth, double pitch, double roll) {
        if (replied) {
            return;
        }
        replied = true;
        OrientationSensor sensor = activity.getSensorService();
        sensor.stop();
        sensor.callback = null;
        LogUtils.debug("WebActivity", "orientation read after " + (System.currentTimeMillis() - startTime) + " ms");
        activity.replyOrientation(function, rotationDegrees(sensor.gravity));
    }

    /**
     * The rotation OrientationEventListener reports for this gravity vector, rounded to a multiple
     * of 90 (360 wraps to 0); ORIENTATION_UNKNOWN (-1) when the phone lies nearly flat.
     */
    public static int rotationDegrees(float[] gravity) {
        float x = -gravity[0];
        float y = -gravity[1];
        float z = -gravity[2];
        // Flat when the in-plane part is small against the whole (OrientationEventListener's test).
        if (4 * (x * x + y * y) < z * z) {
            return OrientationEventListener.ORIENTATION_UNKNOWN;
        }
        int degrees = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
        while (degrees >= 360) {
            degrees -= 360;
        }
        while (degrees < 0) {
            degrees += 360;
        }
        return ((degrees + 45) / 90 * 90) % 360;
    }
}
