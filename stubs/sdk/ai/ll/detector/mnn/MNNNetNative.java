// Stand-in for the ai.ll detector SDK's MNN JNI bridge (vendor AAR with native code; HOST only).
package ai.ll.detector.mnn;

/**
 * The real methods are JNI calls into libMNN. Without the native library no net, session or
 * tensor can exist, so releasing the null handle 0 does nothing and anything else fails.
 */
public final class MNNNetNative {
    private static final String UNAVAILABLE = "MNN native library is not available on this host";

    private MNNNetNative() {
    }

    public static void nativeReleaseNet(long netPtr) {
        if (netPtr != 0L) {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }
    }

    public static void nativeReleaseSession(long netPtr, long sessionPtr) {
        if (netPtr != 0L || sessionPtr != 0L) {
            throw new UnsupportedOperationException(UNAVAILABLE);
        }
    }

    /** With a null destination returns the byte length; otherwise fills it. */
    public static int nativeTensorGetUINT8Data(long tensorPtr, byte[] dest) {
        throw new UnsupportedOperationException(UNAVAILABLE);
    }
}
