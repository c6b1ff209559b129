package com.fenratia.gkid.network.gkid;

import io.reactivex.Observable;
import okhttp3.ResponseBody;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * The gkid calls of NetworkApi: event tracking, the device feature check, file download by token and
 * thumbs-up. The paths follow the "api/..." style of the other services.
 */
public interface GkidsService {
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/event/track")
    Observable<EventTrackRsp> eventTrack(@Body EventTrackReq req);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/device/feature")
    Observable<FeatureRsp> getFeature(@Body FeatureReq req);

    @GET("api/file")
    Observable<ResponseBody> getFile(@Query("token") String token);

    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/thumb")
    Observable<ResponseBody> thumb(@Body ThumbReq req);
}
