// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.aweme, vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only).
package com.bytedance.sdk.open.aweme.base;

import android.content.Context;
import android.content.pm.PackageManager;

/** Checks whether the Douyin app is there to share to, and names its entry activity. */
public class BaseCheckHelperImpl {
    private static final String DOUYIN_PACKAGE = "com.ss.android.ugc.aweme";

    private final Context context;

    public BaseCheckHelperImpl(Context context) {
        this.context = context;
    }

    /** True when the Douyin app is installed. */
    public boolean isAppSupportShare() {
        try {
            context.getPackageManager().getPackageInfo(DOUYIN_PACKAGE, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The Douyin activity, relative to its package, that receives share requests. */
    public String getRemoteAuthEntryActivity() {
        return "douyinapi.DouYinEntryActivity";
    }
}
