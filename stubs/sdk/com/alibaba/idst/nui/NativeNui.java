// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/**
 * The speech engine. Without its native library every call returns ERROR_ENGINE_UNAVAILABLE,
 * so no dialog ever starts and the callback is never called.
 */
public class NativeNui {
    /** Result of every call here: the native engine is not available on this host. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int setParams(String params) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int cancelDialog() {
        return ERROR_ENGINE_UNAVAILABLE;
    }

    public int release() {
        return ERROR_ENGINE_UNAVAILABLE;
    }
}
