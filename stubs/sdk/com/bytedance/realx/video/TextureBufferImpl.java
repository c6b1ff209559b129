// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate): a texture-backed frame buffer.
package com.bytedance.realx.video;

/**
 * The real buffer refers to a GL texture owned by the native pipeline. On this host no buffer is
 * ever created by the SDK, so its posted step has nothing to act on.
 */
public class TextureBufferImpl implements VideoFrame.TextureBuffer {
    /** The SDK's posted step taking one int value. */
    public static void handlePostedValue(TextureBufferImpl buffer, int value) {
        throw new UnsupportedOperationException("realx native video library is not available on this host");
    }
}
