package app.camera;

import android.util.Size;
import android.view.Surface;

import com.google.common.util.concurrent.ListenableFuture;

import androidx.camera.core.impl.DeferrableSurface;
import androidx.camera.core.impl.utils.futures.Futures;

public  final class SurfaceOutput extends DeferrableSurface {
    /**
     * Constructor for a SurfaceOutput object.
     *
     * @param surface    source surface
     * @param properties size of the surface
     */
    public SurfaceOutput(Surface surface, Size properties, int format) {
        super(properties, format);
        this.surface = surface;
    }

    public final Surface surface;

    /**
     * {@inheritDoc}
     *
     * @return a future holding the surface provided during construction.
     */
    @Override
    public final ListenableFuture<Surface> provideSurface() {
        // The future is already complete, so callers receive the surface without waiting.
        return Futures.immediateFuture(surface);
    }

    /**
     * Format and size are left to the superclass's no-argument constructor.
     */
    public SurfaceOutput(Surface surface) {
        this.surface = surface;
    }
}
