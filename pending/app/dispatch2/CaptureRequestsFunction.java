/*
 * Turns a list of capture configs into camera capture requests when a capture result arrives, and
 * returns one future for the batch. apply copies each config into a builder, and may take a
 * session config from an image held by the session's image tracker or else adjust the template
 * type. It may also add an AE mode option, and it creates a completion future per request. All
 * built configs go to the session control in one submit call after the loop, and the returned
 * future combines the per-request futures in config order.
 */
package app.dispatch2;

import android.hardware.camera2.CaptureRequest;
import android.hardware.camera2.TotalCaptureResult;

import com.google.common.util.concurrent.ListenableFuture;

import capture.CaptureConfig;
import app.camera.SessionConfig;
import androidx.camera.core.impl.utils.futures.AsyncFunction;
import androidx.camera.core.impl.utils.futures.Futures;
import androidx.concurrent.futures.CallbackToFutureAdapter;
import app.dispatch4.ImageInfo;
import androidx.camera.camera2.impl.Camera2ImplConfig;
import surface.FrameSourceAdapter;
import quirks.AeModeOverride;

import java.util.ArrayList;
import java.util.List;

public final class CaptureRequestsFunction implements AsyncFunction {

    public final CaptureSessionHost.Session captureSession;
    /**
     * Only a value of 0 allows the AE mode option to be added in apply.
     */
    public final int requestType;
    public final List configs;

    public CaptureRequestsFunction(CaptureSessionHost.Session session, List list, int i) {
        this.captureSession = session;
        this.configs = list;
        this.requestType = i;
    }

    @Override
    public final ListenableFuture apply(Object obj) {
        TotalCaptureResult totalCaptureResult = (TotalCaptureResult) obj;
        CaptureSessionHost.Session session = this.captureSession;
        ArrayList requestFutures = new ArrayList();
        ArrayList<CaptureConfig> captureConfigs = new ArrayList<>();
        for (Object item : this.configs) {
            CaptureConfig captureConfig = (CaptureConfig) item;
            CaptureConfig.Builder builder = new CaptureConfig.Builder(captureConfig);
            int templateType = captureConfig.templateType;
            SessionConfig sessionConfig = null;
            // The tracked image route applies only to template type 5, and only while the tracker
            // is neither disabled nor blocked. A null image, a false enqueueImage or an info of
            // another type leaves sessionConfig null, so the template rules below apply instead.
            if (templateType == 5 && !session.control.imageTracker.isDisabled()) {
                CameraImageTracker imageTracker = session.control.imageTracker;
                if (!imageTracker.isBlocked()) {
                    androidx.camera.core.j_2 image = imageTracker.dequeueImage();
                    if (image != null && imageTracker.enqueueImage(image)) {
                        ImageInfo imageInfo = image.g0();
                        if (imageInfo instanceof FrameSourceAdapter) {
                            sessionConfig = ((FrameSourceAdapter) imageInfo).delegate;
                        }
                    }
                }
            }
            if (sessionConfig != null) {
                builder.sessionConfig = sessionConfig;
            } else {
                int template;
                // Example: session template 3 on a non-legacy device sets 4 for every config.
                // Otherwise types -1 and 5 become 2, and any other type, say 1, keeps its copied
                // value, since -1 here means no change.
                if (session.template == 3 && !session.isLegacyDevice) {
                    template = 4;
                } else if (templateType == -1 || templateType == 5) {
                    template = 2;
                } else {
                    template = -1;
                }
                if (template != -1) {
                    builder.templateType = template;
                }
            }
            AeModeOverride aeOverride = session.aeModeOverride;
            // The option is added alongside the copied options, and only when the override is
            // enabled, active and requestType is 0.
            if (aeOverride.enabled && this.requestType == 0 && aeOverride.active) {
                Camera2ImplConfig.Builder optionsBuilder = new Camera2ImplConfig.Builder();
                optionsBuilder.setCaptureRequestOption(CaptureRequest.CONTROL_AE_MODE, 3);
                builder.addOptions(optionsBuilder.build());
            }
            // getFuture runs the dispatcher's setup immediately, so the dispatcher receives the
            // builder before build() is called below; futures stay in config order.
            requestFutures.add(CallbackToFutureAdapter.getFuture(new RequestCallbackDispatcher(0, session, builder)));
            captureConfigs.add(builder.build());
        }
        session.control.submitCaptureRequests(captureConfigs);
        return Futures.allAsList(requestFutures);
    }
}
