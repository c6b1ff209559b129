/*
 * Chooses a zoom strategy for one camera and publishes its starting zoom state. The constructor
 * picks an implementation from the zoom-ratio range the camera reports. It builds a ZoomState from
 * that implementation's min and max zoom and wraps the initial ratio and linear value in a
 * snapshot held by LiveData. Last, it registers a capture callback that hands each capture result
 * to the chosen implementation. The active flag starts false.
 */
package app.dispatch2;

import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.TotalCaptureResult;
import android.os.Build;
import android.util.Range;

import androidx.lifecycle.MutableLiveData;

import characteristics.CameraCharacteristicsCompat;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import executor.SequentialExecutor;
import androidx.camera.core.Logger;
import zoom.ZoomStateSnapshot;

import java.util.concurrent.Executor;

public final class ZoomControl {
    /**
     * Forwards every TotalCaptureResult to zoomImpl, so the implementation sees each frame's
     * result.
     */
    public final CameraInstance.CaptureCallback captureCallback;
    public final CameraInstance camera;
    public final Executor executor;
    public final ZoomImpl zoomImpl;
    public final ZoomState zoomState;
    public final MutableLiveData<Object> zoomRatio;
    public boolean active = false;

    public interface ZoomImpl {
        void applyToRequest(Camera2ImplConfig.Builder builder);

        float getMaxZoom();

        float getMinZoom();

        void onCaptureResult(TotalCaptureResult totalCaptureResult);

        void resetZoom();
    }

    public ZoomControl(CameraInstance cameraInstance, CameraCharacteristicsCompat characteristicsCompat, SequentialExecutor sequentialExecutor) {
        boolean zoomRatioSupported = false;
        this.captureCallback = new CameraInstance.CaptureCallback() {
            @Override
            public final boolean onCaptureResult(TotalCaptureResult totalCaptureResult) {
                ZoomControl.this.zoomImpl.onCaptureResult(totalCaptureResult);
                return false;
            }
        };
        this.camera = cameraInstance;
        this.executor = sequentialExecutor;
        // CONTROL_ZOOM_RATIO_RANGE exists only from API 30, so older devices always get the
        // fallback implementation.
        if (Build.VERSION.SDK_INT >= 30) {
            Range range;
            try {
                range = characteristicsCompat.get(CameraCharacteristics.CONTROL_ZOOM_RATIO_RANGE);
            } catch (AssertionError error) {
                Logger.w("ZoomControl", "AssertionError, fail to get camera characteristic.", error);
                range = null;
            }
            if (range != null) {
                zoomRatioSupported = true;
            }
        }
        this.zoomImpl = zoomRatioSupported ? new RatioRangeZoomImpl(characteristicsCompat) : new FallbackZoomImpl(characteristicsCompat);
        float minZoom = this.zoomImpl.getMinZoom();
        float maxZoom = this.zoomImpl.getMaxZoom();
        this.zoomState = new ZoomState(minZoom, maxZoom);
        // The snapshot below reads ratio and linearValue after init, so it reflects whatever init
        // set.
        this.zoomState.init();
        this.zoomRatio = new MutableLiveData<>(new ZoomStateSnapshot(this.zoomState.ratio, minZoom, maxZoom, this.zoomState.linearValue));
        // Registration comes last, after zoomImpl and zoomState exist, because the callback
        // dereferences zoomImpl on each result.
        cameraInstance.addCaptureCallback(this.captureCallback);
    }
}
