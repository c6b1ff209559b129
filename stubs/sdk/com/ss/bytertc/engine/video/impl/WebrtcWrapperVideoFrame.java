// Stand-in for the ByteRTC SDK (native RTC SDK, no public Maven coordinate): a frame wrapping a WebRTC frame.
package com.ss.bytertc.engine.video.impl;

import com.ss.bytertc.engine.video.VideoFrame;

/**
 * The real frame wraps a frame of the native WebRTC layer. Without the native engine none is ever
 * wrapped, so releasing it frees nothing.
 */
public class WebrtcWrapperVideoFrame extends VideoFrame {
    /** The SDK's posted release step: releases the given frame. */
    public static void b(WebrtcWrapperVideoFrame frame) {
        frame.release();
    }

    @Override
    public void release() {
    }
}
