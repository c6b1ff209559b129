// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate): the SurfaceView video renderer.
package com.bytedance.realx.video;

/**
 * The real renderer draws native frames into a SurfaceView. On this host no renderer is ever
 * created by the SDK, so its posted step has nothing to act on.
 */
public class SurfaceViewRenderer {
    /** The SDK's posted step taking two int arguments (the frame size). */
    public static void a(SurfaceViewRenderer renderer, int first, int second) {
        throw new UnsupportedOperationException("realx native video library is not available on this host");
    }
}
