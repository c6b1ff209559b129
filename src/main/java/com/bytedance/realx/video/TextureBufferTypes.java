/*
 * Returns the constant 4 for any texture buffer, for native callers, ignoring the argument.
 */
package com.bytedance.realx.video;

import com.bytedance.realx.base.CalledByNative;

public final class TextureBufferTypes {
    @CalledByNative("TextureBuffer")
    public static int getTextureBufferType(VideoFrame.TextureBuffer buffer) {
        return 4;
    }
}
