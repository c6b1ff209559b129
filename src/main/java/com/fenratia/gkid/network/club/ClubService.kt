/*
 * Declares the club HTTP endpoints as a Retrofit interface, so a Retrofit instance builds the
 * implementation and resolves each relative path against its base URL. The non-suspend calls
 * return RxJava Observables, which are cold: no request goes out until subscription, each
 * subscription sends a new one, and failures reach onError. The suspend calls run inside a
 * coroutine and return the parsed body directly, mostly wrapped in BaseResponse. GET calls pass
 * their inputs as @Query parameters, and POST calls send one @Body object serialized by the
 * configured converter.
 */
package com.fenratia.gkid.network.club

import com.fenratia.gkid.network.arena.CustomCompetitionBasic
import com.fenratia.gkid.network.arena.DrillCateRsp
import com.fenratia.gkid.network.base.BaseResponse
import com.fenratia.gkid.network.plan.PlanTaskConfigItem
import com.fenratia.gkid.network.presign.SignAvatarReq
import com.fenratia.gkid.network.presign.SignAvatarRsp
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface ClubService {
    /**
     * Both tag lookups take no arguments and return the same TagBean list shape, differing only in
     * path.
     */
    @GET("api/user/team/org_tags")
    suspend fun orgTags(): BaseResponse<List<MyClubData.TagBean>>

    @GET("api/user/team/hobby_tags")
    suspend fun hobbyTags(): BaseResponse<List<MyClubData.TagBean>>

    /**
     * Shares ClubFoundReq and ClubFoundRsp with updateClub, so only the path decides between
     * create and update.
     */
    @POST("api/user/team/create")
    fun createClub(@Body body : ClubFoundReq): Observable<ClubFoundRsp>

    /**
     * Only asks for an avatar upload signature; no image bytes are sent through this interface.
     */
    @POST("api/user/team/head_upload_sign")
    fun signUploadClubAvatar(@Body body : SignAvatarReq): Observable<SignAvatarRsp>

    @POST("api/user/team/update")
    fun updateClub(@Body body : ClubFoundReq): Observable<ClubFoundRsp>

    @GET("api/user/teams_list")
    fun getClubList(): Observable<ClubListRsp>

    /**
     * Join and leave send the same BaseClub body; the path alone selects the action.
     */
    @POST("api/user/team/join")
    fun joinClub(@Body body : BaseClub): Observable<ClubJoinRsp>

    @POST("api/user/team/leave")
    fun quitClub(@Body body : BaseClub): Observable<ClubQuitRsp>

    /**
     * Looks a club up by enter key rather than id and returns ClubDetailInfoRsp, not the
     * ClubInfoBean used by the id lookups.
     */
    @GET("api/user/team/team_info/by_enter_key")
    fun getClubInfoByKey(@Query("enter_key")enterKey: String): Observable<ClubDetailInfoRsp>

    /**
     * Same endpoint and team_id query as teamInfo, exposed as an Observable for Rx callers.
     */
    @GET("api/user/team/team_info/by_id_v2")
    fun getClubInfoById(@Query("team_id")teamId: String): Observable<BaseResponse<ClubInfoBean>>


    /**
     * Coroutine form of getClubInfoById; under Retrofit's suspend support a non-2xx reply is
     * thrown as an exception instead of reaching onError.
     */
    @GET("api/user/team/team_info/by_id_v2")
    suspend fun teamInfo(@Query("team_id")teamId: String): BaseResponse<ClubInfoBean>

    @GET("api/user/team/team_detail")
    suspend fun teamDetail(@Query("team_id")teamId: String): BaseResponse<MyClubData.TeamDetail>

    /**
     * Task config takes no team id, unlike the task calls that follow.
     */
    @GET("api/user/team/task_config_v2")
    fun getTaskConf(): Observable<BaseResponse<List<PlanTaskConfigItem>>>

    @POST("api/user/team/task/create")
    fun createTask(@Body body : ClubTaskCreateReq): Observable<ClubTaskCreateRsp>

    @GET("api/user/team/today_tasks")
    fun getTodayTasks(@Query("team_id")teamId: String): Observable<ClubTodayTaskRsp>

    /**
     * Narrows the daily details to one task item for that team and day; day is a plain String, so
     * the caller must already have formatted it.
     */
    @GET("api/user/team/tasks_daily_details")
    fun getDrillCompeteDetail(@Query("team_id")teamId: String,
                              @Query("day")day:String,
                              @Query("task_item_id")taskItemId:String): Observable<DrillCompleteDetailRsp>

    /**
     * Same team_id and day pair as getDrillCompeteDetail but without the task item filter, giving
     * a whole-day summary.
     */
    @GET("api/user/team/tasks_daily_summary")
    fun getTaskSummary(@Query("team_id")teamId: String,
                              @Query("day")day:String): Observable<TaskSummaryRsp>

    /**
     * Today-only variant: the day query is absent, so only team_id is sent.
     */
    @GET("api/user/team/tasks_today_summary")
    fun getTaskCompleteUsers(@Query("team_id")teamId: String): Observable<CompleteUserRsp>

    @GET("api/user/team/invitation/list")
    fun getInviteMsgList(): Observable<BaseResponse<List<ClubInviteMsgRsp>>>

    /**
     * Returns BaseResponse<Unit>, so callers learn only success or failure from the wrapper.
     */
    @POST("api/user/team/invitation/delete")
    fun deleteInviteMsg(@Body body: ClubDeleteInviteMsgReq): Observable<BaseResponse<Unit>>

    /**
     * Classmates, friends and members are paged with page and page_size, while teamList uses
     * page_no for its page index.
     */
    @GET("api/user/team/classmates")
    fun getClassmateList(@Query("team_id")teamId: String,
                         @Query("page")page: Int,
                         @Query("page_size")pageSize: Int): Observable<BaseResponse<List<InviteUserInfo>>>

    /**
     * Same paging and team_id parameters as getClassmateList.
     */
    @GET("api/user/team/friends")
    fun getFriendList(@Query("team_id")teamId: String,
                      @Query("page")page: Int,
                      @Query("page_size")pageSize: Int): Observable<BaseResponse<List<InviteUserInfo>>>

    /**
     * The phone argument goes out under the search_id key, alongside team_id.
     */
    @GET("api/user/team/invitee/search")
    fun searchByPhone(@Query("search_id")phone: String, @Query("team_id")teamId: String): Observable<BaseResponse<List<InviteUserInfo>>>

    @POST("api/user/team/invite")
    fun inviteToTeam(@Body body: ClubInviteInfo): Observable<BaseResponse<Unit>>

    /**
     * The id argument is sent as team_id.
     */
    @GET("api/user/team/member/pager")
    fun fetchTeamMemberList(@Query("team_id")id: String,
                            @Query("page")page: Int,
                            @Query("page_size")pageSize: Int): Observable<BaseResponse<List<ClubAdminItemInfo>>>

    @POST("api/user/team/change_admin")
    fun changeTeamAdmin(@Body body: ClubAdminChangeReq): Observable<BaseResponse<Unit>>

    /**
     * appointVice and cancelVice send the same ClubViceChangeReq body to different paths.
     */
    @POST("api/user/team/appoint_vice")
    fun appointVice(@Body body: ClubViceChangeReq): Observable<BaseResponse<Unit>>

    /**
     * Reverses appointVice with the same body shape; every call declared after this one is a
     * suspend function.
     */
    @POST("api/user/team/cancel_vice")
    fun cancelVice(@Body body: ClubViceChangeReq): Observable<BaseResponse<Unit>>

    //俱乐部广场列表
    @GET("api/user/team/square/team_list")
    suspend fun teamList(@Query("hobby_tag")hobbyTag: String?,
                         @Query("page_no")pageNo: Int,
                         @Query("page_size")pageSize: Int,
                         @Query("sort_by")sortBy: String?): BaseResponse<ArrayList<MyClubData.TeamDetail>?>

    //我的班级列表
    @GET("api/user/team/my_teams")
    suspend fun myClub(): BaseResponse<MyClubData>

    //俱乐部成员账户积分变更历史
    @GET("api/user/team/power_record")
    suspend fun teamPowRecord(@Query("team_id") teamId: String,
                              @Query("page_no")page: Int,
                              @Query("page_size")size: Int): BaseResponse<ClubPowerRecordData>

    //成员剔除账号
    @POST("api/user/team/member/remove")
    suspend fun teamRemove(@Body body: ClubRemoveReq): BaseResponse<Any>

    //俱乐部申请列表。入参 TeamId,Page，PageSize
    @GET("api/user/team/apply_list")
    suspend fun applyList(@Query("team_id") teamId: String,
                          @Query("page")page: Int,
                          @Query("page_size")size: Int): BaseResponse<List<ApplyListItem>>

    //通过申请
    @POST("api/user/team/approve_apply")
    suspend fun approveApply(@Body body: ClubApply): BaseResponse<Unit>

    //删除申请
    @POST("api/user/team/delete_apply")
    suspend fun deleteApply(@Body body: ClubApply): BaseResponse<Unit>

    //拒绝申请
    @POST("api/user/team/reject_apply")
    suspend fun rejectApply(@Body body: ClubApply): BaseResponse<Unit>

    //申请加入俱乐部
    @POST("api/user/team/apply")
    suspend fun applyJoin(@Body body: ClubApplyReq): BaseResponse<ClubApply>

    //根据用户查俱乐部列表
    @GET("api/user/team/list")
    suspend fun fetchTeamsByUserId(@Query("view_user_id") viewUserId:String?): BaseResponse<List<MyClubData.TeamDetail>?>?

    //俱乐部内部创建比赛
    @POST("api/user/team/custom_competition/create")
    suspend fun createTeamRace(@Body body: TeamRaceCreateReq):BaseResponse<CustomCompetitionBasic>

    //下线俱乐部内部比赛
    @POST("api/user/team/custom_competition/offline")
    suspend fun offlineTeamRace(@Body body: CustomCompetitionBasic):BaseResponse<Unit?>

    //俱乐部自定义比赛类型
    @GET("api/user/team/custom_competition/drills_cate")
    suspend fun getDrillCate(): BaseResponse<DrillCateRsp.Data?>

    //俱乐部自定义比赛详情
    @GET("api/user/team/custom_competition/detail")
    suspend fun fetchTeamRaceDetail(@Query("competition_id") competitionId: String):BaseResponse<TeamRaceCompDetailBean?>

    //俱乐部内部比赛记录
    @GET("api/user/team/custom_competition/record_list")
    suspend fun getTeamRaceRecord(@Query("team_id")teamId: String,
                                  @Query("page")page: Int,
                                  @Query("page_size")pageSize: Int):BaseResponse<List<TeamRaceRecordRsp>?>

}
