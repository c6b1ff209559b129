/*
 * Runnable for the render thread that asks the owner's GlRenderer to draw at an index without a
 * source texture. It returns at once if the owner is no longer recording or has no GlRenderer.
 */
package render;

import androidx.annotation.NonNull;

import com.fenratia.gkid.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

public final class RenderIndexTask implements Runnable {
    public final @NonNull
    SurfaceVideoRecorder owner;
    public final int index;

    public RenderIndexTask(@NonNull SurfaceVideoRecorder owner, int index, long deltaTimeInNanos) {
        this.owner = owner;
        this.index = index;
    }

    @Override
    public void run() {
        try {
            if (!owner.recording) return;
            if (owner.glRender != null) {
                // -1 is passed in place of a surface texture.
                owner.glRender.draw(index, -1);
            }
        } catch (Throwable e) {
            // Errors are reported and logged, never rethrown out of the Handler message.
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "render: ", e);
        }
    }
}
