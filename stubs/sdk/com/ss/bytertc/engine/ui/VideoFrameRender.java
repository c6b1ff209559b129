// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): frame renderer view helper.
package com.ss.bytertc.engine.ui;

import com.bytedance.realx.video.EglBase;

/**
 * Internal SDK type. The SDK never creates one on this host (no native engine), so its posted
 * steps, kept here under the names the merged dispatchers call, have nothing to act on.
 */
public class VideoFrameRender {
    public static void e(VideoFrameRender render, EglBase.Context context) {
        throw new UnsupportedOperationException("ByteRTC native library is not available on this host");
    }
}
