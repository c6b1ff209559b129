package com.fenratia.gkid.network.unity;

import app.geometry.f0_2;
import app.geometry.g0_2;

import com.fenratia.gkid.network.base.BaseResponse;

import lg.n_2;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UnityService {

    @GET
    n_2<Response<g0_2>> get(@Url String url);

    /**
     * The raw Response wrapper is kept so callers can read the status code and headers, not just
     * the body.
     */
    @POST
    n_2<Response<g0_2>> post(@Url String url, @Body f0_2 body);

    @GET("api2/voice_translate/get_token")
    n_2<BaseResponse<AliSpeechToken>> getAliSpeechToken();
}
