// Stand-in for the Aliyun player SDK's native logger (com.cicada.player, not on Maven Central; HOST only).
package com.cicada.player.utils;

import android.content.Context;

/** Settings of the native player's log; without the native player there is nothing to log. */
public class Logger {
    private static Logger instance;
    private boolean consoleLog;
    private LogLevel logLevel;

    public enum LogLevel {
        AF_LOG_LEVEL_TRACE
    }

    private Logger() {
    }

    public static synchronized Logger getInstance(Context context) {
        if (instance == null) {
            instance = new Logger();
        }
        return instance;
    }

    public void enableConsoleLog(boolean enable) {
        this.consoleLog = enable;
    }

    public void setLogLevel(LogLevel level) {
        this.logLevel = level;
    }
}
