// Stand-in for the Douyin OpenSDK (com.bytedance.sdk.open.aweme, vendor AAR, not on Maven Central; sharing needs the Douyin app, HOST only).
package com.bytedance.sdk.open.aweme.base;

/** Media that can be shared to Douyin. */
public interface IMediaObject {
}
