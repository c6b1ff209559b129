/*
 * Holds the primary preview output and the secondary image-reader output, and lets the primary
 * output be swapped while the camera runs.
 */
package app.camera3;

import camera.output.ReaderPreview;
import camera.output.SurfacePreview;
import camera.preview.SurfaceViewPreview;

public abstract class CameraControllerBase extends CameraStateController {
    public SurfacePreview primaryOutput;
    public ReaderPreview secondaryOutput;  //图片流

    /**
     * The previous output is detached first. The new one is attached and the camera resumed only
     * when the controller is not released and the new surface is already valid; passing null just
     * detaches.
     */
    public final void setListener(SurfaceViewPreview p) {
        SurfacePreview old = this.primaryOutput;
        this.primaryOutput = p;
        if (old != null) {
            old.detach();   //释放原来的资源
        }
        if (getState() != 0 && p != null) {
            p.attachListener(this);      //传递自己
            if (p.isSurfaceValid()) {
                resume();            //重新打开相机
            }
        }
    }
}
