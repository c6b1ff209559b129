// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.common.utility;

import android.util.Log;

/** Debug logging. */
public final class Logger {
    private Logger() {
    }

    public static void d(String tag, String msg) {
        Log.d(tag, msg);
    }
}
