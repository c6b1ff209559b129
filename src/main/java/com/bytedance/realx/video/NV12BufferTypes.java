/*
 * Returns the constant 1 for any NV12 buffer, for native callers, ignoring the argument.
 */
package com.bytedance.realx.video;

import com.bytedance.realx.base.CalledByNative;

public final class NV12BufferTypes {
    @CalledByNative("NV12Buffer")
    public static int getNV12BufferType(VideoFrame.NV12Buffer buffer) {
        return 1;
    }
}
