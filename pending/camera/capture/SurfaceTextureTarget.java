package camera.capture;

import android.graphics.SurfaceTexture;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.util.Size;
import android.view.Surface;

import com.ss.android.ttvecamera.TEFrameSizei;

import java.util.ArrayList;

import camera.CameraSession;
import camera.CaptureFrame;
import camera.PreferredSizeChooser;
import camera.SizeSelector;

/**
 * SurfaceTexture 捕获目标。<br>
 * SurfaceTexture capture target.<br>
 *
 * <p>维护一个来自 SurfaceTexture 的输出 Surface，并在新帧到来时回调。<br>
 * Maintains an output Surface from the SurfaceTexture and calls back when a new frame arrives.<br>
 */
public final class SurfaceTextureTarget extends CaptureTarget {

    // 关联的 SurfaceTexture
    // Associated SurfaceTexture
    public SurfaceTexture surfaceTexture;

    // 方向（用于 FrameMetadata）
    // Orientation (used for FrameMetadata)
    public final int orientation;

    // SurfaceTexture 的变换矩阵
    // Transformation matrix of SurfaceTexture
    public final float[] transformMatrix = new float[16];

    // 关联的输出 Surface
    // Associated output Surface
    public Surface surface;

    /**
     * config.surfaceTexture must be non-null, because a Surface cannot be built from a null
     * SurfaceTexture.
     */
    public SurfaceTextureTarget(CaptureConfig config, CameraSession session) {
        super(config, session);

        this.surfaceTexture = config.surfaceTexture;
        this.orientation = config.orientation;

        surface = new Surface(surfaceTexture);
    }

    /**
     * Frame callbacks are delivered on the session handler's thread.
     */
    private void initOnFrameAvailableListener(SurfaceTexture.OnFrameAvailableListener listener) {
        surfaceTexture.setOnFrameAvailableListener(listener, session.handler);
    }

    /**
     * SurfaceTexture 帧可用监听器：每收到新帧时提取变换矩阵并调用帧回调。<br>
     * SurfaceTexture frame available listener: extracts the transformation matrix and calls the frame callback when a new frame is received.<br>
     */
    public final SurfaceTexture.OnFrameAvailableListener frameListener =
        new SurfaceTexture.OnFrameAvailableListener() {
            @Override
            public void onFrameAvailable(SurfaceTexture surfaceTexture) {
                // Once the session is gone, frames are ignored and the callback is not invoked.
                if (session == null) {
                    return;
                }

                surfaceTexture.getTransformMatrix(transformMatrix);

                // Width and height come from the configured size, not from the texture itself.
                CaptureFrame frame = new CaptureFrame(size.a, size.b,
                    surfaceTexture.getTimestamp());

                int sensor = orientation;
                session.refresh();
                int display = session.sensorOrientation;

                frame.metadata = new CaptureFrame.FrameMetadata(frame.width, frame.height,
                    frame.timestamp, sensor, display);

                if (frameCallback != null) {
                    frameCallback.onFrameCaptured(frame);
                }
            }
        };

    /**
     * 获取输出 Surface。<br>
     * Gets the output Surface.<br>
     */
    @Override
    public Surface getSurface() {
        return surface;
    }

    /**
     * 获取 SurfaceTexture 对象。<br>
     * Gets the SurfaceTexture object.<br>
     */
    @Override
    public SurfaceTexture getSurfaceTexture() {
        return surfaceTexture;
    }

    @Override
    public int getBufferCount() {
        // This target exposes a single output Surface.
        return 1;
    }

    @Override
    public int configureOutputs(StreamConfigurationMap map, TEFrameSizei ratio) {
        final Size[] szs = map.getOutputSizes(SurfaceTexture.class);
        setupOutputs(CaptureTarget.toSizeList(szs), ratio);
        return 0;
    }

    @Override
    public void setupOutputs(ArrayList<TEFrameSizei> szs, TEFrameSizei ratio) {
        if (szs != null && szs.size() > 0) {
            if (sizeChooser != null) {
                // This cast requires sizeChooser to be a PreferredSizeChooser. A null choice falls
                // back to SizeSelector.
                final TEFrameSizei s = ((PreferredSizeChooser) sizeChooser).choose(szs);
                if (s != null) {
                    size = s;
                } else {
                    size = SizeSelector.select(szs, size);
                }
            } else {
                size = SizeSelector.select(szs, size);
            }
        }

        // The listener is set again on each setup. Setting it replaces the previous one, so
        // callbacks do not stack.
        surfaceTexture.setDefaultBufferSize(size.a, size.b);
        initOnFrameAvailableListener(frameListener);
    }

    @Override
    public void release() {
        super.release();

        // Only the Surface is released. The SurfaceTexture came from the config and is left as is.
        if (surface != null) {
            surface.release();
            surface = null;
        }
    }
}
