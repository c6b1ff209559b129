package com.fenratia.gsport.widget;

import android.graphics.Canvas;
import android.graphics.SurfaceTexture;
import android.opengl.GLES11Ext;
import android.opengl.GLES20;
import android.os.Build;
import android.view.Surface;

import javax.microedition.khronos.opengles.GL10;

/**
 * Lets views be drawn into a GL texture: the UI thread draws on the canvas from
 * onDrawViewBegin/onDrawViewEnd, and the GL thread latches the last frame with onDrawFrame and
 * reads it through the external OES texture from getGLSurfaceTexture.
 */
public class ViewToGLRenderer {

    private final int width;
    private final int height;
    private SurfaceTexture surfaceTexture;
    private Surface surface;
    private Canvas surfaceCanvas;
    private int glSurfaceTexture;
    private boolean released;

    public ViewToGLRenderer(int width, int height) {
        this.width = width;
        this.height = height;
        // From API 26 the texture is created detached, so the UI thread can draw before the GL
        // thread first attaches it. Older devices get their surface on the first onDrawFrame.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            surfaceTexture = new SurfaceTexture(false);
            surfaceTexture.setDefaultBufferSize(width, height);
            surface = new Surface(surfaceTexture);
        }
    }

    /**
     * Runs on the GL thread: attaches the texture on the first call, then latches the newest
     * frame drawn by the UI thread.
     */
    public synchronized void onDrawFrame(GL10 gl) {
        if (released) {
            return;
        }
        if (glSurfaceTexture == 0) {
            glSurfaceTexture = createTexture();
            if (surfaceTexture == null) {
                surfaceTexture = new SurfaceTexture(glSurfaceTexture);
                surfaceTexture.setDefaultBufferSize(width, height);
                surface = new Surface(surfaceTexture);
            } else {
                surfaceTexture.attachToGLContext(glSurfaceTexture);
            }
        }
        surfaceTexture.updateTexImage();
    }

    /**
     * Null while there is no surface yet or after release; otherwise onDrawViewEnd must follow.
     */
    public synchronized Canvas onDrawViewBegin() {
        surfaceCanvas = null;
        if (surface != null && surface.isValid()) {
            surfaceCanvas = surface.lockCanvas(null);
        }
        return surfaceCanvas;
    }

    public synchronized void onDrawViewEnd() {
        if (surfaceCanvas != null && surface != null) {
            surface.unlockCanvasAndPost(surfaceCanvas);
        }
        surfaceCanvas = null;
    }

    /** The external OES texture name; 0 until the first onDrawFrame. */
    public synchronized int getGLSurfaceTexture() {
        return glSurfaceTexture;
    }

    public synchronized void releaseSurface() {
        released = true;
        if (surface != null) {
            surface.release();
        }
        if (surfaceTexture != null) {
            surfaceTexture.release();
        }
        surface = null;
        surfaceTexture = null;
        surfaceCanvas = null;
    }

    private static int createTexture() {
        int[] textures = new int[1];
        GLES20.glGenTextures(1, textures, 0);
        GLES20.glBindTexture(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, textures[0]);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MIN_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_MAG_FILTER, GLES20.GL_LINEAR);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_S, GLES20.GL_CLAMP_TO_EDGE);
        GLES20.glTexParameteri(GLES11Ext.GL_TEXTURE_EXTERNAL_OES, GLES20.GL_TEXTURE_WRAP_T, GLES20.GL_CLAMP_TO_EDGE);
        return textures[0];
    }
}
