// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/** Engine events, audio requests and audio state of a speech session. */
public interface INativeNuiCallback {
    void onNuiEventCallback(Constants.NuiEvent event, int resultCode, int arg2, KwsResult kwsResult, AsrResult asrResult);

    /** Fills buffer with up to len bytes of audio; returns the byte count, or -1 for none. */
    int onNuiNeedAudioData(byte[] buffer, int len);

    void onNuiAudioStateChanged(Constants.AudioState state);

    void onNuiAudioRMSChanged(float val);

    void onNuiVprEventCallback(Constants.NuiVprEvent event);
}
