// Stand-in for the Douyin OpenSDK (vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only): creates the API object.
package com.bytedance.sdk.open.douyin;

import android.app.Activity;
import android.content.Intent;

import com.bytedance.sdk.open.aweme.base.BaseCheckHelperImpl;
import com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler;
import com.bytedance.sdk.open.aweme.share.Share;
import com.bytedance.sdk.open.douyin.api.DouYinOpenApi;

/**
 * The real SDK talks to the Douyin app through its own intent protocol, which is not part of this
 * stand-in: no request is ever handed over, so no callback intent carries a response and every
 * intent reaches onErrorIntent.
 */
public final class DouYinOpenApiFactory {
    private DouYinOpenApiFactory() {
    }

    public static DouYinOpenApi create(final Activity activity) {
        return new DouYinOpenApi() {
            @Override
            public boolean handleIntent(Intent intent, IApiEventHandler handler) {
                if (handler != null) {
                    handler.onErrorIntent(intent);
                }
                return false;
            }

            @Override
            public boolean isAppSupportShare() {
                return new BaseCheckHelperImpl(activity).isAppSupportShare();
            }

            @Override
            public boolean share(Share.Request request) {
                return false;
            }
        };
    }
}
