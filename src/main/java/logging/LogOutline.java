package logging;

import com.fenratia.gkid.utils.LogUtils;

/** Appends value to a message prefix and logs the result under tag. */
public final class LogOutline {

    private LogOutline() {
    }

    public static void appendAndLog(StringBuilder message, Object value, String tag) {
        message.append(value);
        LogUtils.info(tag, message.toString());
    }
}
