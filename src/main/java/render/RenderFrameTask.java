/*
 * Runnable for the render thread that renders one view frame and draws it into the owner's
 * GlRenderer at a given index. On first use it stamps the owner's startTime and creates a
 * ViewToGLRenderer of width×height. It then swaps that renderer through the CyclicObjectPool and
 * draws the adopted renderer's surface texture. It returns early while the owner is not recording
 * or has no GlRenderer.
 */
package render;

import androidx.annotation.NonNull;

import app.detect.CyclicObjectPool;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.widget.ViewToGLRenderer;
import com.tencent.bugly.crashreport.CrashReport;

public final class RenderFrameTask implements Runnable {
    public final @NonNull
    SurfaceVideoRecorder owner;
    public final int width, height;
    public final CyclicObjectPool processor;
    public final int index;

    public RenderFrameTask(@NonNull SurfaceVideoRecorder owner, int width, int height, CyclicObjectPool processor, int index, long deltaTimeInNanos) {
        this.owner = owner;
        this.width = width;
        this.height = height;
        this.processor = processor;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            if (!owner.recording) return;
            if (owner.glRender != null) {
                if (owner.startTime == null) {
                    // Only the first frame of a session sets this, because startRecord2 resets it
                    // to null.
                    owner.startTime = System.currentTimeMillis();
                }
                if (owner.renderGl == null) {
                    owner.renderGl = new ViewToGLRenderer(width, height);
                }
                // The owner's renderer goes into the pool, and a non-null result is drawn and
                // adopted. A null result leaves owner.renderGl as it was.
                ViewToGLRenderer current = (ViewToGLRenderer) processor.exchangeAtCursor(owner.renderGl);
                if (current != null) {
                    current.onDrawFrame(null);
                    owner.renderGl = current;
                }
                // Draws with owner.renderGl's texture, which is the exchanged renderer if one came
                // back and otherwise the one just passed in. Drawing is skipped when the pool's
                // cursor is -1.
                if (processor.cursor != -1)
                    owner.glRender.draw(index, owner.renderGl.getGLSurfaceTexture());
            }
        } catch (Throwable e) {
            // Throwables are reported and logged so they never leave the Handler message.
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "render: ", e);
        }
    }
}
