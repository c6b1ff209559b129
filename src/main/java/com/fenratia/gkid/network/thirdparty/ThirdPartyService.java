/*
 * Retrofit declarations for a two-step OAuth2 login: trade an authorization code for a token, then
 * fetch the user profile with it.
 */
package com.fenratia.gkid.network.thirdparty;

import io.reactivex.Observable;

import retrofit2.http.GET;
import retrofit2.http.Query;

public interface ThirdPartyService {

    @GET("sns/oauth2/access_token")
    Observable<WechatTokenRsp> getWechatAccessToken(
            @Query("appid") String appid,
            @Query("secret") String secret,
            @Query("code") String code,
            @Query("grant_type") String grantType
    );

    /**
     * Needs the access token and open id returned by the previous call.
     */
    @GET("sns/userinfo")
    Observable<WechatUserInfo> getWechatUserInfo(
            @Query("access_token") String accessToken,
            @Query("openid") String openId
    );

}
