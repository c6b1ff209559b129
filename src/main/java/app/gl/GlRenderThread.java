package app.gl;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.opengl.EGL14;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.SystemClock;
import android.util.Log;
import android.view.Surface;

import java.util.Collections;
import java.util.Map;
import java.util.WeakHashMap;
import java.util.concurrent.CountDownLatch;

import app.camera4.Camera2OutputIntro;
import app.skeleton.EglCore;
import contracts.RenderPolicy;

/**
 * Render thread of RendererPreview. Once its looper runs it makes an EGL14 context on
 * outputSurface (the SurfaceView's), lets the policy set up its texture, wraps that texture in a
 * SurfaceTexture and exposes it as surface (the camera's target), then counts down initLatch.
 * Each camera frame is latched and, while frameReady and at most frameRate times a second, drawn
 * through the policy and swapped onto outputSurface. All GL objects are freed on this thread when
 * its loop ends.
 * A policy outlives its thread (RendererPreview hands it to each new thread while the old one is
 * still winding down), so its calls are serialized on it: a new thread waits (up to 1 s) for the
 * previous one to release it in that thread's own context before setting it up again, and only
 * the thread that set it up last draws with it or releases it.
 */
public final class GlRenderThread extends HandlerThread implements SurfaceTexture.OnFrameAvailableListener {
    private static final String TAG = "GlRenderThread";
    /** The thread that set each policy up last. */
    private static final Map<RenderPolicy, GlRenderThread> OWNERS = Collections.synchronizedMap(new WeakHashMap<>());

    public final Context context;
    public final Surface outputSurface;
    public final RenderPolicy policy;
    public final Camera2OutputIntro output;
    public final int frameRate;
    /** Counted down once surface is set (or setup failed / was skipped). */
    public final CountDownLatch initLatch = new CountDownLatch(1);
    /** Input surface for the camera; null until initLatch is counted down. */
    public volatile Surface surface;
    /** This thread's handler; null until setup is done. */
    public volatile Handler handler;
    public volatile boolean stopped;
    public volatile boolean frameReady;
    /** Uptime (ms) of the last drawn frame; -1 before the first. */
    public volatile long lastFrameTime = -1L;
    private EglCore eglCore;
    private SurfaceTexture surfaceTexture;
    private long startTime;

    public GlRenderThread(Context context, Surface outputSurface, RenderPolicy policy, Camera2OutputIntro output, int frameRate) {
        super("GlRenderThread");
        this.context = context;
        this.outputSurface = outputSurface;
        this.policy = policy;
        this.output = output;
        this.frameRate = frameRate;
    }

    @Override
    protected void onLooperPrepared() {
        synchronized (this) {
            try {
                // Released before setup (RendererPreview.release with no handler yet): nothing is built.
                if (!this.stopped) {
                    this.eglCore = new EglCore(this.outputSurface);
                    EGL14.eglMakeCurrent(this.eglCore.getDisplay(), this.eglCore.getEglSurface(),
                            this.eglCore.getEglSurface(), this.eglCore.getContext());
                    synchronized (this.policy) {
                        long deadline = SystemClock.uptimeMillis() + 1000L;
                        GlRenderThread previous;
                        while ((previous = OWNERS.get(this.policy)) != null && previous.isAlive()
                                && SystemClock.uptimeMillis() < deadline) {
                            try {
                                this.policy.wait(100L);
                            } catch (InterruptedException e) {
                                break;
                            }
                        }
                        OWNERS.put(this.policy, this);
                        this.policy.setupTexture(this.output);
                    }
                    this.surfaceTexture = new SurfaceTexture(this.policy.getTextureId());
                    this.surfaceTexture.setDefaultBufferSize(this.output.width, this.output.height);
                    Handler threadHandler = new Handler(getLooper());
                    this.surfaceTexture.setOnFrameAvailableListener(this, threadHandler);
                    this.surface = new Surface(this.surfaceTexture);
                    this.startTime = SystemClock.uptimeMillis();
                    this.handler = threadHandler;
                }
            } catch (RuntimeException e) {
                Log.e(TAG, "GL setup failed", e);
            } finally {
                this.initLatch.countDown();
            }
        }
    }

    @Override
    public void run() {
        super.run();
        // The loop has ended (quit or quitSafely): free what is left, on the thread that owns it.
        releaseResources();
    }

    @Override
    public void onFrameAvailable(SurfaceTexture texture) {
        if (this.stopped || this.eglCore == null || texture != this.surfaceTexture) {
            return;
        }
        // Latched every time, so the camera's buffer queue keeps moving even for skipped frames.
        texture.updateTexImage();
        if (!this.frameReady) {
            return;
        }
        long now = SystemClock.uptimeMillis();
        boolean firstFrame = this.lastFrameTime < 0;
        if (!firstFrame && this.frameRate > 0 && now - this.lastFrameTime < 1000L / this.frameRate) {
            return;
        }
        this.lastFrameTime = now;
        synchronized (this.policy) {
            if (OWNERS.get(this.policy) != this) {
                return;
            }
            // written from callers: the int timestamp is milliseconds since setup.
            this.policy.updateOverlay(texture, this.output.width, this.output.height, (int) (now - this.startTime), firstFrame);
        }
        EGL14.eglSwapBuffers(this.eglCore.getDisplay(), this.eglCore.getEglSurface());
    }

    /**
     * Stops drawing and frees the policy, the camera surface and the EGL context. GL objects can
     * only be freed on this thread: called from elsewhere it only stops drawing, and run() frees
     * them after quitSafely ends the loop. Safe to call more than once.
     */
    public synchronized void releaseResources() {
        this.stopped = true;
        this.frameReady = false;
        if (Thread.currentThread() != this) {
            return;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.setOnFrameAvailableListener(null);
        }
        synchronized (this.policy) {
            if (this.eglCore != null && OWNERS.get(this.policy) == this) {
                OWNERS.remove(this.policy);
                this.policy.release();
            }
            this.policy.notifyAll();
        }
        if (this.surface != null) {
            this.surface.release();
            this.surface = null;
        }
        if (this.surfaceTexture != null) {
            this.surfaceTexture.release();
            this.surfaceTexture = null;
        }
        if (this.eglCore != null) {
            // EglCore.release() without its eglTerminate: the next preview's thread may already
            // use the same default display.
            EGL14.eglMakeCurrent(this.eglCore.getDisplay(), EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_SURFACE, EGL14.EGL_NO_CONTEXT);
            EGL14.eglDestroySurface(this.eglCore.getDisplay(), this.eglCore.getEglSurface());
            EGL14.eglDestroyContext(this.eglCore.getDisplay(), this.eglCore.getContext());
            EGL14.eglReleaseThread();
            this.eglCore = null;
        }
    }
}
