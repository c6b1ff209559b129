package camera;

import android.graphics.SurfaceTexture;

/** Receives each camera frame as a GL texture: its size, rotation in degrees and mirroring. */
public interface FrameListener {
    void onFrame(SurfaceTexture surfaceTexture, int width, int height, int rotation, boolean mirrored);
}
