/*
 * Callback contract for a camera and OpenGL pipeline: it receives preview bytes, GL frames and
 * textures, EGL context and surface changes, and it preprocesses and draws human detection
 * results.
 */
package com.fenratia.gsport.human;

import android.hardware.Camera;
import android.opengl.EGLContext;

import java.nio.ByteBuffer;

import javax.microedition.khronos.opengles.GL10;

import app.camera5.GlFrame;

public interface HumanListener {

    void onDrawFrame(GL10 gl10, ByteBuffer byteBuffer, int width, int height);

    void onPreviewFrame(byte[] data, Camera camera);

    void onDrawFrame(GL10 gl10, int originTexture, long timestamp);

    void onDrawFrame(GL10 gl10, GlFrame glFrame, int index, int count);

    void onChangeEglContext(EGLContext eglContext);

    void onSurfaceChanged(GL10 gl10, int width, int height);

    boolean drawHumanAction(HumanResult humanResult, int width, int height, boolean isFront);

    boolean preProcResult(HumanResult humanResult, int width, int height);

    void drawHumanObject(HumanResult humanResult, int width, int height, boolean isFront);

    void drawObject(boolean isFront);
}
