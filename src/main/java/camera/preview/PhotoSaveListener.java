/*
 * Runs on the reader's handler thread when a still image arrives, and copies the bytes of plane 0.
 * For the back camera those bytes are written to the file as they are. For a front-camera shot the
 * image is decoded, mirrored horizontally, possibly rotated, re-encoded as JPEG at quality 100 and
 * then written. The result goes to the capture's callback: code 0 with the file on success, or
 * code 22 with the error message when anything is thrown.
 */
package camera.preview;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.media.Image;
import android.media.ImageReader;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.nio.ByteBuffer;

import app.camera4.Camera2OutputIntro;
import app.capture.CaptureCallback;

public final class PhotoSaveListener implements ImageReader.OnImageAvailableListener {
    public final JpegCapturePreview photoCapture;
    public final Camera2OutputIntro outputConfig;

    public PhotoSaveListener(JpegCapturePreview photoCapture, Camera2OutputIntro outputConfig) {
        this.photoCapture = photoCapture;
        this.outputConfig = outputConfig;
    }

    @Override
    public final void onImageAvailable(ImageReader reader) {
        Camera2OutputIntro size = this.outputConfig;
        JpegCapturePreview capture = this.photoCapture;
        // The callback is read once, so both the success and failure reports use the same
        // instance.
        CaptureCallback callback = capture.captureCallback;

        try {
            Image image = reader.acquireLatestImage();
            if (image == null) {
                return;
            }

            try {
                File targetFile = capture.file;
                // A JPEG image has a single plane holding the whole compressed stream, so copying
                // remaining() bytes gives the full file contents.
                ByteBuffer buffer = image.getPlanes()[0].getBuffer();
                byte[] bytes = new byte[buffer.remaining()];
                buffer.get(bytes);

                if (size.useBackCamera) {
                    JpegCapturePreview.writeBytes(targetFile, bytes);
                } else {
                    Bitmap original = BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
                    Matrix matrix = new Matrix();
                    // Scaling x by -1 mirrors the image; createBitmap moves the mapped bounds back
                    // to the origin.
                    matrix.setScale(-1.0f, 1.0f);

                    float preferredRatio = 1.0F * size.width / size.height;
                    float actualRatio = 1.0F * original.getWidth() / original.getHeight();
                    float ratioDiff = preferredRatio - actualRatio;
                    // Rotation is applied only when the decoded shape matches the configured one
                    // within 0.1: config 1920x1080 is 1.778, a decoded 1920x1080 gives difference
                    // 0 and rotates, while a decoded 1080x1920 is 0.5625, gives 1.22, and is only
                    // mirrored.
                    if (ratioDiff > -0.1f && ratioDiff < 0.1f) {
                        matrix.postRotate(size.rotation);
                    }

                    Bitmap transformed = Bitmap.createBitmap(original, 0, 0, original.getWidth(), original.getHeight(), matrix, true);
                    original.recycle();

                    ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
                    transformed.compress(Bitmap.CompressFormat.JPEG, 100, outputStream);
                    byte[] encoded = outputStream.toByteArray();
                    transformed.recycle();

                    JpegCapturePreview.writeBytes(targetFile, encoded);
                }

                // The image is closed before the callback, so the reader slot is already free when
                // the result is reported.
                image.close();
                if (callback != null) {
                    callback.onResult(0, "success", targetFile);
                }
            } catch (Throwable t) {
                // The image is closed on failure too; a second failure while closing is attached
                // as suppressed, and the original is rethrown to the outer catch.
                try {
                    image.close();
                } catch (Throwable t2) {
                    t.addSuppressed(t2);
                }
                throw t;
            }
            image.close();
        } catch (Throwable t) {
            // Without a callback, a failure is dropped silently.
            if (callback == null) {
                return;
            }
            callback.onResult(22, "拍照失败 reason=" + t.getMessage(), null);
        }
    }
}
