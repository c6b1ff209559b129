// Stand-in for the fenratia detect SDK (vendor native library, not on Maven Central; HOST only): 3D body model set-up.
package com.fenratia.detect;

/**
 * The real method loads the 3D pose model and its IK model into the native detector. Without the
 * native library no model can be loaded, so the call fails.
 */
public final class Body3dDetect {
    private Body3dDetect() {
    }

    public static void init2(String modelPath, String ikModelPath, int modelSize, int threads, int[] gpuTypes) {
        throw new UnsupportedOperationException("detect native library is not available on this host");
    }
}
