// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.ttnet;

import android.content.Context;

import org.json.JSONObject;

/** What the host app supplies to TTNet: its API host suffix and an analytics sink. */
public interface ITTNetDepend {
    String getHostSuffix();

    void mobOnEvent(Context context, String eventName, String labelName, JSONObject extraJson);
}
