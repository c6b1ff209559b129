/*
 * Reads the current process name through reflection on framework internals. When any step fails,
 * it logs the failure and returns null.
 */
package com.fenratia.gkid.utils;

import android.app.Application;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

public final class ProcessNameUtil {

    // Reads the process name from the application's hidden LoadedApk / ActivityThread via reflection
    public static String getProcessName(Application application) {
        String processName = null;
        try {
            // getField finds only public fields but also searches superclasses, so it works on an
            // Application subclass. The next lookup uses getDeclaredField, which matches only the
            // runtime class of mLoadedApk itself.
            Field loadedApkField = application.getClass().getField("mLoadedApk");
            loadedApkField.setAccessible(true);
            Object mLoadedApk = loadedApkField.get(application);
            Field activityThreadField = mLoadedApk.getClass().
                    getDeclaredField("mActivityThread");
            activityThreadField.setAccessible(true);
            Object mActivityThread = activityThreadField.get(mLoadedApk);
            Method getProcessName = mActivityThread.getClass().getDeclaredMethod("getProcessName");
            processName = (String) getProcessName.invoke(mActivityThread);

        } catch (Exception e) {
            LogUtils.exception("DebugUtil", e);
        }
        return processName;
    }
}
