// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

import android.content.Context;

import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Engine entry point. Without the native engine, initEntry reports a failed authorisation to
 * the core listeners and every engine call returns ERR_ENGINE_UNAVAILABLE; no session starts.
 */
public class AiHelper {
    /** Returned by every engine call here: the native engine is not available on this host. */
    public static final int ERR_ENGINE_UNAVAILABLE = -1;

    private static final AiHelper INSTANCE = new AiHelper();

    private final List<CoreListener> coreListeners = new CopyOnWriteArrayList<>();
    private final Map<String, AiListener> abilityListeners = new ConcurrentHashMap<>();

    private AiHelper() {
    }

    public static AiHelper getInst() {
        return INSTANCE;
    }

    public void setLogInfo(LogLvl level, int mode, String path) {
    }

    public void initEntry(Context context, BaseLibrary.Params params) {
        for (CoreListener listener : coreListeners) {
            listener.onAuthStateChange(ErrType.AUTH, ERR_ENGINE_UNAVAILABLE);
        }
    }

    public void registerListener(CoreListener listener) {
        coreListeners.add(listener);
    }

    public void registerListener(String abilityId, AiListener listener) {
        abilityListeners.put(abilityId, listener);
    }

    public int loadData(String abilityId, AiRequest request) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    public int specifyDataSet(String abilityId, String key, int[] indexes) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    public AiHandle start(String abilityId, AiRequest request, Object usrContext) {
        return new AiHandle(ERR_ENGINE_UNAVAILABLE);
    }

    public int write(AiRequest request, AiHandle handle) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    public int end(AiHandle handle) {
        return ERR_ENGINE_UNAVAILABLE;
    }

    public void unInit() {
        abilityListeners.clear();
    }

    /** The engine's device id; null without the engine. */
    public String getDeviceId() {
        return null;
    }
}
