package app.capture;

/**
 * The owner a camera output (preview, capture target) reports to: the CameraController driving
 * the camera. Outputs hold it by this type and cast to CameraController to reach it.
 */
public interface ActionHandle {
}
