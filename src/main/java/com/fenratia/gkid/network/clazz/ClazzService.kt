/*
 * Declares suspending Retrofit calls for class, group chat, group challenge and island treasure
 * endpoints, each wrapping its payload in BaseResponse. The paths have no leading slash, so
 * Retrofit resolves them against the base URL of the Retrofit instance that builds this interface.
 * GET calls pass their inputs as query parameters. POST calls send a request object as the body,
 * serialized by the configured converter. Paged calls forward page_no and page_size unchecked.
 */
package com.fenratia.gkid.network.clazz

import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.user.ClassOverview
import com.fenratia.gkid.network.user.ClsDayActiveRsp
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClazzService {

    /**
    *  1.获取班级成员列表信息
    * */
    @GET("api/user/my_class/mates")
    suspend fun getClassmateList(): BaseResponse<List<ClassmateInfo>>

    /**
    *  2.获取群主聊天校验权限信息
    * */
    @GET("api/user/my_class/sport_group")
    suspend fun getClassEnterInfo(): BaseResponse<ClassTalkEnter.Data?>

    /**
    *  3.获取消息记录列表
    * */
    @GET("api/user/sport_group/msg_list")
    suspend fun getClassTalkList(
        @Query("group_id") groupId: String,
        @Query("last_msg_id") lastId: String
    ): BaseResponse<List<ClassTalkInfo>>

    /**
    *  4.获取最近一周是否有发起群挑战
    * */
    @GET("api/user/sport_group/week_challenge_count")
    suspend fun getClassChallengeCount(@Query("group_id") groupId: String): BaseResponse<ClassChallengeCount>

    /**
    *  获取群挑战详情信息
    * */
    @GET("api/user/sport_group/group_challenge")
    suspend fun getChallengeDetail(@Query("challenge_msg_id") challengeId: String): BaseResponse<ClassChallengeDetail>

    /**
    *  获取群挑战的报名人员列表
    * */
    @GET("api/user/sport_group/group_challenge_list")
    suspend fun getChallengerList(
        @Query("challenge_msg_id") challengeId: String,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<List<ClassTalkInfo>>

    /**
     * Sends the TreasureMapReq object as the request body and gets back a TreasureMap.
     */
    @POST("api/user/my_class/island/treasure_map")
    suspend fun treasureMap(@Body treasureMapReq: TreasureMapReq): BaseResponse<TreasureMap>

    /**
     * Sends the UnblockBoxReq object as the body, and the reply payload type is UnblockBox.
     */
    @POST("api/user/my_class/island/unlock_box")
    suspend fun unlockBox(@Body unblockBoxReq: UnblockBoxReq): BaseResponse<UnblockBox>

    /**
     * Pages through the caller's own history and sends no class id, unlike classAdventureList
     * below.
     */
    @GET("api/user/my_class/island/my_adventure_history")
    suspend fun myAdventureHistory(
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<MyAdventureHistory>

    @GET("api/user/my_class/island/user_package")
    suspend fun myPackage(): BaseResponse<MyPackage>

    /**
     * clazzId is an Int here, while the group and challenge ids elsewhere are Strings.
     */
    @GET("api/user/my_class/island/class_adventure_list")
    suspend fun classAdventureList(
        @Query("class_id") clazzId: Int,
        @Query("page_no") pageNo: Int,
        @Query("page_size") pageSize: Int
    ): BaseResponse<ClazzAdventureList>

    /**
     * The payload type is Unit, so callers can only read the BaseResponse wrapper.
     */
    @POST("api/user/sport_group/group_new_challenge")
    suspend fun challengeByRecord(@Body recordChallenge: RecordChallenge): BaseResponse<Unit>

    /**
     * Lives under api/homework rather than api/user, and its payload type is nullable.
     */
    @GET("api/homework/class_clock_overview")
    suspend fun getClassOverview(): BaseResponse<ClassOverview?>

    /**
     * Returns the nested DataBean type of ClsDayActiveRsp rather than the outer type.
     */
    @GET("api/user/my_class/day_active")
    suspend fun getClassMembers(): BaseResponse<ClsDayActiveRsp.DataBean>
}
