package logging;

import com.fenratia.gkid.utils.LogUtils;

import java.util.Locale;

/** printf-style front end to LogUtils: the message is formatted only when arguments are given. */
public final class AppLog {

    private AppLog() {
    }

    private static String format(String format, Object[] args) {
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }

    public static void debug(String tag, String format, Object... args) {
        LogUtils.debug(tag, format(format, args));
    }

    public static void info(String tag, String format, Object... args) {
        LogUtils.info(tag, format(format, args));
    }

    public static void logFormatted(String tag, String format, Object... args) {
        debug(tag, format, args);
    }
}
