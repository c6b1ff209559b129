// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): which stream of the user.
package com.ss.bytertc.engine.data;

public enum StreamIndex {
    STREAM_INDEX_MAIN,
    STREAM_INDEX_SCREEN
}
