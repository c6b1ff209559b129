/*
 * Releases a Surface and then a SurfaceTexture when a result handler fires, ignoring the delivered
 * value, so any result releases both; calling it again releases them again.
 */
package surface;

import android.graphics.SurfaceTexture;
import android.view.Surface;

import androidx.camera.core.r_2;

import callback.ResultHandler;

public final class SurfaceReleaser implements ResultHandler<r_2.c_2> {
    public final Surface surface;
    public final SurfaceTexture surfaceTexture;

    public SurfaceReleaser(SurfaceTexture surfaceTexture, Surface surface) {
        this.surface = surface;
        this.surfaceTexture = surfaceTexture;
    }

    @Override
    public void accept(r_2.c_2 __) {
        surface.release();
        surfaceTexture.release();
    }
}
