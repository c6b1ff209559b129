// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): where video frames come from.
package com.ss.bytertc.engine.data;

public enum VideoSourceType {
    /** Frames are pushed by the app through pushExternalVideoFrame. */
    VIDEO_SOURCE_TYPE_EXTERNAL,
    /** Frames come from the engine's own capture. */
    VIDEO_SOURCE_TYPE_INTERNAL
}
