/*
 * Turns three-axis sensor readings into shake events. Samples arriving within 100 ms of the last
 * accepted one are dropped. Each accepted sample is scored by how far x, y and z moved per
 * millisecond, and every listener is told on each accepted sample whether three scores in a row
 * have passed the threshold.
 */
package app.detect;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

import com.fenratia.gkid.utils.LogUtils;

import java.util.ArrayList;
import java.util.Arrays;

/**
 * 震动类
 */
public final class ShakeDetector implements SensorEventListener {
    public final SensorManager sensorManager;
    public float lastX = 0.0F;
    public float lastY = 0.0F;
    public float lastZ = 0.0F;
    public int shakeCount = 0;
    public final ArrayList<ShakeListener> listeners;
    public long lastEventTime;

    public ShakeDetector(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The manager comes from the application context, so the detector keeps no reference to
        // the passed context.
        this.sensorManager = (SensorManager)applicationContext.getSystemService("sensor");
        this.listeners = new ArrayList();
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
    }

    @Override
    public void onSensorChanged(SensorEvent e) {
        long currTime = System.currentTimeMillis();
        long duration = currTime - lastEventTime;
        if (duration < 100L) {
            return;
        }
        lastEventTime = currTime;
        float[] values = e.values;
        float currX = values[0];
        float currY = values[1];
        float currZ = values[2];
        float val1 = currX - lastX;
        float val2 = currY - lastY;
        float val3 = currZ - lastZ;
        lastX = currX;
        lastY = currY;
        lastZ = currZ;
        // Example: a combined change of 4 over 100 ms gives 4 / 100 × 10000 = 400, above the 350
        // shake threshold; the first event measures its duration from time 0 and so scores near 0.
        float delta = (float) (Math.sqrt(val3 * val3 + (val2 * val2 + val1 * val1)) / duration * 10000.0);
        if (delta > 175.0F) {
            LogUtils.info("ShakeDetector", "onSensorChanged delta: " + delta + ", event.values: " + Arrays.toString(e.values));
        }

        boolean isShakeDetected = delta > 350.0F;
        if (isShakeDetected) {
            ++shakeCount;
        } else {
            // Any sample at or below 350 restarts the run.
            shakeCount = 0;
        }

        // 连续 3 次超过阈值才算摇动
        for (ShakeListener listener : listeners) {
            listener.onShake(isShakeDetected && shakeCount >= 3);
        }
    }

    public interface ShakeListener {
        void onShake(boolean shaken);
    }
}
