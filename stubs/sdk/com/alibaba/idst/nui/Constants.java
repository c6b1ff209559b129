// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/** Enumerations of the speech engine. */
public final class Constants {
    private Constants() {
    }

    public enum LogLevel {
        LOG_LEVEL_VERBOSE
    }

    public enum VadMode {
        TYPE_P2T
    }

    public enum AudioState {
        STATE_OPEN,
        STATE_PAUSE,
        STATE_CLOSE
    }

    public enum NuiEvent {
        EVENT_ASR_PARTIAL_RESULT,
        EVENT_ASR_RESULT,
        EVENT_ASR_ERROR,
        EVENT_DIALOG_EX
    }

    /** Voiceprint events; the app reports none. */
    public enum NuiVprEvent {
    }
}
