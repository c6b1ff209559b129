// Stand-in for the Alibaba NUI speech SDK (vendor AAR, not on Maven Central; native ASR, HOST only).
package com.alibaba.idst.nui;

/**
 * The speech engine. There is no recogniser here: the microphone "hears" the text of the system
 * property {@code nui.heard.text} (set by a test or the start command), and a dialog returns that
 * text as its recognition result, in the SDK's result JSON (payload.result). Events come from the
 * engine's own thread, as in the SDK: audio open, one read of audio, the result, dialog end, audio
 * pause. Without the property nothing is heard and the dialog ends without a result. Initialising
 * needs a config that carries a token; without one it returns ERROR_ENGINE_UNAVAILABLE.
 */
public class NativeNui {
    /** Result of a call the engine cannot serve. */
    public static final int ERROR_ENGINE_UNAVAILABLE = -1;

    /** The system property whose text the stand-in microphone hears. */
    public static final String HEARD_TEXT = "nui.heard.text";

    private INativeNuiCallback callback;

    public int initialize(INativeNuiCallback callback, String parameters, Constants.LogLevel level, boolean saveLog) {
        if (parameters == null || !parameters.contains("\"token\"")) {
            return ERROR_ENGINE_UNAVAILABLE;
        }
        this.callback = callback;
        return 0;
    }

    public int setParams(String params) {
        return callback == null ? ERROR_ENGINE_UNAVAILABLE : 0;
    }

    public int startDialog(Constants.VadMode vadMode, String dialogParams) {
        INativeNuiCallback listener = callback;
        if (listener == null) {
            return ERROR_ENGINE_UNAVAILABLE;
        }
        String heard = System.getProperty(HEARD_TEXT);
        new Thread(() -> {
            listener.onNuiAudioStateChanged(Constants.AudioState.STATE_OPEN);
            listener.onNuiNeedAudioData(new byte[2560], 2560);
            if (heard != null) {
                AsrResult result = new AsrResult();
                com.google.gson.JsonObject payload = new com.google.gson.JsonObject();
                payload.addProperty("result", heard);
                result.asrResult = "{\"header\":{\"name\":\"RecognitionCompleted\",\"status\":20000000},\"payload\":"
                        + payload + "}";
                listener.onNuiEventCallback(Constants.NuiEvent.EVENT_ASR_RESULT, 0, 0, null, result);
            }
            listener.onNuiEventCallback(Constants.NuiEvent.EVENT_DIALOG_EX, 0, 0, null, null);
            listener.onNuiAudioStateChanged(Constants.AudioState.STATE_PAUSE);
        }, "NuiEngine").start();
        return 0;
    }

    public int cancelDialog() {
        return callback == null ? ERROR_ENGINE_UNAVAILABLE : 0;
    }

    public int release() {
        callback = null;
        return 0;
    }
}
