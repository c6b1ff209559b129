// Stand-in for the QQ OpenSDK (com.tencent.tauth, not on Maven Central; needs the QQ app, HOST only).
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

/** The QQ client API. Without the QQ app every share fails through the listener's onError. */
public class Tencent {
    /** Error code reported here: QQ is not available on this host. */
    public static final int ERROR_QQ_UNAVAILABLE = -6;

    private static boolean permissionGranted;
    private final String appId;

    private Tencent(String appId) {
        this.appId = appId;
    }

    public static synchronized Tencent createInstance(String appId, Context context, String authorities) {
        return new Tencent(appId);
    }

    /** Whether the user has not yet agreed to the SDK's privacy terms. */
    public static boolean isPermissionNotGranted() {
        return !permissionGranted;
    }

    public static void setIsPermissionGranted(boolean granted) {
        permissionGranted = granted;
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        if (listener != null) {
            listener.onError(new UiError(ERROR_QQ_UNAVAILABLE, "QQ is not available on this host", appId));
        }
    }
}
