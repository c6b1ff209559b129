/*
 * Shows the camera preview by rendering it through a GL render thread instead of straight onto the
 * SurfaceView. configure picks an output size for SurfaceTexture from the requested size or from
 * the view's frame. When that size changes, or no thread is running, it stops the old
 * GlRenderThread and starts a new one on the view's surface. getSurface then waits for the thread
 * to finish setup and returns the thread's surface, so the camera writes into it. release and
 * rebuilds share the same teardown: it runs on the render thread's handler when there is one, and
 * on the caller's thread otherwise.
 */
package camera.preview;

import android.app.Activity;
import android.graphics.Rect;
import android.graphics.SurfaceTexture;
import android.os.Handler;
import android.util.Size;
import android.view.Surface;
import android.view.SurfaceView;

import app.camera4.Camera2OutputIntro;
import app.camera4.CameraInfo;
import app.camera4.CameraUtils;
import app.privoria.DispatchRunnable;
import app.gl.DefaultRenderPolicy;
import app.gl.GlRenderThread;
import contracts.RenderPolicy;
import tasks.ActivityUiTask;

public final class RendererPreview extends SurfaceViewPreview {
    /**
     * Read only when a render thread is created, so a change takes effect at the next rebuild.
     */
    public int frameRate = 30;
    public GlRenderThread renderThread;
    /**
     * When null, each rebuild creates a new DefaultRenderPolicy.
     */
    public RenderPolicy renderPolicy;

    public RendererPreview(SurfaceView surfaceView) {
        // Passes cropToFill false to the parent class.
        super(surfaceView, false);
    }

    @Override
    public final Surface getSurface() {
        if (this.renderThread != null) {
            try {
                // 等待 GL 环境就绪
                this.renderThread.initLatch.await();
            } catch (InterruptedException e) {
                // The interrupt flag is restored, and the surface the thread holds at that moment
                // is returned.
                Thread.currentThread().interrupt();
            }
            return this.renderThread.surface;
        }
        // With no render thread, the camera draws straight onto the view's own surface.
        return super.getSurface();
    }

    @Override
    public final void release() {
        // The parent release clears the handle and removes the surface callback before the render
        // thread is stopped.
        super.release();
        if (this.renderThread != null) {
            this.renderThread.stopped = true;
            this.renderThread.frameReady = false;

            Handler handler = this.renderThread.handler;
            if (handler == null) {
                // Handler 尚未创建，直接清理并退出线程
                this.renderThread.releaseResources();
                this.renderThread.quitSafely();
            } else {
                // 投递到渲染线程处理
                handler.post(new ActivityUiTask(this.renderThread, 7));
            }
            // Clearing the field makes getSurface fall back to the view's surface and lets the
            // next configure start a new thread.
            this.renderThread = null;
        }
    }

    @Override
    public final Camera2OutputIntro configure(Activity activity, CameraInfo info, Handler bgHandler) {
        Size customSize = (Size) this.requestedSize;
        int targetWidth;
        int targetHeight;

        if (customSize != null && customSize.getWidth() > 0 && customSize.getHeight() > 0) {
            targetWidth = customSize.getWidth();
            targetHeight = customSize.getHeight();
        } else {
            // 获取 SurfaceView 当前尺寸
            Rect frame = this.surfaceView.getHolder().getSurfaceFrame();
            // 1280x720 is used when the view has not been laid out yet.
            targetWidth = frame.width() > 0 ? frame.width() : 1280;
            targetHeight = frame.height() > 0 ? frame.height() : 720;

            // 顺应物理旋转角度调整宽高预估
            if (info.rotation % 180 != 0) {
                int temp = targetWidth;
                targetWidth = targetHeight;
                targetHeight = temp;
            }
        }

        // The SurfaceTexture class selects sizes the camera can output to a texture.
        Size optimalSize = CameraUtils.chooseOptimalSize(
                info.characteristics,
                SurfaceTexture.class,
                targetWidth,
                targetHeight);

        Camera2OutputIntro oldSize = (Camera2OutputIntro) this.lastOutput;
        Camera2OutputIntro newSize = new Camera2OutputIntro(optimalSize.getWidth(),
                optimalSize.getHeight(), info);
        this.lastOutput = newSize;

        // The render thread is rebuilt when the chosen output differs from the last one or when no
        // thread is running. An equal result keeps the running thread.
        if (oldSize == null || !oldSize.equals(newSize) || this.renderThread == null) {
            this.surfaceView.post(new DispatchRunnable(this, 5));

            if (this.renderThread != null) {
                this.renderThread.stopped = true;
                this.renderThread.frameReady = false;

                Handler handler = this.renderThread.handler;
                if (handler == null) {
                    // Handler 尚未创建，直接清理并退出线程
                    this.renderThread.releaseResources();
                    this.renderThread.quitSafely();
                } else {
                    // 投递到渲染线程处理
                    handler.post(new ActivityUiTask(this.renderThread, 7));
                }
            }

            Surface surface = this.surfaceView.getHolder().getSurface();
            // If the surface is not valid, no thread is started and the field stays null, so the
            // next configure tries again even when the size is the same.
            if (surface.isValid()) {
                RenderPolicy policy = this.renderPolicy != null ? this.renderPolicy : new DefaultRenderPolicy();
                GlRenderThread thread = new GlRenderThread(this.surfaceView.getContext().getApplicationContext(),
                        surface,
                        policy,
                        newSize,
                        this.frameRate);
                thread.start();
                // 重置帧状态
                thread.lastFrameTime = -1L;
                thread.frameReady = true;
                this.renderThread = thread;
            } else {
                this.renderThread = null;
            }
        }
        // The chosen size is returned even when no render thread could be started.
        return newSize;
    }
}
