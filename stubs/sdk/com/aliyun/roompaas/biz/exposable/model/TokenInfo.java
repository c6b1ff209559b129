// Stand-in for the Aliyun RoomPaaS SDK (vendor AAR, not on Maven Central; live-room cloud, HOST only).
package com.aliyun.roompaas.biz.exposable.model;

/** The tokens the app server issued for the room service. */
public class TokenInfo {
    public String accessToken;
    public String refreshToken;
}
