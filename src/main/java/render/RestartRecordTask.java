/*
 * Runnable for the render thread that rebuilds the owner's GL pipeline. It releases any existing
 * renderers, then initializes a new GlRenderer with the stored config, so GL objects are created
 * and freed on that thread.
 */
package render;

import android.content.Context;

import androidx.annotation.NonNull;

import com.fenratia.gkid.utils.LogUtils;
import com.tencent.bugly.crashreport.CrashReport;

public final class RestartRecordTask implements Runnable {
    public final @NonNull
    SurfaceVideoRecorder owner;
    public final @NonNull
    app.gl.video.GlRenderer.RenderParams config;

    public RestartRecordTask(@NonNull SurfaceVideoRecorder owner, @NonNull Context context, @NonNull app.gl.video.GlRenderer.RenderParams config) {
        this.owner = owner;
        this.config = config;
    }

    @Override
    public void run() {
        try {
            if (!owner.recording) return;
            // Runs before init so the old GlRenderer and ViewToGLRenderer are freed first.
            // renderGl is left null, so the next RenderFrameTask creates a fresh one.
            owner.releaseRender();
            owner.initGlRender(config);
        } catch (Throwable e) {
            // Errors are reported and logged, never rethrown out of the Handler message.
            CrashReport.postCatchedException(e);
            LogUtils.errorWithThrowable("VideoRecorder", "render: ", e);
        }
    }
}
