// Stand-in for the fenratia detect SDK (vendor native library, not on Maven Central; HOST only): hand model set-up.
package com.fenratia.detect;

/**
 * The real method loads the hand detection and hand pose models into the native detector. Without
 * the native library no model can be loaded, so the call fails.
 */
public final class HandDetect {
    private HandDetect() {
    }

    public static void init(String detModelPath, String poseModelPath, int modelSize, int threads, boolean useGpu, int[] gpuTypes) {
        throw new UnsupportedOperationException("detect native library is not available on this host");
    }
}
