// Stand-in for the ByteRTC realx video library (native RTC SDK, no public Maven coordinate): the camera texture helper.
package com.bytedance.realx.video;

/**
 * The real helper owns a SurfaceTexture fed by the native capture pipeline. On this host no
 * helper is ever created by the SDK, so its posted steps have nothing to act on.
 */
public class SurfaceTextureHelper {
    private static final String UNAVAILABLE = "realx native video library is not available on this host";

    /** The SDK's posted step on the helper alone. */
    public static void b(SurfaceTextureHelper helper) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }

    /** The SDK's posted step on the helper alone. */
    public static void e(SurfaceTextureHelper helper) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }

    /** The SDK's posted step taking one int argument. */
    public static void f(SurfaceTextureHelper helper, int argument) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }

    /** The SDK's posted step taking two int arguments. */
    public static void c(SurfaceTextureHelper helper, int first, int second) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }
}
