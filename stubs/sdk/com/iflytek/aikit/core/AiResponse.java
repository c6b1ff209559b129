// Stand-in for the iFlytek AIKit SDK (vendor AAR, not on Maven Central; native wake-word engine, HOST only).
package com.iflytek.aikit.core;

/** One output item of a session: its key, raw value and status. */
public class AiResponse {
    private final String key;
    private final byte[] value;
    private final int status;

    public AiResponse(String key, byte[] value, int status) {
        this.key = key;
        this.value = value;
        this.status = status;
    }

    public String getKey() {
        return key;
    }

    public byte[] getValue() {
        return value;
    }

    public int getStatus() {
        return status;
    }
}
