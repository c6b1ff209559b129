// Stand-in for the Douyin OpenSDK (vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only): the API object.
package com.bytedance.sdk.open.douyin.api;

import android.content.Intent;

import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;

public interface DouYinOpenApi {
    /** Reads a Douyin callback intent and passes what it carries to the handler. */
    boolean handleIntent(Intent intent, IApiEventHandler handler);

    /** True when the Douyin app is installed and can take a share. */
    boolean isAppSupportShare();

    /** Hands the request to the Douyin app; false when it could not be sent. */
    boolean share(Share.Request request);
}
