/*
 * Hands one throttled camera frame to the face processor on the executor thread, then closes the
 * frame. The frame is delivered only if the preview's controller is in state 6 when the task runs.
 * An Exception from the processor is printed and swallowed, so the image is still closed after the
 * call.
 */
package camera.preview;

import android.media.Image;

import app.camera3.CameraController;
import app.camera4.Camera2OutputIntro;
import app.clazz.FaceFrameProcessor;

public final class FrameDeliveryTask implements Runnable {
    public final ImageReaderPreview preview;
    public final Image image;
    public final FaceFrameProcessor listener;
    public final Camera2OutputIntro outputSize;

    public FrameDeliveryTask(ImageReaderPreview preview,
                             Image image,
                             long previousTime,
                             FaceFrameProcessor listener,
                             long now,
                             Camera2OutputIntro outputSize) {
        this.preview = preview;
        this.image = image;
        this.listener = listener;
        this.outputSize = outputSize;
    }

    @Override
    public final void run() {
        FaceFrameProcessor listenerCopy = this.listener;
        Camera2OutputIntro size = this.outputSize;
        ImageReaderPreview self = this.preview;

        CameraController page = (CameraController) self.handle;
        // State is checked again here because the controller can leave state 6 between submission
        // on the reader's handler thread and this run on the executor.
        boolean active = page != null && page.getState() == 6;
        Image frame = this.image;

        if (active) {
            try {
                // The flag passed is the inverse of useBackCamera, so a front-camera frame arrives
                // with true.
                listenerCopy.onImageAvailable(size.rotation, !size.useBackCamera, frame);
            } catch (Exception ex) {
                ex.printStackTrace();
            }
        }

        // Closing returns the buffer to the reader, which holds at most 3 images; frames left open
        // would use up that limit.
        frame.close();
    }
}
