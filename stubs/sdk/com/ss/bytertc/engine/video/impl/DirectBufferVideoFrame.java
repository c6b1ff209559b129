// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): an app-built frame for pushExternalVideoFrame.
package com.ss.bytertc.engine.video.impl;

import android.opengl.EGLContext;

import com.ss.bytertc.engine.data.VideoPixelFormat;
import com.ss.bytertc.engine.data.VideoRotation;
import com.ss.bytertc.engine.video.VideoFrame;

/** A frame described by the app: a texture (or buffer) with its size, rotation and timestamp. */
public class DirectBufferVideoFrame extends VideoFrame {
    private final VideoPixelFormat pixelFormat;
    private int width;
    private int height;
    private VideoRotation rotation = VideoRotation.VIDEO_ROTATION_0;
    private int textureID;
    private EGLContext eglContext;
    private float[] textureMatrix;
    private long timeStampUs;

    public DirectBufferVideoFrame(VideoPixelFormat pixelFormat) {
        this.pixelFormat = pixelFormat;
    }

    public VideoPixelFormat getPixelFormat() {
        return pixelFormat;
    }

    public void setWidth(int width) {
        this.width = width;
    }

    public int getWidth() {
        return width;
    }

    public void setHeight(int height) {
        this.height = height;
    }

    public int getHeight() {
        return height;
    }

    public void setRotation(VideoRotation rotation) {
        this.rotation = rotation;
    }

    public VideoRotation getRotation() {
        return rotation;
    }

    public void setTextureID(int textureID) {
        this.textureID = textureID;
    }

    public int getTextureID() {
        return textureID;
    }

    public void setEGLContext(EGLContext eglContext) {
        this.eglContext = eglContext;
    }

    public EGLContext getEGLContext() {
        return eglContext;
    }

    public void setTextureMatrix(float[] textureMatrix) {
        this.textureMatrix = textureMatrix;
    }

    public float[] getTextureMatrix() {
        return textureMatrix;
    }

    public void setTimeStampUs(long timeStampUs) {
        this.timeStampUs = timeStampUs;
    }

    public long getTimeStampUs() {
        return timeStampUs;
    }

    /** The frame refers to the app's texture and owns nothing itself. */
    @Override
    public void release() {
    }
}
