// Stand-in for the ByteDance SpeechEngine SDK (vendor AAR, not on Maven Central; cloud TTS, HOST only).
package com.bytedance.speech.speechengine;

import java.util.HashMap;
import java.util.Map;

/**
 * A speech engine configured by string, int and double options and driven by directives.
 * Without the native engine every directive fails with ERR_ENGINE_UNAVAILABLE.
 */
public class SpeechEngine {
    /** Result of every directive here: the engine is not available on this host. */
    public static final int ERR_ENGINE_UNAVAILABLE = -1;

    private final Map<String, Object> options = new HashMap<>();

    public void setOptionString(String key, String value) {
        options.put(key, value);
    }

    public void setOptionInt(String key, int value) {
        options.put(key, value);
    }

    public void setOptionDouble(String key, double value) {
        options.put(key, value);
    }

    /** Sends a directive (for example 1400, start synthesis); 0 means accepted. */
    public int sendDirective(int directive, String data) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    /** Feeds len bytes of 16-bit PCM to a running engine; 0 means accepted. */
    public int feedAudio(byte[] data, int len) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    /** Releases the engine; the options are dropped. */
    public void destroyEngine() {
        options.clear();
    }
}
