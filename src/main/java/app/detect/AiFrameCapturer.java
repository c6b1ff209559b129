package app.detect;

import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.opengl.GLES20;

import com.fenratia.gkid.utils.LogUtils;

import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.util.concurrent.ConcurrentLinkedQueue;
import java.util.concurrent.ExecutorService;

import app.camera5.GlFrame;

/**
 * Saves AI sample frames during a drill. capture runs on the GL thread: it reads the frame
 * buffer, scales it and queues the bitmap; the JPEG is written on the given executor.
 * bitmapQueue holds the bitmaps not yet written, so the owner can recycle them when it resets or
 * releases the capturer (a write whose bitmap was taken that way is skipped).
 */
public final class AiFrameCapturer {
    private static final String TAG = "AiFrameCapturer";

    public final ExecutorService executor;
    public final ConcurrentLinkedQueue<Bitmap> bitmapQueue = new ConcurrentLinkedQueue<>();
    /** Set while the owner is gone; capture then does nothing. */
    public volatile boolean released;
    /** Full-size frame, reused while the frame size stays the same. */
    public Bitmap cacheBitmap;
    /** The last frame queued for writing. */
    public Bitmap currentFrame;
    public int capturedCount;
    public volatile int savedCount;

    public AiFrameCapturer(ExecutorService executor) {
        this.executor = executor;
    }

    /**
     * Reads main's frame buffer into buffer (which must hold width * height * 4 bytes), flips it
     * upright, scales it by scale and writes it to imageName as JPEG.
     */
    public void capture(GlFrame main, ByteBuffer buffer, int width, int height, float scale, String imageName) {
        if (released) {
            return;
        }
        buffer.rewind();
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, main.frameBufferIds[0]);
        GLES20.glReadPixels(0, 0, width, height, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE, buffer);
        GLES20.glBindFramebuffer(GLES20.GL_FRAMEBUFFER, 0);
        buffer.rewind();

        if (cacheBitmap == null || cacheBitmap.isRecycled()
                || cacheBitmap.getWidth() != width || cacheBitmap.getHeight() != height) {
            if (cacheBitmap != null && !cacheBitmap.isRecycled()) {
                cacheBitmap.recycle();
            }
            cacheBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        }
        cacheBitmap.copyPixelsFromBuffer(buffer);

        // GL rows start at the bottom, so the image is mirrored vertically while scaling.
        float s = scale > 0 ? scale : 1f;
        Matrix matrix = new Matrix();
        matrix.postScale(s, -s);
        Bitmap frame = Bitmap.createBitmap(cacheBitmap, 0, 0, width, height, matrix, true);
        currentFrame = frame;
        capturedCount++;
        bitmapQueue.offer(frame);
        executor.submit(() -> write(frame, imageName));
    }

    private void write(Bitmap frame, String imageName) {
        // Taken from the queue here; if the owner already drained it, the bitmap is recycled.
        if (!bitmapQueue.remove(frame)) {
            return;
        }
        try (FileOutputStream out = new FileOutputStream(imageName)) {
            frame.compress(Bitmap.CompressFormat.JPEG, 90, out);
            savedCount++;
        } catch (Exception e) {
            LogUtils.errorWithThrowable(TAG, "write ai image failed: " + imageName, e);
        } finally {
            frame.recycle();
        }
    }
}
