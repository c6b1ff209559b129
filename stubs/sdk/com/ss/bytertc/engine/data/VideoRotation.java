// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): clockwise rotation of a video frame.
package com.ss.bytertc.engine.data;

public enum VideoRotation {
    VIDEO_ROTATION_0(0),
    VIDEO_ROTATION_90(90),
    VIDEO_ROTATION_180(180),
    VIDEO_ROTATION_270(270);

    private final int value;

    VideoRotation(int value) {
        this.value = value;
    }

    public int value() {
        return value;
    }

    /** The rotation of that many degrees, or null for any other value. */
    public static VideoRotation fromId(int id) {
        for (VideoRotation rotation : values()) {
            if (rotation.value == id) {
                return rotation;
            }
        }
        return null;
    }
}
