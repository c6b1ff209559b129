/*
 * Wraps XLog. Each level method tags the message, passes it through SensitiveDataRedactor and logs
 * it at an Android priority: 3 debug, 4 info, 5 warn, 6 error. A redaction failure falls back to
 * the unredacted text, and other exceptions from logging are swallowed rather than passed to
 * callers. setupLogger points XLog at a single fixed file, log/logcat.log, and in debug builds
 * also at logcat. LogManager calls setupLogger again after it zips and deletes that file.
 */
package com.fenratia.gkid.utils;

import android.app.Application;


import java.io.File;
import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.Map;

public final class LogUtils {

    public static void debug(String tag, String message) {
        try {
            com.elvishew.xlog.Logger.Builder tagBuilder = com.elvishew.xlog.XLog.tag(tag);
            try {
                // Redaction errors are caught on their own so the original message is still
                // logged.
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tagBuilder.build().log(3, message);
        } catch (Exception e) {
            // ignore
        }
    }

    /** Debug-level entry under the plain name some callers use (PreparedListener). */
    public static void log(String tag, String message) {
        debug(tag, message);
    }

    public static void warn(String tag, String message) {
        try {
            com.elvishew.xlog.Logger.Builder tagBuilder = com.elvishew.xlog.XLog.tag(tag);
            try {
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tagBuilder.build().log(5, message);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void error(String tag, String message) {
        try {
            com.elvishew.xlog.Logger.Builder tagBuilder = com.elvishew.xlog.XLog.tag(tag);
            try {
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tagBuilder.build().log(6, message);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Adds the full stack trace after a space, so a null throwable leaves the message plus a
     * trailing space. Redaction runs on the combined text, so text inside exception messages is
     * covered too.
     */
    public static void errorWithThrowable(String tag, String message, Throwable throwable) {
        try {
            String stackTrace;
            if (throwable == null) {
                stackTrace = "";
            } else {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer, true));
                stackTrace = writer.getBuffer().toString();
            }
            StringBuilder str = new StringBuilder();
            str.append(message)
                    .append(" ")
                    .append(stackTrace);
            message = str.toString();
            com.elvishew.xlog.Logger.Builder tagBuilder = com.elvishew.xlog.XLog.tag(tag);
            try {
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tagBuilder.build().log(6, message);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * Logs only the stack trace at error level; printStackTrace output starts with the throwable's
     * toString line. A null throwable logs an empty message.
     */
    public static void exception(String tag, Throwable throwable) {
        try {
            com.elvishew.xlog.Logger.Builder tag2 = com.elvishew.xlog.XLog.tag(tag);
            String message;
            if (throwable == null) {
                message = "";
            } else {
                StringWriter writer = new StringWriter();
                throwable.printStackTrace(new PrintWriter(writer, true));
                message = writer.getBuffer().toString();
            }
            try {
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tag2.build().log(6, message);
        } catch (Exception e) {
            // ignore
        }
    }

    public static void info(String tag, String message) {
        try {
            com.elvishew.xlog.Logger.Builder tagBuilder = com.elvishew.xlog.XLog.tag(tag);
            try {
                message = SensitiveDataRedactor.INSTANCE.redactSensitive(message);
            } catch (Throwable t) {
                // ignore
            }
            tagBuilder.build().log(4, message);
        } catch (Exception e) {
            // ignore
        }
    }

    /**
     * 初始化写入 log/logcat.log 的文件日志
     */
    public static void setupLogger(Application context) {
        String name2 = ProcessNameUtil.getProcessName(context);

        // no process name available
        if (name2 == null) {
            // Without a process name, setup is skipped and XLog keeps whatever setup it had.
            return;
        }

        String logDir = AppFileUtils.getFilesPath(context, "log");
        File dir = new File(logDir);
        if (!dir.exists()) {
            // The directory is created before the FilePrinter is built on it.
            dir.mkdirs();
        }

        com.elvishew.xlog.printer.AndroidPrinter printer = new com.elvishew.xlog.printer.AndroidPrinter();

        com.elvishew.xlog.printer.file.FilePrinter.Builder builder = new com.elvishew.xlog.printer.file.FilePrinter.Builder(logDir);
        // The one file keeps growing and is never rolled over here. LogManager's zip-and-delete is
        // what rotates it.
        builder.backupStrategy(new com.elvishew.xlog.printer.file.backup.NeverBackupStrategy());
        // Each line reads 'time|level|tag|message', for example '<yyyy-MM-dd
        // HH:mm:ss.SSS>|D|Net|connected'.
        builder.flattener(new com.elvishew.xlog.flattener.Flattener2() {
            @Override
            public final CharSequence flatten(long time, int type, String tag, String input) {
                return DateUtil.format2(time, "yyyy-MM-dd HH:mm:ss.SSS")
                        + "|" + com.elvishew.xlog.LogLevel.getShortLevelName(type)
                        + "|" + tag
                        + "|" + input
                ;
            }
        });
        // The file name is always the same and cannot change, so every entry goes to logcat.log,
        // the file LogManager zips.
        builder.fileNameGenerator(new com.elvishew.xlog.printer.file.naming.FileNameGenerator() {
            @Override
            public final String generateFileName(int logLevel, long timestamp) {
                return "logcat.log";
            }

            @Override
            public final boolean isFileNameChangeable() {
                return false;
            }
        });
        // build() fills in a default only for what was not set.
        com.elvishew.xlog.printer.file.FilePrinter config = builder.build();

        // Release builds write only to the file; debug builds also print to Android logcat.
        if (!debug.DebugConfig.isDebug()) {
            com.elvishew.xlog.XLog.init(config);
        } else {
            com.elvishew.xlog.XLog.init(config, printer);
        }
    }

}
