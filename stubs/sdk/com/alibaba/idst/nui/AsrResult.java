// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/** A recognition result; asrResult is its JSON text. */
public class AsrResult {
    public String asrResult;
}
