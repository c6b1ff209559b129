/*
 * Adds a third, still-capture output alongside the preview and reader outputs.
 */
package app.camera3;

import camera.output.CapturePreview;

public abstract class ExtendedCameraController extends CameraControllerBase {

    public CapturePreview tertiaryOutput;  //拍照流
}
