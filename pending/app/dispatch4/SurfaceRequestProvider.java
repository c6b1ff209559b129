/*
 * Adapts a request object into a DeferrableSurface. The constructor passes the size and the fixed
 * format 34 to the parent, and provideSurface returns a future taken straight from the request
 * instead of building one.
 */
package app.dispatch4;

import android.util.Size;
import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

import com.google.common.util.concurrent.ListenableFuture;

public final class SurfaceRequestProvider extends DeferrableSurface {

    public final androidx.camera.core.r_2 request;

    public SurfaceRequestProvider(androidx.camera.core.r_2 request, Size size) {
        super(size, 34);
        this.request = request;
    }

    @Override // androidx.camera.core.impl.DeferrableSurface
    public final ListenableFuture<Surface> provideSurface() {
        return this.request.e;
    }
}
