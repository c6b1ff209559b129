/*
 * Carries the values returned with a token: a media config string, the token, gslb, an app id, a
 * timestamp and a nonce. All of them are stored as given and read back through the public fields
 * or the getters.
 */
package com.alibaba.dingpaas.rtc;

public final class GetTokenRsp {
    public String mediaConfig;
    public String token;
    public String gslb;
    public String appId;
    /**
     * A plain long whose unit this class does not fix; the no-arg constructor sets it to 0.
     */
    public long timestamp;
    public String nonce;

    public GetTokenRsp(String mediaConfig,
                       String token,
                       String gslb,
                       String appId,
                       long timestamp,
                       String nonce) {
        this.mediaConfig = mediaConfig;
        this.token = token;
        this.gslb = gslb;
        this.appId = appId;
        this.timestamp = timestamp;
        this.nonce = nonce;
    }

    public String getAppId() {
        return appId;
    }

    public String getGslb() {
        return gslb;
    }

    public String getMediaConfig() {
        return mediaConfig;
    }

    public String getNonce() {
        return nonce;
    }

    public long getTimestamp() {
        return timestamp;
    }

    public String getToken() {
        return token;
    }

    @Override
    public String toString() {
        // Writes the token and nonce verbatim into its output, so logging this object puts those
        // values in the log.
        return "GetTokenRsp{" +
                "mediaConfig=" + mediaConfig +
                "," + "token=" + token +
                "," + "gslb=" + gslb +
                "," + "appId=" + appId +
                "," + "timestamp=" + timestamp +
                "," + "nonce=" + nonce +
                "}";
    }

    /**
     * Sets every string to "" and the timestamp to 0; nothing but those values marks such an
     * instance as unfilled.
     */
    public GetTokenRsp() {
        this.mediaConfig = "";
        this.token = "";
        this.gslb = "";
        this.appId = "";
        this.timestamp = 0;
        this.nonce = "";
    }
}
