// Stand-in for the ByteRTC SDK (VolcEngine RTC, native SDK not on Maven Central; HOST only): engine-level callbacks.
package com.ss.bytertc.engine.handler;

/** Every callback does nothing by default; subclasses override the ones they need. */
public abstract class IRTCVideoEventHandler {
    public void onConnectionStateChanged(int state, int reason) {
    }

    public void onError(int err) {
    }

    public void onWarning(int warn) {
    }
}
