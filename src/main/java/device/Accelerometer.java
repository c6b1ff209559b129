package device;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;

/**
 * Tracks how the phone is held from the accelerometer. The owner registers {@link #listener} with
 * {@link #sensorManager} and marks it with {@link #started}. Directions: 0 landscape, 1 portrait,
 * 2 reversed landscape, 3 reversed portrait.
 */
public class Accelerometer {

    /** Last known direction; 1 (portrait) until a reading arrives. */
    public static int direction = 1;

    /** Last orientation in degrees (0..359, 0 = upright portrait), or -1 while lying flat or unknown. */
    public static int currentOrientation = -1;

    public boolean started;

    public final SensorManager sensorManager;

    public final SensorEventListener listener = new SensorEventListener() {
        @Override
        public void onSensorChanged(SensorEvent event) {
            float x = -event.values[0];
            float y = -event.values[1];
            float z = -event.values[2];
            // Same rule as OrientationEventListener: the phone must be tilted enough from flat.
            if ((x * x + y * y) * 4 >= z * z) {
                int degrees = 90 - Math.round((float) Math.toDegrees(Math.atan2(-y, x)));
                while (degrees >= 360) {
                    degrees -= 360;
                }
                while (degrees < 0) {
                    degrees += 360;
                }
                currentOrientation = degrees;
                direction = toDirection(degrees);
            } else {
                currentOrientation = -1;
            }
        }

        @Override
        public void onAccuracyChanged(Sensor sensor, int accuracy) {
        }
    };

    public Accelerometer(Context context) {
        sensorManager = (SensorManager) context.getSystemService(Context.SENSOR_SERVICE);
    }

    /**
     * Maps degrees to the nearest direction, e.g. 10 gives 1 (portrait) and 260 gives 0
     * (landscape). -1 stays -1.
     */
    public static int toDirection(int orientation) {
        if (orientation < 0) {
            return -1;
        }
        int degrees = orientation % 360;
        if (degrees >= 315 || degrees < 45) {
            return 1;
        } else if (degrees < 135) {
            return 2;
        } else if (degrees < 225) {
            return 3;
        }
        return 0;
    }
}
