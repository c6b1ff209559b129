package com.fenratia.gsport.widget;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.util.AttributeSet;
import android.view.TextureView;

import com.fenratia.gkid.utils.LogUtils;

import java.util.ArrayList;

import javax.microedition.khronos.egl.EGL10;
import javax.microedition.khronos.egl.EGLConfig;
import javax.microedition.khronos.egl.EGLContext;
import javax.microedition.khronos.egl.EGLDisplay;
import javax.microedition.khronos.egl.EGLSurface;
import javax.microedition.khronos.opengles.GL10;

/**
 * A TextureView that renders with OpenGL ES on its own thread, like GLSurfaceView: a Renderer gets
 * onSurfaceCreated / onSurfaceChanged / onDrawFrame on the GL thread, queueEvent runs work there,
 * and render mode 0 draws only on requestRender (1 draws continuously). onPause releases the EGL
 * surface and context; onResume lets the next available surface create them again.
 */
public class GLTextureView extends TextureView implements TextureView.SurfaceTextureListener {
    private static final String TAG = "GLTextureView";
    public static final int RENDERMODE_WHEN_DIRTY = 0;
    public static final int RENDERMODE_CONTINUOUSLY = 1;

    public interface Renderer {
        void onSurfaceCreated(GL10 gl, EGLConfig config);

        void onSurfaceChanged(GL10 gl, int width, int height);

        void onDrawFrame(GL10 gl);
    }

    private int eglContextClientVersion = 2;
    private Renderer renderer;
    private GLThread glThread;
    private int renderMode = RENDERMODE_CONTINUOUSLY;

    public GLTextureView(Context context) {
        super(context);
        setSurfaceTextureListener(this);
    }

    public GLTextureView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setSurfaceTextureListener(this);
    }

    public void setEGLContextClientVersion(int version) {
        eglContextClientVersion = version;
    }

    /**
     * Starts the GL thread, so it may be called only once.
     */
    public void setRenderer(Renderer renderer) {
        if (glThread != null) {
            throw new IllegalStateException("setRenderer has already been called for this instance.");
        }
        this.renderer = renderer;
        glThread = new GLThread();
        glThread.renderMode = renderMode;
        glThread.start();
        // The surface may already exist when the renderer comes late.
        if (isAvailable()) {
            glThread.onSurfaceAvailable(getSurfaceTexture(), getWidth(), getHeight());
        }
    }

    public void setRenderMode(int renderMode) {
        this.renderMode = renderMode;
        if (glThread != null) {
            glThread.setRenderMode(renderMode);
        }
    }

    public int getRenderMode() {
        return renderMode;
    }

    public void requestRender() {
        if (glThread != null) {
            glThread.requestRender();
        }
    }

    public void queueEvent(Runnable r) {
        if (glThread != null) {
            glThread.queueEvent(r);
        }
    }

    public void onPause() {
        if (glThread != null) {
            glThread.onPause();
        }
    }

    public void onResume() {
        if (glThread != null) {
            glThread.onResume();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        if (glThread != null) {
            glThread.requestExit();
        }
        super.onDetachedFromWindow();
    }

    @Override
    public void onSurfaceTextureAvailable(SurfaceTexture surface, int width, int height) {
        if (glThread != null) {
            glThread.onSurfaceAvailable(surface, width, height);
        }
    }

    @Override
    public void onSurfaceTextureSizeChanged(SurfaceTexture surface, int width, int height) {
        if (glThread != null) {
            glThread.onSizeChanged(width, height);
        }
    }

    @Override
    public boolean onSurfaceTextureDestroyed(SurfaceTexture surface) {
        if (glThread != null) {
            glThread.onSurfaceDestroyed();
        }
        return true;
    }

    @Override
    public void onSurfaceTextureUpdated(SurfaceTexture surface) {
    }

    private final class GLThread extends Thread {
        private final Object lock = new Object();
        private final ArrayList<Runnable> events = new ArrayList<>();
        private SurfaceTexture surfaceTexture;
        private int width;
        private int height;
        private boolean sizeChanged;
        private boolean renderRequested = true;
        private boolean paused;
        private boolean exit;
        private boolean surfaceGone;
        int renderMode;

        private EGL10 egl;
        // Null until EGL is set up on the first surface: the EGL10 constants load the native EGL
        // library, so they are not read before a surface exists.
        private EGLDisplay eglDisplay;
        private EGLConfig eglConfig;
        private EGLContext eglContext;
        private EGLSurface eglSurface;
        private boolean created;

        GLThread() {
            setName("GLTextureView");
        }

        void onSurfaceAvailable(SurfaceTexture texture, int w, int h) {
            synchronized (lock) {
                surfaceTexture = texture;
                width = w;
                height = h;
                sizeChanged = true;
                surfaceGone = false;
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void onSizeChanged(int w, int h) {
            synchronized (lock) {
                width = w;
                height = h;
                sizeChanged = true;
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void onSurfaceDestroyed() {
            synchronized (lock) {
                surfaceGone = true;
                surfaceTexture = null;
                lock.notifyAll();
            }
        }

        void setRenderMode(int mode) {
            synchronized (lock) {
                renderMode = mode;
                lock.notifyAll();
            }
        }

        void requestRender() {
            synchronized (lock) {
                renderRequested = true;
                lock.notifyAll();
            }
        }

        void queueEvent(Runnable r) {
            synchronized (lock) {
                events.add(r);
                lock.notifyAll();
            }
        }

        void onPause() {
            synchronized (lock) {
                paused = true;
                lock.notifyAll();
            }
        }

        void onResume() {
            synchronized (lock) {
                paused = false;
                renderRequested = true;
                sizeChanged = true;
                lock.notifyAll();
            }
        }

        void requestExit() {
            synchronized (lock) {
                exit = true;
                lock.notifyAll();
            }
        }

        @Override
        public void run() {
            try {
                loop();
            } catch (InterruptedException ignored) {
            } catch (Throwable t) {
                LogUtils.exception(TAG, t);
            } finally {
                releaseEgl();
            }
        }

        private void loop() throws InterruptedException {
            while (true) {
                Runnable event = null;
                boolean draw = false;
                boolean changed = false;
                int w;
                int h;
                SurfaceTexture texture;
                synchronized (lock) {
                    while (true) {
                        if (exit) {
                            return;
                        }
                        if (!events.isEmpty()) {
                            event = events.remove(0);
                            break;
                        }
                        // A pause or a lost surface releases EGL, as GLSurfaceView does.
                        if ((paused || surfaceGone) && created) {
                            releaseEgl();
                        }
                        if (!paused && surfaceTexture != null && (renderRequested || renderMode == RENDERMODE_CONTINUOUSLY)) {
                            draw = true;
                            changed = sizeChanged;
                            sizeChanged = false;
                            renderRequested = false;
                            break;
                        }
                        lock.wait();
                    }
                    w = width;
                    h = height;
                    texture = surfaceTexture;
                }
                if (event != null) {
                    event.run();
                    continue;
                }
                if (draw) {
                    if (!created) {
                        if (!createEgl(texture)) {
                            // Retry on the next request instead of spinning.
                            continue;
                        }
                        renderer.onSurfaceCreated((GL10) eglContext.getGL(), eglConfig);
                        changed = true;
                    }
                    GL10 gl = (GL10) eglContext.getGL();
                    if (changed) {
                        renderer.onSurfaceChanged(gl, w, h);
                    }
                    renderer.onDrawFrame(gl);
                    if (!egl.eglSwapBuffers(eglDisplay, eglSurface)) {
                        LogUtils.error(TAG, "eglSwapBuffers failed: " + egl.eglGetError());
                        releaseEgl();
                    }
                }
            }
        }

        private boolean createEgl(SurfaceTexture texture) {
            egl = (EGL10) EGLContext.getEGL();
            eglContext = EGL10.EGL_NO_CONTEXT;
            eglSurface = EGL10.EGL_NO_SURFACE;
            eglDisplay = egl.eglGetDisplay(EGL10.EGL_DEFAULT_DISPLAY);
            if (eglDisplay == EGL10.EGL_NO_DISPLAY || !egl.eglInitialize(eglDisplay, new int[2])) {
                LogUtils.error(TAG, "eglInitialize failed");
                return false;
            }
            int renderableType = eglContextClientVersion >= 3 ? 0x40 /* EGL_OPENGL_ES3_BIT_KHR */ : 4 /* EGL_OPENGL_ES2_BIT */;
            int[] attribs = {
                    EGL10.EGL_RED_SIZE, 8,
                    EGL10.EGL_GREEN_SIZE, 8,
                    EGL10.EGL_BLUE_SIZE, 8,
                    EGL10.EGL_ALPHA_SIZE, 8,
                    EGL10.EGL_DEPTH_SIZE, 16,
                    EGL10.EGL_RENDERABLE_TYPE, renderableType,
                    EGL10.EGL_NONE
            };
            EGLConfig[] configs = new EGLConfig[1];
            int[] numConfigs = new int[1];
            if (!egl.eglChooseConfig(eglDisplay, attribs, configs, 1, numConfigs) || numConfigs[0] <= 0) {
                LogUtils.error(TAG, "eglChooseConfig failed");
                return false;
            }
            eglConfig = configs[0];
            int[] contextAttribs = {0x3098 /* EGL_CONTEXT_CLIENT_VERSION */, eglContextClientVersion, EGL10.EGL_NONE};
            eglContext = egl.eglCreateContext(eglDisplay, eglConfig, EGL10.EGL_NO_CONTEXT, contextAttribs);
            if (eglContext == null || eglContext == EGL10.EGL_NO_CONTEXT) {
                LogUtils.error(TAG, "eglCreateContext failed: " + egl.eglGetError());
                eglContext = EGL10.EGL_NO_CONTEXT;
                return false;
            }
            eglSurface = egl.eglCreateWindowSurface(eglDisplay, eglConfig, texture, null);
            if (eglSurface == null || eglSurface == EGL10.EGL_NO_SURFACE) {
                LogUtils.error(TAG, "eglCreateWindowSurface failed: " + egl.eglGetError());
                eglSurface = EGL10.EGL_NO_SURFACE;
                releaseEgl();
                return false;
            }
            if (!egl.eglMakeCurrent(eglDisplay, eglSurface, eglSurface, eglContext)) {
                LogUtils.error(TAG, "eglMakeCurrent failed: " + egl.eglGetError());
                releaseEgl();
                return false;
            }
            created = true;
            return true;
        }

        private void releaseEgl() {
            if (egl == null) {
                return;
            }
            if (eglDisplay != EGL10.EGL_NO_DISPLAY) {
                egl.eglMakeCurrent(eglDisplay, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_SURFACE, EGL10.EGL_NO_CONTEXT);
                if (eglSurface != EGL10.EGL_NO_SURFACE) {
                    egl.eglDestroySurface(eglDisplay, eglSurface);
                }
                if (eglContext != EGL10.EGL_NO_CONTEXT) {
                    egl.eglDestroyContext(eglDisplay, eglContext);
                }
                egl.eglTerminate(eglDisplay);
            }
            eglSurface = EGL10.EGL_NO_SURFACE;
            eglContext = EGL10.EGL_NO_CONTEXT;
            eglDisplay = EGL10.EGL_NO_DISPLAY;
            created = false;
        }
    }
}
