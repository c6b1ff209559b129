// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate; HOST only): EGL wrapper.
package com.bytedance.realx.video;

/** EGL wrapper; Context is its shareable EGL context handle. */
public interface EglBase {
    interface Context {
    }
}
