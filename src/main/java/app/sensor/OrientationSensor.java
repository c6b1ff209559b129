/*
 * Reports device orientation in degrees to a callback. start registers one listener for the
 * accelerometer and, if present, the magnetometer. Each event copies its values into gravity or
 * geomagnetic and calls dispatchOrientation. With a magnetometer, dispatchOrientation goes through
 * getRotationMatrix and getOrientation; without one, it derives pitch and roll from gravity alone
 * and reports azimuth 0. stop unregisters the listener, and the callback is read once per
 * dispatch.
 */
package app.sensor;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class OrientationSensor {
    public OrientationCallback callback;
    /**
     * Hold the latest reading of each sensor and start at zero, so a dispatch before both sensors
     * have reported uses zeros for the missing one.
     */
    public final float[] gravity = new float[3];
    public final float[] geomagnetic = new float[3];
    /**
     * r receives the 3x3 rotation matrix and orientation the three angles in radians; both are
     * reused on every dispatch.
     */
    public final float[] r = new float[9];
    public final float[] orientation = new float[3];
    public final SensorManager sensorManager;
    public volatile boolean started = false;
    public volatile boolean hasMagnetometer = false;
    public final SensorListener listener = new SensorListener();

    private class SensorListener implements SensorEventListener {
        @Override
        public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        }

        @Override
        public final void onSensorChanged(SensorEvent sensorEvent) {
            if (sensorEvent == null) {
                return;
            }
            int type = sensorEvent.sensor.getType();
            if (type == 1) {
                float[] values = sensorEvent.values;
                OrientationSensor orientationSensor = OrientationSensor.this;
                float[] target = orientationSensor.gravity;
                // Copies the first three values, the x, y and z axes, because target holds three.
                System.arraycopy(values, 0, target, 0, target.length);
                OrientationSensor.this.dispatchOrientation();
            } else if (type == 2) {
                float[] values = sensorEvent.values;
                OrientationSensor orientationSensor = OrientationSensor.this;
                float[] target = orientationSensor.geomagnetic;
                System.arraycopy(values, 0, target, 0, target.length);
                OrientationSensor.this.dispatchOrientation();
            }
        }
    }

    public interface OrientationCallback {
        void onOrientationChanged(double azimuth, double pitch, double roll);
    }

    public final void dispatchOrientation() {
        // Reading the field once keeps one callback for the whole dispatch; with no callback set,
        // nothing is computed.
        OrientationCallback orientationCallback = this.callback;
        if (orientationCallback != null) {
            if (!this.hasMagnetometer) {
                // Without a magnetometer only pitch and roll are derived from the accelerometer.
                float[] accel = this.gravity;
                // Pitch is the y axis's angle against the x-z plane. Lying flat, (0, 0, 9.8) gives
                // 0 degrees; held upright, (0, 9.8, 0) gives atan2(-9.8, 0) = -90.
                float pitch = (float) Math.atan2((double) (-accel[1]), Math.sqrt((double) ((accel[2] * accel[2]) + (accel[0] * accel[0]))));
                double pitchDegrees = Math.toDegrees(pitch);
                float[] accel2 = this.gravity;
                // Roll turns around the y axis. Flat gives atan2(0, 9.8) = 0, and lying on its
                // side with (9.8, 0, 0) gives -90 degrees.
                float roll = (float) Math.atan2((double) (-accel2[0]), (double) accel2[2]);
                double rollDegrees = Math.toDegrees(roll);
                orientationCallback.onOrientationChanged(0.0d, pitchDegrees, rollDegrees);
                return;
            }
            // Passing null skips the inclination matrix.
            SensorManager.getRotationMatrix(this.r, (float[]) null, this.gravity, this.geomagnetic);
            float[] rotation = this.r;
            float[] angles = this.orientation;
            SensorManager.getOrientation(rotation, angles);
            // getOrientation yields radians, so each angle is converted before the callback.
            double azimuthDegrees = Math.toDegrees((double) angles[0]);
            double pitchDegrees = Math.toDegrees((double) angles[1]);
            double rollDegrees = Math.toDegrees((double) angles[2]);
            orientationCallback.onOrientationChanged(azimuthDegrees, pitchDegrees, rollDegrees);
        }
    }

    public final boolean start() {
        if (this.sensorManager == null) {
            return false;
        }
        // A repeated start returns true without registering again.
        if (this.started) {
            return true;
        }
        Sensor defaultSensor = this.sensorManager.getDefaultSensor(1);
        // Without an accelerometer no orientation can be computed, so start fails and registers
        // nothing.
        if (defaultSensor == null) {
            return false;
        }
        this.sensorManager.registerListener(this.listener, defaultSensor, 2);
        Sensor magneticSensor = this.sensorManager.getDefaultSensor(2);
        if (magneticSensor != null) {
            // Chooses the dispatch path and stays true after stop.
            this.hasMagnetometer = true;
            this.sensorManager.registerListener(this.listener, magneticSensor, 2);
        }
        this.started = true;
        return true;
    }

    public final void stop() {
        if (this.started) {
            this.started = false;
            // This single call removes the listener from both sensors.
            this.sensorManager.unregisterListener(this.listener);
        }
    }

    /**
     * A null manager is accepted; start then returns false.
     */
    public OrientationSensor(SensorManager sensorManager) {
        this.sensorManager = sensorManager;
    }
}
