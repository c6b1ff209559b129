/*
 * Retrofit endpoints: two generic calls that take a full URL, plus a fixed-path request for a
 * speech token wrapped in BaseResponse.
 */
package com.fenratia.gkid.network.unity;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import com.fenratia.gkid.network.base.BaseResponse;

import io.reactivex.Observable;

import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Url;

public interface UnityService {

    @GET
    Observable<Response<ResponseBody>> get(@Url String url);

    @POST
    Observable<Response<ResponseBody>> post(@Url String url, @Body RequestBody body);

    @GET("api2/voice_translate/get_token")
    Observable<BaseResponse<AliSpeechToken>> getAliSpeechToken();
}
