// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/** A keyword-spotting result; the app does not read it. */
public class KwsResult {
}
