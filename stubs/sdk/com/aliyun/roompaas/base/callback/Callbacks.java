// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.base.callback;

import android.util.Log;

import com.aliyun.roompaas.base.exposable.Callback;

/** Ready-made callbacks. */
public final class Callbacks {
    private Callbacks() {
    }

    /** Logs the outcome of the named action under the tag. */
    public static class Log<T> implements Callback<T> {
        private final String tag;
        private final String action;

        public Log(String tag, String action) {
            this.tag = tag;
            this.action = action;
        }

        @Override
        public void onSuccess(T data) {
            android.util.Log.i(tag, action + " succeeded: " + data);
        }

        @Override
        public void onError(String errorMsg) {
            android.util.Log.w(tag, action + " failed: " + errorMsg);
        }
    }
}
