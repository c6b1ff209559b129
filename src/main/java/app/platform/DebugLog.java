package app.platform;

import com.fenratia.gkid.utils.LogUtils;

/** Small string-building and logging helpers, plus a few arithmetic helpers used by pose code. */
public final class DebugLog {

    /** Names of androidx.camera.core.CameraState.Type, indexed by ordinal. */
    private static final String[] CAMERA_STATE_TYPES = {"PENDING_OPEN", "OPENING", "OPEN", "CLOSING", "CLOSED"};

    private DebugLog() {
    }

    // ---- logging ----

    /** Appends value to the message and logs it at info level under tag. */
    public static void appendAndLog(StringBuilder message, Object value, String tag) {
        message.append(value);
        LogUtils.info(tag, message.toString());
    }

    public static void log(CharSequence message, Object value, String tag) {
        LogUtils.info(tag, String.valueOf(message) + value);
    }

    public static void logWithTag(StringBuilder message, Object value, String tag) {
        appendAndLog(message, value, tag);
    }

    // ---- string building ----

    /** Concatenates all parts, e.g. d("v", 1, " to ", 2) gives "v1 to 2". */
    public static String d(Object... parts) {
        StringBuilder sb = new StringBuilder();
        for (Object part : parts) {
            sb.append(part);
        }
        return sb.toString();
    }

    public static String buildUrl(StringBuilder sb, String url, String suffix) {
        return sb.append(url).append(suffix).toString();
    }

    public static String appendToString(StringBuilder sb, Object value, String suffix) {
        return sb.append(value).append(suffix).toString();
    }

    public static String appendPath(StringBuilder sb, String dir, String child) {
        return sb.append(dir).append(child).toString();
    }

    /** Name of a stored CameraState type (ordinal + 1; 0 is null). */
    public static String typeName(int type) {
        if (type >= 1 && type <= CAMERA_STATE_TYPES.length) {
            return CAMERA_STATE_TYPES[type - 1];
        }
        return "null";
    }

    // ---- arithmetic ----

    /** (a - b)^2 + rest: a squared distance when rest is the squared delta of the other axis. */
    public static double distanceSquared(double a, double b, double rest) {
        double d = a - b;
        return d * d + rest;
    }

    public static double squaredDistance(double a, double b, double rest) {
        return distanceSquared(a, b, rest);
    }

    public static double sumOfSquares(double a, double b, double rest) {
        return distanceSquared(a, b, rest);
    }

    /** Staggered delay in ms for the index-th item counted from first: (index - first) * step + base. */
    public static long computeDelay(int index, int first, int step, int base) {
        return (long) (index - first) * step + base;
    }
}
