package camera.capture;

import android.graphics.SurfaceTexture;

import camera.CaptureFrame;

/**
 * TextureCaptureState 的 SurfaceTexture 帧可用监听器。<br>
 * SurfaceTexture frame available listener for TextureCaptureState.<br>
 *
 * <p>将 SurfaceTexture 的帧数据包装为 CaptureFrame 并交给帧回调。<br>
 * Wraps SurfaceTexture frame data into CaptureFrame and passes it to the frame callback.<br>
 */
public final class TextureFrameListener implements SurfaceTexture.OnFrameAvailableListener {

    public final TextureCaptureState owner;

    public TextureFrameListener(TextureCaptureState state) {
        this.owner = state;
    }

    /**
     * SurfaceTexture 有新帧到来时回调，封装当前帧数据。<br>
     * Calls back when a new frame arrives in SurfaceTexture, encapsulating the current frame data.<br>
     */
    @Override
    public void onFrameAvailable(SurfaceTexture surfaceTexture) {
        // Frames that arrive without a session are dropped before any frame is built.
        if (owner.session == null) return;

        // The matrix is refreshed in place on every frame, so the values change with each
        // callback.
        surfaceTexture.getTransformMatrix(owner.transformMatrix);

        CaptureFrame frame = new CaptureFrame(owner.size.a, owner.size.b,
            surfaceTexture.getTimestamp());

        // The owner's orientation is used as the sensor value. The session is refreshed before its
        // sensorOrientation is read and used as the display value.
        int sensor = owner.orientation;
        owner.session.refresh();
        int display = owner.session.sensorOrientation;

        frame.metadata = new CaptureFrame.FrameMetadata(frame.width, frame.height,
            frame.timestamp, sensor, display);

        if (owner.frameCallback != null) {
            owner.frameCallback.onFrameCaptured(frame);
        }
    }
}
