/*
 * Records one camera's characteristics, id and lens facing. The constructor turns a device
 * orientation and the camera rotation into the rotation the output needs, always kept in 0 to 359.
 */
package app.camera4;

import android.hardware.camera2.CameraCharacteristics;

public final class CameraInfo {

    public final boolean useBack;

    public final int rotation;

    public final int cameraRotation;

    public final CameraCharacteristics characteristics;

    public final Integer lensFacing;

    public final String cameraId;

    public CameraInfo(CameraCharacteristics cameraCharacteristics, String cameraId, int orientation, int cameraRotation, boolean useBack) {
        this.useBack = useBack;
        this.characteristics = cameraCharacteristics;
        this.lensFacing = cameraCharacteristics.get(CameraCharacteristics.LENS_FACING);
        this.cameraId = cameraId;
        this.cameraRotation = cameraRotation;
        // Non-back cameras are mirrored, so their rotation is counted the other way round.
        if (!this.useBack) {
            // Example: orientation 90 with cameraRotation 270 gives (360 - 0) % 360 = 0.
            orientation = (360 - ((orientation + cameraRotation) % 360)) % 360;
        } else {
            // Example: 90 and 270 give -180, which the final step turns into 180.
            orientation -= cameraRotation;
        }
        // Adding 360 before the modulo keeps differences down to -360 inside 0 to 359.
        this.rotation = (orientation + 360) % 360;
    }
}
