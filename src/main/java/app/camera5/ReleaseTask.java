/*
 * Frees a CameraRenderer's GL resources: releaseTextures deletes its textures and releases its
 * SurfaceTexture, then GlFrame.release runs. It needs the renderer's GL context current on the
 * thread that runs it.
 */
package app.camera5;

import android.graphics.SurfaceTexture;

public final class ReleaseTask implements Runnable {
    public final CameraRenderer renderer;

    public ReleaseTask(CameraRenderer cameraRenderer) {
        this.renderer = cameraRenderer;
    }

    @Override
    public final void run() {
        CameraRenderer cameraRenderer = this.renderer;
        cameraRenderer.releaseTextures();
        SurfaceTexture surfaceTexture = cameraRenderer.surfaceTexture;
        if (surfaceTexture != null) {
            surfaceTexture.release();
            cameraRenderer.surfaceTexture = null;
        }
        cameraRenderer.glRenderer.release();
    }
}
