// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** A started session; code is 0 when the session started. */
public class AiHandle {
    private final int code;

    public AiHandle(int code) {
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
