// Stand-in for the Getui push SDK (com.getui:gtsdk, not on Maven Central; push cloud, HOST only).
package com.igexin.sdk.message;

/** A pass-through push message; payload is the raw data sent by the server. */
public class GTTransmitMessage {
    private byte[] payload;

    public byte[] getPayload() {
        return payload;
    }

    public void setPayload(byte[] payload) {
        this.payload = payload;
    }
}
