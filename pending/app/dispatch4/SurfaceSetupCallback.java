/*
 * A session error listener that stores a use case, a camera id and a resolution. On error it asks
 * the use case whether to act for that camera id. Only if the answer is true does it make two
 * further calls on the use case, passing the stored resolution and id to the first.
 */
package app.dispatch4;

import android.util.Size;

import app.camera.SessionConfig;

public final class SurfaceSetupCallback implements SessionConfig.ErrorListener {

    public final androidx.camera.core.t_2 useCase;
    public final String cameraId;
    public final Size resolution;

    public SurfaceSetupCallback(androidx.camera.core.t_2 useCase, String str, Size size) {
        this.useCase = useCase;
        this.cameraId = str;
        this.resolution = size;
    }

    @Override // app.camera.SessionConfig.ErrorListener
    public final void onError() {
        androidx.camera.core.t_2 useCase = this.useCase;
        String cameraId = this.cameraId;
        if (useCase.i(cameraId)) {
            useCase.z(this.resolution, cameraId);
            useCase.k();
        }
    }
}
