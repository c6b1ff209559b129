/*
 * Forwards sensor callbacks to a replaceable delegate and drops them while the delegate is null.
 */
package app.detect;

import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

public final class SensorListenerProxy implements SensorEventListener {
    public SensorEventListener delegate;
    public SensorManager sensorManager;

    @Override
    public final void onAccuracyChanged(Sensor sensor, int accuracy) {
        // Reading the field once means a delegate cleared by another thread between the check and
        // the call cannot cause a NullPointerException.
        SensorEventListener listener = this.delegate;
        if (listener != null) {
            listener.onAccuracyChanged(sensor, accuracy);
        }

    }

    @Override
    public final void onSensorChanged(SensorEvent event) {
        SensorEventListener listener = this.delegate;
        if (listener != null) {
            listener.onSensorChanged(event);
        }

    }
}
