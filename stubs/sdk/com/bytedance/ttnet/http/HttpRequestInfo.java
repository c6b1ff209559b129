// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.ttnet.http;

/** Metrics TTNet attaches to a finished request; the app reads none. */
public class HttpRequestInfo {
}
