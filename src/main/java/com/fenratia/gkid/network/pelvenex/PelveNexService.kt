/*
 * Declares the Retrofit endpoints for listing courses, checking and matching PK opponents, adding
 * scores, and fetching PK records and results, each a suspend function that returns its payload
 * inside BaseResponse. Retrofit builds the implementation, turning @Query parameters into URL
 * query strings and serializing @Body objects into the POST body. Most calls take course_id, and
 * the record and result calls also need group_record_id and course_challenge_id, so callers have
 * to keep these ids across the steps of one PK flow.
 */
package com.fenratia.gkid.network.pelvenex

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.gsport.PelveNexAddScoreReq
import com.fenratia.gkid.network.gsport.PelveNexAddScoreResult
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface PelveNexService {


    /*所有课程列表*/
    @GET("api/course/all_course")
    suspend fun allCourses(): BaseResponse<AllCoursesBean>

    /*发起【单人PK】、【多人PK】、【挑战好友】的请求，根据返回值判断是否要在页面上展示匹配到的PK对手*/
    @GET("api/course/check_pk")
    suspend fun checkPk(@Query("course_id") courseId : String): BaseResponse<CheckPkBean>

    /*用户在课程页面加分数*/
    @POST("api/course/add_score")
    suspend fun courseAddScore(@Body bean: PelveNexAddScoreReq): BaseResponse<PelveNexAddScoreResult>

    /*（单人PK）查看课程是否还有可用PK对象/挑战好友页面调用查看好友是否还有可用PK对象*/
    @GET("api/course/friends_list")
    suspend fun friendsList(@Query("course_id") courseId : String): BaseResponse<FriendList>

    /*查看“组队PK”挑战结果*/
    @GET("api/course/multi_pk_result")
    suspend fun getMultiPkResult(
        @Query("course_id") courseId : String,
        @Query("course_challenge_id") courseChallengeId : String,
        @Query("group_record_id") groupRecordId : String,
    ): BaseResponse<CourseResultMultiPk>

    /*（单人视频课PK后）查看系统匹配的AI PK对象结果*/
    @GET("api/course/course_pk_result")
    suspend fun getResult(
        @Query("course_id") courseId : String,
        @Query("course_challenge_id") courseChallengeId : String,
        @Query("group_record_id") groupRecordId : String,
    ): BaseResponse<CourseResult>

    /*（单人视频课PK后）查看系统匹配的AI PK对象结果*/
    @GET("api/course/course_pk_result_v2")
    suspend fun getResultV2(
        @Query("course_id") courseId : String,
        @Query("course_challenge_id") courseChallengeId : String,
        @Query("group_record_id") groupRecordId : String,
    ): BaseResponse<CourseResultV2>

    /*一起组队PK页面、或者关卡列表页面，请求后端数据，后端返回可以进入组队对战的房间*/
    @GET("api/course/course_multi_pk_match")
    suspend fun groupMatch(
        @Query("course_id") courseId : String,
        @Query("group_record_id") groupRecordId : String?,
    ): BaseResponse<GroupMatchBean>

    /*获取/上报组队PK页面数据*/
    @POST("api/course/course_multi_pk_record_data")
    suspend fun groupRecordData(@Body bean: GroupRecordReq): BaseResponse<GroupRecordData>

    /*进入好友PK房间，开始对战*/
    @GET("api/course/course_pk_friend")
    suspend fun pkFriend(
        @Query("course_id") courseId : String,
        @Query("group_record_id") groupRecordId : String?,
        @Query("pk_group_record_id") pkGroupRecordId : String,
        @Query("msg_id") msgId : String,
    ): BaseResponse<PkMatchBean>

    /*单人PK、多人PK“开始对战”按钮点击后请求AI对手信息*/
    @GET("api/course/course_pk_match")
    suspend fun pkMatch(
        @Query("course_id") courseId : String,
        @Query("group_record_id") groupRecordId : String
    ): BaseResponse<PkMatchBean>

    /*获取PK页面数据*/
    @GET("api/course/course_pk_record_data")
    suspend fun pkRecordData(
        @Query("course_id") courseId : String,
        @Query("record_id") recordId : String,
        @Query("group_record_id") groupRecordId : String?,
        @Query("course_challenge_id") courseChallengeId : String,
    ): BaseResponse<PkRecordData>
}
