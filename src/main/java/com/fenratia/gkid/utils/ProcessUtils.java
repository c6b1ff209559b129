/*
 * Looks up running app processes from ActivityManager.getRunningAppProcesses by a substring of
 * their name. isProcessRunning reports whether any process matches. killProcess2 kills the first
 * match and stops there. Because matching uses contains, one short name can match several
 * processes, and only the first in list order is acted on.
 */
package com.fenratia.gkid.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.util.Log;

import java.util.List;

public final class ProcessUtils {
    public static boolean isProcessRunning(Context context, String processName) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo pi : list) {
                Log.d("ProcessUtils", pi.processName);
                // This is a substring match, so 'com.example' also matches 'com.example:remote'.
                if (pi.processName.contains(processName)) {
                    Log.e("ProcessUtils", "process exists");
                    return true;
                }
            }
        }
        Log.d("ProcessUtils", "process not exists");
        return false;
    }

    public static void killProcess2(Context context, String processName) {
        LogUtils.debug("ProcessUtils", "killProcess() called with: context = [" + context + "], processName = [" + processName + "]");

        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (am != null) {
            List<ActivityManager.RunningAppProcessInfo> list = am.getRunningAppProcesses();
            for (ActivityManager.RunningAppProcessInfo pi : list) {
                Log.d("ProcessUtils", pi.processName);
                if (pi.processName.contains(processName)) {
                    Log.e("ProcessUtils", "kill process pid = " + pi.pid);
                    try {
                        // Android lets this kill only processes the app is permitted to kill, such
                        // as those sharing its user ID. Any throwable is logged, and the method
                        // still returns after the first match.
                        android.os.Process.killProcess(pi.pid);
                    } catch (Throwable e) {
                        LogUtils.exception("ProcessUtils", e);
                    }
                    return;
                }
            }
        }
        Log.d("ProcessUtils", "kill process not exists");
    }
}
