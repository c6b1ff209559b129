/*
 * Runnable for the render thread that draws one bitmap frame into the owner's GlRenderer. It
 * creates the owner's bitmap on first use, swaps it through the CyclicObjectPool, and draws the
 * bitmap it gets back. It does nothing while the owner is not recording or has no GL renderer.
 */
package render;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import app.detect.CyclicObjectPool;

import com.fenratia.gkid.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

public final class BitmapRenderTask implements Runnable {
    public final @NonNull
    SurfaceVideoRecorder owner;
    public final int width, height;
    public final CyclicObjectPool processor;

    public BitmapRenderTask(@NonNull SurfaceVideoRecorder owner, int width, int height, CyclicObjectPool processor) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.processor = processor;
    }

    @Override
    public void run() {
        try {
            if (!owner.recording) return;
            if (owner.glRender != null) {
                if (owner.bitmap == null) {
                    // ARGB_8888 uses 4 bytes per pixel, so a 720×1280 frame takes 3,686,400 bytes.
                    // The bitmap is made once, then reused or replaced by the exchange.
                    owner.bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                }
                // The owner's bitmap goes into exchangeAtCursor, and the returned object becomes
                // the owner's bitmap. A null result keeps the old bitmap and skips drawing.
                Bitmap bitmap = (Bitmap) processor.exchangeAtCursor(owner.bitmap);
                if (bitmap != null) {
                    owner.bitmap = bitmap;
                    owner.glRender.drawBitmap(bitmap);
                }
            }
        } catch (Throwable e) {
            // Every throwable is reported and logged here, so none escapes the Handler message on
            // the render thread.
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "render: ", e);
        }
    }
}
