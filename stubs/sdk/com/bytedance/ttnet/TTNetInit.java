// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.ttnet;

import android.content.Context;
import android.util.Log;

import org.json.JSONObject;

/**
 * TTNet's global setup. TTNet is never initialised here, so the dependency it returns has no
 * host suffix and drops analytics events.
 */
public final class TTNetInit {
    private static final ITTNetDepend HOST_DEPEND = new ITTNetDepend() {
        @Override
        public String getHostSuffix() {
            return null;
        }

        @Override
        public void mobOnEvent(Context context, String eventName, String labelName, JSONObject extraJson) {
            Log.w("TTNetInit", "TTNet is not available on this host; dropped event " + eventName);
        }
    };

    private TTNetInit() {
    }

    public static ITTNetDepend getMelveRenDepend() {
        return HOST_DEPEND;
    }
}
