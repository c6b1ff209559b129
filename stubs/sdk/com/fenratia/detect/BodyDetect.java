// Stand-in for the fenratia detect SDK (vendor native library, not on Maven Central; HOST only): body pose model set-up.
package com.fenratia.detect;

/**
 * The real method loads the body pose model into the native detector. Without the native library
 * no model can be loaded, so the call fails and the caller's catch keeps its last model unset.
 */
public final class BodyDetect {
    private BodyDetect() {
    }

    public static void init(String modelPath, int modelSize, int threads, boolean useGpu, int[] gpuTypes) {
        throw new UnsupportedOperationException("detect native library is not available on this host");
    }
}
