/*
 * Holds token data as six public fields: the token string, media configuration, gslb, app ID, a
 * long timestamp and a nonce. There is one getter per field, and toString lists all six in
 * declaration order.
 */
package com.alibaba.dingpaas.rtc;

/** 音视频 token 信息 */
public final class TokenInfo {
    public String token;

    public String mediaConfig;
    public String gslb;
    public String appId;
    /**
     * A plain long whose unit is not fixed by this class. It defaults to 0 in the empty
     * constructor.
     */
    public long timestamp;
    public String nonce;

    /**
     * Assigns all six fields directly in parameter order. Five of them are adjacent Strings, so
     * swapped arguments still compile.
     */
    public TokenInfo(
            String token,
            String mediaConfig,
            String gslb,
            String appId,
            long timestamp,
            String nonce) {
        this.token = token;
        this.mediaConfig = mediaConfig;
        this.gslb = gslb;
        this.appId = appId;
        this.timestamp = timestamp;
        this.nonce = nonce;
    }

    public String getAppId() {
        return this.appId;
    }

    public String getGslb() {
        return this.gslb;
    }

    public String getMediaConfig() {
        return this.mediaConfig;
    }

    public String getNonce() {
        return this.nonce;
    }

    public long getTimestamp() {
        return this.timestamp;
    }

    public String getToken() {
        return this.token;
    }

    @Override
    public String toString() {
        StringBuilder s = new StringBuilder();
        s.append("TokenInfo");
        {
            s.append("{");
            s.append("token=");
            s.append(this.token);
            s.append(",");
            s.append("mediaConfig=");
            s.append(this.mediaConfig);
            s.append(",");
            s.append("gslb=");
            s.append(this.gslb);
            s.append(",");
            s.append("appId=");
            s.append(this.appId);
            s.append(",");
            s.append("timestamp=");
            s.append(this.timestamp);
            s.append(",");
            s.append("nonce=");
            s.append(this.nonce);
            s.append("}");
        }
        return s.toString();
    }

    // Empty constructor.
    public TokenInfo() {
        // Defaults every String to empty and timestamp to 0, so a default instance prints
        // TokenInfo{token=,mediaConfig=,gslb=,appId=,timestamp=0,nonce=}.
        this.token = "";
        this.mediaConfig = "";
        this.gslb = "";
        this.appId = "";
        this.timestamp = 0;
        this.nonce = "";
    }
}
