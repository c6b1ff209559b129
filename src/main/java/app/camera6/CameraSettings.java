/*
 * Contract for camera settings that expose a display label and can release their resources.
 */
package app.camera6;

public interface CameraSettings {
    String getLabel();

    void release();
}
