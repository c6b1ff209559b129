// Stand-in for the Douyin OpenSDK (vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only): a request to Douyin.
package com.bytedance.sdk.open.aweme.common.model;

/** A request sent to the Douyin app; getType() tells the kind (3 is a share request). */
public abstract class BaseReq {
    public abstract int getType();
}
