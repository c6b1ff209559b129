// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): engine creation settings.
package com.ss.bytertc.engine.data;

import android.content.Context;

import org.json.JSONObject;

public class EngineConfig {
    public Context context;
    public String appID;
    public JSONObject parameters;
    /** EGL context shared with the engine for texture frames. */
    public Object eglContext;
}
