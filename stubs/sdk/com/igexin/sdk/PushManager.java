// Stand-in for the Getui push SDK (com.getui:gtsdk, not on Maven Central; push cloud, HOST only).
package com.igexin.sdk;

import android.content.Context;
import android.util.Log;

/** Starts the push client. Without the push service no client id or message ever arrives. */
public class PushManager {
    private static final PushManager INSTANCE = new PushManager();

    private PushManager() {
    }

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public void initialize(Context context) {
        Log.w("PushManager", "Getui push is not available on this host; push stays off");
    }
}
