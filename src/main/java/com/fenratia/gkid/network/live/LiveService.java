/*
 * Declares the live-course HTTP endpoints as a Retrofit interface: each method maps to a relative
 * path under api/course_live, binds its arguments as query parameters or a JSON body, and returns
 * an RxJava Observable of the parsed reply type. Retrofit builds the implementation, so paths and
 * parameter names here must match the server exactly. Observable return types need an RxJava call
 * adapter on the Retrofit instance that creates this service.
 */
package com.fenratia.gkid.network.live;

import com.fenratia.gkid.network.base.BaseResponse;

import java.util.List;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface LiveService {

    /**
     * Score rank and drill rank take the same two query parameters and share the LiveRankRsp reply
     * type.
     */
    @GET("api/course_live/score_rank")
    Observable<LiveRankRsp> getLiveScoreRank(@Query("live_id")String liveId,
                                      @Query("rank_id")String rankId);
    @GET("api/course_live/drill_rank")
    Observable<LiveRankRsp> getLiveRank(@Query("live_id")String liveId,
                                 @Query("rank_id")String rankId);

    @GET("api/course_live/course_resource")
    Observable<BaseResponse<List<CourseResourceBean>>> courseResource(@Query("live_id") String liveId);

    @GET("api/course_live/now_time")
    Observable<ServerTimeRsp> getServerTime();

    @POST("api/course_live/make_appointment")
    Observable<LiveAppointRsp> makeAppointment(@Body LiveAppointReq req);

    /**
     * A POST with no body: the device type, user id and device id travel as query parameters, and
     * a null String argument drops that parameter from the URL.
     */
    @POST("api/course_live/get_token")
    Observable<LiveTokenRsp> getLiveToken(@Query("deviceType")String deviceType,
                                   @Query("userId")String userId,
                                   @Query("deviceId")String deviceId);

    @POST("api/course_live/score_upload")
    Observable<LiveScoreRsp> uploadLiveScore(@Body LiveScoreReq req);

    @GET("api/course_live/info?version=1")
    Observable<LiveInfoRsp> getLiveInfo();

    /**
     * Entering and leaving use the same request and reply types, so changing EnterLiveReq or
     * EnterLiveRsp affects both calls.
     */
    @POST("api/course_live/enter")
    Observable<EnterLiveRsp> enterLive(@Body EnterLiveReq req);

    @POST("api/course_live/exit")
    Observable<EnterLiveRsp> exitLive(@Body EnterLiveReq req);

    @POST("api/course_live/messages")
    Observable<UploadMessagesRsp> uploadLiveMessages(@Body UploadMessagesReq req);

    @GET("api/course_live/course_detail")
    Observable<CourseDetailRsp> courseDetail(@Query("live_id") String liveId, @Query("version") String version);

    /**
     * Page numbers and sizes are primitive ints, so they are always sent, even as 0.
     */
    @GET("api/course_live/coaches")
    Observable<LiveCoachesRsp> liveCoaches(@Query("page_no")int pageNo,
                                    @Query("page_size")int pageSize);

    @GET("api/course_live/series_courses")
    Observable<LiveSeriesCourseRsp> liveSeries(@Query("page_no")int pageNo,
                                        @Query("page_size")int pageSize);

    @GET("api/course_live/course_live_replay")
    Observable<LiveCourseReplayRsp> liveCourseReplay(@Query("page_no")int pageNo,
                                              @Query("page_size")int pageSize,
                                              @Query("version")String version);

    @GET("api/course_live/my_appointments")
    Observable<LiveMyAppointsRsp> myAppointments(@Query("page_no")int pageNo,
                                          @Query("page_size")int pageSize,
                                          @Query("version")String version);

    @GET("api/course_live/live_course_schedule")
    Observable<LiveCoursesScheduleRsp> liveCoursesSchedule(@Query("target_date")String date,
                                                    @Query("version")String version);

    @GET("api/course_live/live_date_status?version=1")
    Observable<LiveDateStatusRsp> liveDateStatus();

    @GET("api/course_live/league_class")
    Observable<BaseResponse<List<LiveLeagueInfo>>> getLiveLeagueInfo();

    @GET("api/course_live/list")
    Observable<LiveCourseListRsp> getLiveCourseList(@Query("page_no")int pageNo,
                                             @Query("page_size")int pageSize);

    @GET("api/course_live/detail")
    Observable<LiveCourseDetailRsp> getLiveCourseDetail(@Query("live_id")String liveId,
                                                 @Query("version")String version);
}
