/*
 * Holds one process-wide Android Context that setContext stores and getContext hands out, failing
 * with a RuntimeException while none is set.
 */
package com.aliyun.roompaas.base;

import android.annotation.SuppressLint;
import android.content.Context;

public class AppContext {

    @SuppressLint("StaticFieldLeak")
    private static Context context;

    public static Context getContext() {
        if (context == null) {
            throw new RuntimeException("Call RoomEngine#init first.");
        }
        return context;
    }

    public static void setContext(Context c) {
        context = c;
    }
}
