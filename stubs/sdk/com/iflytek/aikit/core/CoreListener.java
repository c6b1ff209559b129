// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** Receives the engine's authorisation result after initEntry; code 0 means authorised. */
public interface CoreListener {
    void onAuthStateChange(ErrType type, int code);
}
