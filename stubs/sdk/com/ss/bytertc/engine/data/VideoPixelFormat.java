// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): pixel layout of a video frame.
package com.ss.bytertc.engine.data;

public enum VideoPixelFormat {
    UNKNOWN,
    I420,
    NV12,
    NV21,
    RGBA,
    TEXTURE_2D,
    TEXTURE_OES
}
