package com.fenratia.gkid.network.thirdparty;

/**
 * WeChat sns/oauth2/access_token answer; fields keep the WeChat key names. On an error WeChat
 * sends errcode/errmsg instead, so both fields stay null.
 */
public class WechatTokenRsp {

    private String access_token;
    private String openid;

    public String getAccess_token() {
        return access_token;
    }

    public void setAccess_token(String access_token) {
        this.access_token = access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public void setOpenid(String openid) {
        this.openid = openid;
    }
}
