// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player.bean;

/** A playback error: code and message. */
public class ErrorInfo {
    private final int code;
    private final String msg;

    public ErrorInfo(int code, String msg) {
        this.code = code;
        this.msg = msg;
    }

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }
}
