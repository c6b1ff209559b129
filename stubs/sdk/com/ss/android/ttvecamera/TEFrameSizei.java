// Stand-in for the ByteDance VE camera SDK (com.ss.android.ttvecamera, vendor AAR, not on Maven Central): its frame size value.
package com.ss.android.ttvecamera;

/** A frame size in pixels. */
public class TEFrameSizei {
    public int width;
    public int height;

    public TEFrameSizei(int width, int height) {
        this.width = width;
        this.height = height;
    }
}
