package contracts;

import android.graphics.SurfaceTexture;

import app.camera4.Camera2OutputIntro;

/**
 * What app.gl.GlRenderThread draws each camera frame with. All calls run on the render thread,
 * with its EGL context current: setupTexture once the context exists (the thread then wraps
 * getTextureId() in the camera's SurfaceTexture), updateOverlay for each frame after
 * updateTexImage, release when the thread ends.
 */
public interface RenderPolicy {
    void setupTexture(Camera2OutputIntro output);

    /** The external OES texture the camera frames arrive in. */
    int getTextureId();

    void updateOverlay(SurfaceTexture texture, int textureWidth, int textureHeight, int timestamp, boolean texSizeHasChanged);

    void release();
}
