// Stand-in for the ByteDance TTNet network SDK (vendor AAR, not on Maven Central; native Cronet stack, HOST only).
package com.bytedance.ttnet.http;

/** Per-request options passed with a TTNet call; the app sets none. */
public class RequestContext {
}
