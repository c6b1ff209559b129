/*
 * Chooses an implementation once, at class load, by checking whether android.os.Build can be
 * loaded, and exposes it as instance. Both versions return System.lineSeparator(); they differ
 * only in where the already-initialized warning goes: standard output for the base class, or the
 * Android log under tag XLog.
 */
package xlog2;

import android.annotation.SuppressLint;
import android.util.Log;

public class XLogPlatform {

    public static final XLogPlatform instance;

    static {
        XLogPlatform platform;
        // Use the Android implementation when android.os.Build can be loaded.
        try {
            Class.forName("android.os.Build");
            platform = new AndroidPlatform();
        } catch (ClassNotFoundException e) {
            // Reached when the Android class is absent, so the warning falls back to println.
            platform = new XLogPlatform();
        }
        instance = platform;
    }

    @SuppressLint("NewApi")
    public String lineSeparator() {
        return System.lineSeparator();
    }

    public void logAlreadyInitialized() {
        System.out.println("XLog is already initialized, do not initialize again");
    }

    public static final class AndroidPlatform extends XLogPlatform {

        @Override
        public final String lineSeparator() {
            return System.lineSeparator();
        }

        @Override
        public final void logAlreadyInitialized() {
            // Logged at warning level rather than thrown, so a repeated initialization only leaves
            // a log entry.
            Log.w("XLog", "XLog is already initialized, do not initialize again");
        }
    }
}
