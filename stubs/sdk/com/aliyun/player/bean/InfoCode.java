// Stand-in for the Aliyun player SDK (com.aliyun.sdk.android:AliyunPlayer, not on Maven Central; native player, HOST only).
package com.aliyun.player.bean;

/** Kinds of player info events. */
public enum InfoCode {
    AutoPlayStart,
    BufferedPosition,
    CurrentPosition,
    DirectComponentMSG
}
