package app.math;

import java.util.Arrays;

/**
 * Stack-trace helper for exceptions raised by check methods.
 */
public final class Intrinsics {
    private Intrinsics() {
    }

    /**
     * Drops the frames of {@code className} (and everything above them) from the top of
     * {@code throwable}'s stack trace, so the trace starts at the caller of the check.
     */
    public static <T extends Throwable> T trimStackTrace(String className, T throwable) {
        StackTraceElement[] stackTrace = throwable.getStackTrace();
        int lastIntrinsic = -1;
        for (int i = 0; i < stackTrace.length; i++) {
            if (className.equals(stackTrace[i].getClassName())) {
                lastIntrinsic = i;
            }
        }
        throwable.setStackTrace(Arrays.copyOfRange(stackTrace, lastIntrinsic + 1, stackTrace.length));
        return throwable;
    }
}
