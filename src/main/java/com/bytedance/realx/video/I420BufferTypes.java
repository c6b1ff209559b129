/*
 * Returns the constant 3 for any I420 buffer, for native callers, ignoring the argument.
 */
package com.bytedance.realx.video;

import com.bytedance.realx.base.CalledByNative;

public final class I420BufferTypes {
    @CalledByNative("I420Buffer")
    public static int getI420BufferType(VideoFrame.I420Buffer buffer) {
        return 3;
    }
}
