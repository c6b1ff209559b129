// Stand-in for the ByteRTC SDK (native RTC SDK, no public Maven coordinate): a frame over a native buffer.
package com.ss.bytertc.engine.video.impl;

import com.ss.bytertc.engine.video.VideoFrame;

/**
 * The real frame wraps a native buffer. Without the native engine no buffer is ever attached, so
 * releasing it frees nothing.
 */
public class NativeBufferVideoFrame extends VideoFrame {
    /** The SDK's posted release step: releases the given frame. */
    public static void b(NativeBufferVideoFrame frame) {
        frame.release();
    }

    @Override
    public void release() {
    }
}
