/*
 * Declares the sport-related HTTP API as a Retrofit interface, where each abstract method is bound
 * to one endpoint and Retrofit generates the implementation at runtime. The annotations fix the
 * HTTP verb and the path. @Query and @QueryMap arguments become URL query parameters, and @Body
 * arguments are serialized by whatever converter the Retrofit instance is built with. Every method
 * returns an RxJava Observable, so no request is sent until it is subscribed, and each
 * subscription issues a separate call. The interface keeps no state, so its methods can be called
 * in any order.
 */
package com.fenratia.gkid.network.gsport;

import okhttp3.ResponseBody;

import com.fenratia.gkid.network.arena.ArenaBroadcastDanceRsp;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.arena.ArenaBroadcastRealtimeRsp;
import com.fenratia.gkid.network.arena.ArenaCustomCompetitionsRsp;
import com.fenratia.gkid.network.arena.ArenaDetailRealtimeRsp;
import com.fenratia.gkid.network.arena.ArenaDetailRsp;
import com.fenratia.gkid.network.arena.ArenaFinalScoreReq;
import com.fenratia.gkid.network.arena.ArenaFinalScoreRsp;
import com.fenratia.gkid.network.arena.ArenaGamesRsp;
import com.fenratia.gkid.network.arena.ArenaMatchNewsRsp;
import com.fenratia.gkid.network.arena.ArenaMatchResultRsp;
import com.fenratia.gkid.network.arena.ArenaMatchesRsp;
import com.fenratia.gkid.network.arena.ArenaRecordsRsp;
import com.fenratia.gkid.network.arena.ArenaScoreMultiReq;
import com.fenratia.gkid.network.arena.ArenaUserDataRsp;
import com.fenratia.gkid.network.arena.ArenaUsersPlayingRsp;
import com.fenratia.gkid.network.arena.DanceIntroRsp;
import com.fenratia.gkid.network.arena.DoubleMatch;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.calendar.DaySportTargetInfo;
import com.fenratia.gkid.network.club.TaskConfRsp;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.home.DrillListRspV2;
import com.fenratia.gkid.network.home.NewYearTigerRunningRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.run.RunLaneSelectReq;
import com.fenratia.gkid.network.run.RunLaneSelectRsp;
import com.fenratia.gkid.network.user.ChallengeDataRsp;
import com.fenratia.gkid.network.user.DrillRecordStatsRsp;
import com.fenratia.gkid.network.user.GroupChallengeRsp;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/**
 * Every path except the one on getDrillEndRecommends lacks a leading slash, so Retrofit resolves
 * it against the path part of the base URL. Moving the API under a new base path therefore moves
 * those endpoints together.
 */
public interface GSportService {

    @GET("api/super_game/apollo/server")
    Observable<GameServerRsp> getGameServer();

    /**
     * Unlike getGameServer, the payload comes inside the generic BaseResponse envelope, so callers
     * take DoubleMatch out of its data field rather than reading a dedicated response class.
     */
    @GET("api/super_game/apollo/card")
    Observable<BaseResponse<DoubleMatch>> arenaDoubleMatch();

    @GET("api/super_game/super_game_list")
    Observable<ArenaGamesRsp> arenaGames(@Query("scope") String scope);

    @GET("api/super_game/game_type_detail")
    Observable<ArenaDetailRsp> arenaDetail(@Query("scope") String scope,
                                    @Query("game_type") String gameType);

    /**
     * Parameters are appended in argument order. For example, ("s", "t", "c", "d") produces
     * scope=s&game_type=t&game_conf_id=c&detail=d. The gameId argument travels under game_conf_id,
     * not game_id.
     */
    @GET("api/super_game/realtime/detail")
    Observable<ArenaDetailRealtimeRsp> arenaDetailRealtime(@Query("scope") String scope,
                                                    @Query("game_type") String gameType,
                                                    @Query("game_conf_id") String gameId,
                                                    @Query("detail") String detail);

    @GET("api/super_game/realtime/broadcast")
    Observable<ArenaBroadcastRealtimeRsp> arenaBroadcastRealtime();

    @GET("api/super_game/dance/broadcast")
    Observable<ArenaBroadcastDanceRsp> arenaBroadcastDance();

    @GET("api/super_game/dance/intro")
    Observable<DanceIntroRsp> danceIntro(@Query("scope") String scope, @Query("game_conf_id") String gameId);

    @GET("api/super_game/user_data")
    Observable<ArenaUserDataRsp> arenaUserData(@Query("scope") String scope);

    @GET("api/super_game/user_count")
    Observable<ArenaUsersPlayingRsp> arenaUserPlaying(@Query("scope") String scope);

    @GET("api/super_game/user_game_progress")
    Observable<ArenaMatchNewsRsp> arenaMatchNews(@Query("scope") String scope);

    /**
     * Here the game id is sent as game_pub_id, whereas the realtime and dance calls send it as
     * game_conf_id. curRound is a primitive int, so it is always present; round 3 gives
     * game_round=3.
     */
    @GET("api/super_game/game_round_result")
    Observable<ArenaMatchResultRsp> arenaMatchResult(@Query("scope") String scope,
                                              @Query("game_pub_id") String gameId,
                                              @Query("game_round") int curRound);

    /**
     * Takes exactly the same three parameters as arenaMatchResult; the two calls differ only in
     * path and response type.
     */
    @GET("api/super_game/game_round_match")
    Observable<ArenaMatchesRsp> arenaMatches(@Query("scope") String scope,
                                      @Query("game_pub_id") String gameId,
                                      @Query("game_round") int curRound);

    @POST("api/super_game/multi_rt/round_score")
    Observable<ArenaFinalScoreRsp> arenaFinalScoreMulti(@Body ArenaScoreMultiReq body);


    /**
     * Declares only the generic BaseRsp as its response, so no endpoint-specific payload is parsed
     * from this upload.
     */
    @POST("api/super_game/real_pk/final_score")
    Observable<BaseRsp> uploadRealPkScore(@Body RealPkScoreReq body);

    @POST("api/super_game/realtime/final_score")
    Observable<ArenaFinalScoreRsp> arenaFinalScore(@Body ArenaFinalScoreReq body);

    /**
     * Both paging ints are always sent, and game_type is dropped when null. For example, page 2 of
     * 20 for type "x" yields page_no=2&page_size=20&game_type=x.
     */
    @GET("api/super_game/game_record_list")
    Observable<ArenaRecordsRsp> arenaGameRecords(@Query("page_no") int pageNo,
                                          @Query("page_size") int pageSize,
                                          @Query("game_type") String gameType);

    /**
     * This listing uses the key page, not page_no, so page numbers from arenaGameRecords cannot be
     * passed under the same key.
     */
    @GET("api/custom_competition/list")
    Observable<ArenaCustomCompetitionsRsp> arenaCustomCompetitionsList(@Query("page") int page,
                                                                @Query("page_size") int pageSize);

    /**
     * The whole list is serialized as a single request body. The raw OkHttp ResponseBody is
     * returned unparsed, and a subscriber that receives it should close it so the connection is
     * released.
     */
    @POST("api/ext/client_log")
    Observable<ResponseBody> uploadApiStatistics(@Body List<ApiStatistic> apiStatistics);

    /**
     * The fixed request header tells an HTTP cache, if the OkHttp client has one and the stored
     * response is cacheable, that an answer up to 600 seconds (ten minutes) old is acceptable.
     * Counts served this way can lag a recent upload.
     */
    @GET("api/user/drill_record/stat/count_record")
    @Headers("Cache-Control: public, max-age=600")
    Observable<RecordCountRsp> getRecordCounts();

    @GET("api/user/drill_record/statistics")
    Observable<DrillRecordStatsRsp> getDrillRecordStats();

    @GET("api/home_page/recommend/drill_courses")
    Observable<CourseListRsp> getCourseByTag(@Query("tag_id") String tagId, @Query("page_no") int pageNo,
                                      @Query("page_size") int pageSize);

    /**
     * The body is typed Object, so any record instance the configured converter can serialize is
     * accepted. The result is parsed as RecordRsp, like the local-PK and live-course uploads.
     */
    @POST("api/user/drill_record_upload")
    Observable<RecordRsp> uploadRecord(@Body Object record);

    /**
     * Parsed into BaseResponse<Object>, so the payload is left as an untyped value and typically
     * only the envelope fields are of use to callers.
     */
    @POST("api/user/drill_record/event_type_upload")
    Observable<BaseResponse<Object>> confirmUploadCheatData(@Body CompetitionCheatUploadReq body);

    @POST("api/user/local_pk/drill_record_upload")
    Observable<RecordRsp> uploadLocalPkRecord(@Body Object record);

    /**
     * Competition listing pages with page and page_size, both primitives and therefore always
     * present in the URL.
     */
    @GET("api/competition/list")
    Observable<CompListRsp> getCompList(@Query("page") int page, @Query("page_size") int pageSize);

    @GET("api/app_config")
    Observable<AppConfigRsp> getAppConfig(@Query("app_type") String appType);

    /**
     * Either argument may be null to omit its key, letting the server apply its own default for
     * that dimension.
     */
    @GET("api/drill/rank_global")
    Observable<GlobalRankRsp> getGlobalRanks(@Query("big_category") String category,
                                      @Query("duration_unit") String unit);

    @GET("api/user/settings")
    Observable<CZUserSettingsRsp> getCZUserSettings();

    @GET("api/user/drill_record/stat/best_record")
    Observable<BestRecordsRsp> getBestRecords();

    @GET("api/competition/rank")
    Observable<CompRankRsp> getCompRank(@Query("competition_id") String competitionId);

    @GET("api/competition/detail")
    Observable<CompInfoRsp> getCompInfo(@Query("competition_id") String competitionId);

    @GET("api/competition/record_list")
    Observable<AllRecordsRsp> getCompRecords(@Query("competition_id") String competitionId,
                                      @Query("page") int page, @Query("page_size") int pageSize);

    @GET("api/drill/rank_list")
    Observable<RankCategoryRsp> getRankCategory();

    @POST("api/user/settings/rank_authority")
    Observable<CZRankOpRsp> submitCZRankOpSetting(@Body CZRankOpReq body);

    @GET("api/user/drill_record/stat/jump_rope_stage")
    Observable<JumpRopeStageInfoRsp> getJumpRopeStageInfo();

    @GET("api/user/drill_report_info")
    Observable<ReportInfoRsp> getReportInfo(@Query("drill_record_id") String id);

    @POST("api/user/drill/feedback")
    Observable<BaseRsp> submitDrillFeedback(@Body DrillFeedbackReq body);

    @GET("api/user/drill_record/statistics_v2")
    Observable<CZRecordStatsRsp> getUserProfileStats();

    @GET("api/user/upgrade_notice")
    Observable<UpgradeNoticeRsp> getUpgradeNotice();

    @POST("api/user/user_add_school")
    Observable<SchoolAddRsp> addSchool(@Body SchoolAddReq body);

    @GET("api/user/day_jump_target_info")
    Observable<JumpTargetInfoRsp> getJumpTargetInfo();

    /**
     * Cached responses up to 300 seconds (five minutes) old may be reused, if the client's cache
     * holds one.
     */
    @GET("api/user/day_sport_target_info")
    @Headers("Cache-Control: public, max-age=300")
    Observable<BaseResponse<DaySportTargetInfo>> getDaySportTargetInfo();

    @POST("api/user/set_day_jump_target")
    Observable<JumpTargetRsp> setDayJumpTarget(@Body JumpTargetReq body);

    /**
     * A read that uses POST, so its criteria travel in the JSON body. OkHttp's cache stores only
     * GET responses, so results are never served from cache.
     */
    @POST("api/user/day_jump_target_info_list")
    Observable<JumpTargetListRsp> getJumpTargetInfoList(@Body JumpTargetListReq body);

    @GET("api/user/drill_cate_statistics")
    Observable<UserCateStatsRsp> getUserCateStats();

    @GET("api/user/drill_record/stat/period_summary")
    Observable<DrillStatsRsp> getUserDrillStats(@Query("period") String period);

    @POST("api/ad/upload_ad_info")
    Observable<AdInfoRsp> uploadAdInfo(@Body AdInfoReq body);

    @POST("api/user/get_share_code")
    Observable<ShareCodeRsp> getShareCode(@Body ShareCodeReq body);

    @GET("api/user/drill_record/single_drill/best_score")
    Observable<DrillBestScoreRsp> getDrillBestScore(@Query("drill_id") String drillId);

    @GET("api/user/drill_record/single_drill/rank_list")
    Observable<DrillRankListRsp> getDrillRankList(@Query("drill_id") String drillId,
                                           @Query("size") int num);

    /**
     * The only path with a leading slash, so Retrofit resolves it from the host root and discards
     * any path segment in the base URL.
     */
    @GET("/api/user/report/recommend_drills")
    Observable<BaseResponse<DrillEndRecommends>> getDrillEndRecommends(@Query("drill_id") String drillId,
                                                                @Query("count") int count);

    @POST("api/jump_rope/exam_rank_order")
    Observable<DanExamEnrollRsp> submitDanExamEnrollInfo(@Body DanExamEnrollReq body);

    @GET("api/jump_rope/exam_rank_order_detail")
    Observable<DanExamOrderRsp> getDanExamOrderDetail(@Query("order_no") String orderId);

    @GET("api/jump_rope/exam_rank_list")
    Observable<RopeDanLevelsRsp> getRopeDanLevels();

    @GET("api/jump_rope/exam_rank_detail")
    Observable<RopeDanLevelDetailRsp> getRopeDanLevelDetail(@Query("rank_category") String typeId,
                                                     @Query("current_level") int curLevel);

    @GET("api/jump_rope/exam_rank_choice")
    Observable<RopeDanLevelChoiceRsp> getRopeDanLevelChoices();

    @GET("api/jump_rope/exam_rank_evaluation_result")
    Observable<DanExamResultRsp> getDanExamResult(@Query("order_no") String orderId);

    /**
     * Each entry in rankingText becomes its own query parameter, placed between duration_unit and
     * rank_authority in the order the Map iterates. Retrofit fails the call if the map, or any key
     * or value in it, is null.
     */
    @GET("api/drill/rank")
    Observable<CZRankingRsp> getCZRankList(@Query("ranking_type") String type,
                                    @Query("duration_unit") String timeType,
                                    @QueryMap Map<String, Integer> rankingText,
                                    @Query("rank_authority") String authority);

    @GET("api/hall_of_frame/user_info")
    Observable<FameInfoRsp> getFameInfo();

    /**
     * The fame list criteria go in a POST body, unlike the other hall_of_frame calls, which are
     * GETs with no arguments.
     */
    @POST("api/hall_of_frame/user_info_list")
    Observable<FameListRsp> getFameList(@Body FameListReq req);

    @GET("api/hall_of_frame/apply_history")
    Observable<FameHistoryRsp> getFameApplyHistory();

    @POST("api/jump_rope/exam_rank_record")
    Observable<BaseRsp> submitDanExamRecord(@Body DanExamRecordReq body);

    @GET("api/jump_rope/my_exam_rank")
    Observable<RopeDanMyExamsRsp> getRopeDanExams();

    @GET("api/jump_rope/exam_rank_refund_info")
    Observable<RefundInfoRsp> refundInfo(@Query("order_no") String orderId);

    @GET("api/jump_rope/exam_rank_entrance")
    Observable<RopeExamEntranceRsp> getRopeExamEntrance();

    /**
     * Submits a refund request; refundApplyCancel posts a separate request type to withdraw one,
     * and refundDetail reads it by refund_id.
     */
    @POST("api/jump_rope/exam_rank_refund_apply")
    Observable<RefundApplyRsp> refundApply(@Body RefundApplyReq body);

    @GET("api/jump_rope/exam_rank_refund_detail")
    Observable<RefundDetailRsp> refundDetail(@Query("refund_id") String refundId);

    @GET("api/jump_rope/exam_rank_evaluation")
    Observable<DanExamDetailRsp> getDanExamDetails(@Query("order_no") String orderId);

    @GET("api/jump_rope/exam_rank_evaluation_drill_info")
    Observable<DanDrillInfoRsp> getDanDrillInfo(@Query("order_no") String orderId);

    @POST("api/jump_rope/exam_rank_applicant")
    Observable<BaseRsp> examApplicant(@Body DanExamApplicant body);

    @POST("api/jump_rope/exam_rank_refund_apply_cancel")
    Observable<BaseRsp> refundApplyCancel(@Body RefundApplyCancelReq body);

    @GET("api/run/practice_plain_drills")
    Observable<RecDrillsRsp> getRunPageRecDrills();

    @GET("api/run/warm_up_drills")
    Observable<WarmUpDrillsRsp> getRunPageWarmUps();

    @GET("api/run/recommend/run_teaching_videos")
    Observable<TutorialVideoRsp> getRunPageVideos();

    @GET("api/run/recommend/drill_courses")
    Observable<CourseListRsp> getRunPageCourses();

    @GET("api/run/activities")
    Observable<ActivityListRsp> getRunPageActivities();

    @GET("api/run/recommend/drills")
    Observable<DrillListRspV2> getRunRecommendDrills();

    /**
     * Lane selection goes through a POST whose request and response types live in the run package,
     * not this one.
     */
    @POST("api/run/lane/select")
    Observable<RunLaneSelectRsp> selectRunLane(@Body RunLaneSelectReq body);

    @GET("api/run/page/my_statistics")
    Observable<RunPageStatsRsp> getRunPageStats();

    @GET("api/user/get_today_sign_info")
    Observable<TodaySignInfoRsp> getTodaySignInfo();

    @POST("api/user/set_today_sign_in")
    Observable<BaseRsp> setTodaySignIn();

    /**
     * Calls the listing with no mode parameter.
     */
    @GET("api/home_practice/lists")
    Observable<HomePracticeListRsp> getHomePracticeList();

    /**
     * Hits the same listing as getHomePracticeList, but with the mode query fixed inside the path
     * string, so callers cannot change it.
     */
    @GET("api/home_practice/lists?mode=mode_class_recess")
    Observable<HomePracticeListRsp> getLargeRecessList();

    @GET("api/home_practice/details")
    Observable<HomePracticeInfoRsp> getHomePracticeInfo(@Query("home_practice_id") String id);

    @GET("api/home_practice/drill_intro")
    Observable<DrillIntroRsp> getHomePracticeDrill(@Query("home_practice_id") String id);

    /**
     * Both counts are always sent; (4, 2) yields common_drill_count=4&game_drill_count=2.
     * Responses up to 180 seconds old may come from cache.
     */
    @GET("api/user/home_page/recommend_drills_v2")
    @Headers("Cache-Control: public, max-age=180")
    Observable<BaseResponse<RecommendDrills>> getHomeRecDrills(@Query("common_drill_count") int common,
                                                        @Query("game_drill_count") int game);

    /**
     * Returns a list of CourseListRsp.Data items directly inside the envelope, not a full
     * CourseListRsp. Like the call above, it accepts cached answers up to 180 seconds old.
     */
    @GET("api/user/home_page/recommend_fitness_courses")
    @Headers("Cache-Control: public, max-age=180")
    Observable<BaseResponse<List<CourseListRsp.Data>>> getHomePelveNex(@Query("count") int count);

    @GET("api/user/home_page/my_class")
    Observable<HomeClsInfoRsp> getHomeClsInfo();

    @GET("api/user/home_page/activities")
    Observable<ActivityListRsp> getHomeActivityList();

    @GET("api/plan_daily/task_config")
    Observable<TaskConfRsp> getTrainTaskConfig();

    /**
     * The v1 creation endpoint returns only BaseRsp, whereas createPlanScheduleV2 returns a
     * PlanUpdateRsp.
     */
    @POST("api/plan_daily/create_user_plan")
    Observable<BaseRsp> createPlanSchedule(@Body PlanCreateReq body);

    @GET("api/plan_daily/home_training_status_v3")
    Observable<HomePlanStatusRspV3> getHomePlanStatusV3();

    @GET("api/plan_daily/home_training_detail")
    Observable<HomePlanDetailRsp> getHomePlanDetail(@Query("home_training_id") String id);

    /**
     * Shares its path with submitEditPlansV2; the two differ only in the request type posted,
     * PlanCreateReq here and PlanEditReq there.
     */
    @POST("api/plan_daily/create_user_plan_v2")
    Observable<PlanUpdateRsp> createPlanScheduleV2(@Body PlanCreateReq body);

    @GET("api/plan_daily/detail_v4")
    Observable<PlanDailyRsp> getPlanDailyV4(@Query("plan_id") String id);

    @POST("api/plan_daily/create_user_plan_v2")
    Observable<PlanUpdateRsp> submitEditPlansV2(@Body PlanEditReq body);

    @POST("api/plan_daily/home_trainings/close")
    Observable<BaseRsp> closeHomePlan(@Body PlanCloseReq body);

    @GET("api/challenge/user_status")
    Observable<ChallengeUserStatusRsp> getChallengeUserStatus();

    @GET("api/challenge/drills_list")
    Observable<ChallengeDrillsRsp> getChallengeDrills();

    @GET("api/challenge/challenging_info/auto_match")
    Observable<ChallengeDataRsp> getChallengeInfo(@Query("drill_id") String drill_id);

    /**
     * classId is a primitive int and always sent; drillId is omitted when null.
     */
    @GET("api/challenge/classmates/best_records")
    Observable<ChallengeClsMatesRsp> getChallengeClsMates(@Query("class_id") int classId,
                                                   @Query("drill_id") String drillId);
    /**
     * The Java parameter keeps the wire name drill_id, while other challenge calls use drillId for
     * the same key.
     */
    @GET("api/user/challenge/multi_pk_check")
    Observable<ChallengeMultiPkSettingRsp> getChallengeMultiPkSetting(@Query("drill_id") String drill_id);

    @GET("api/challenge/challenging_info/auto_match_multiplayer")
    Observable<GroupChallengeRsp> getGroupChallengeInfo(@Query("drill_id") String drill_id);

    @GET("api/physical_training/course_tags")
    Observable<CourseTagRsp> getCourseTags();

    @GET("api/jump_rope/practice_plain_drills")
    Observable<RecDrillsRsp> getRopeRecDrills();

    @GET("api/jump_rope/warm_up_drills")
    Observable<WarmUpDrillsRsp> getRopeWarmUps();

    @GET("api/jump_rope/recommend/jump_teaching_videos")
    Observable<TutorialVideoRsp> getRopeVideos();

    @GET("api/jump_rope/recommend/drill_courses")
    Observable<CourseListRsp> getRopeCourses();

    @GET("api/jump_rope/ability")
    Observable<RopeAbilityConfRsp> getRopeAbilityConfig();

    @GET("api/user/jump_rope_page/activities")
    Observable<ActivityListRsp> getRopeActivities();

    @GET("api/jump_rope/page/my_statistics")
    Observable<RopeStatisticRsp> getRopeStatistics();

    @POST("api/user/course_plan_report_info")
    Observable<CoursePlanReportRsp> getCoursePlanReport(@Body CoursePlanReportReq body);

    @POST("api/course_live/whole_record_upload")
    Observable<RecordRsp> uploadLiveWholeRecord(@Body Object record);

    @POST("api/course_live/drill_record_upload")
    Observable<RecordRsp> uploadLiveRecord(@Body Object record);

    /**
     * dayPos is a boxed Integer, so passing null drops day_pos from the URL. A value of 0 is still
     * sent as day_pos=0.
     */
    @GET("api/user/course_report_info")
    Observable<CourseReportRsp> getCourseReport(@Query("course_id") String courseId,
                                         @Query("group_record_id") String groupId,
                                         @Query("plan_inst_id") String coursePlanId,
                                         @Query("day_pos") Integer dayPos);

    /**
     * Wraps CombatBestScore in BaseResponse, unlike getDrillBestScore, which has its own response
     * type.
     */
    @GET("api/course/drill_best_score")
    Observable<BaseResponse<CombatBestScore>> getCombatBestScore(@Query("drill_id") String drillId);

    @GET("api/user/course/report_details")
    Observable<CourseReportDetailRsp> getCourseReportDetail(@Query("group_record_id") String groupId);

    @GET("api/app_resource/query")
    Observable<AppResourceRsp> getAppResource(@Query("key") String key);

    @GET("api/assistant/qr_code")
    Observable<CourseAssistQrCodeRsp> getAssistQrCode(@Query("course_plan_id") String coursePlanId);

    @GET("api/tempo_page/drill_category")
    Observable<BaseResponse<List<TempoDrillCategory>>> getTempoCategory();

    @GET("api/user/course_plan/status")
    Observable<CoursePlanStatusRsp> getCoursePlanStatus(@Query("course_plan_id") String coursePlanId);

    @GET("api/boxing_page/my_statistics")
    Observable<BaseResponse<CombatStatistic>> getCombatStatistics();

    @GET("api/boxing_page/drill_category")
    Observable<BaseResponse<List<CombatDrillCategory>>> getCombatDrillCategory();

    @POST("api/user/course_plan/receive")
    Observable<CoursePlanApplyRsp> applyCoursePlan(@Body CoursePlanApplyReq body);

    /**
     * Cached configuration up to 3600 seconds (one hour) old is acceptable, keyed by the full URL
     * including key.
     */
    @GET("api/app_resource/get_kv_conf")
    @Headers("Cache-Control: public, max-age=3600")
    Observable<KvConfigRsp> getKvConfig(@Query("key") String key);

    /**
     * Accepts a cached response up to 86400 seconds (one day) old for each distinct scene_name.
     */
    @GET("api/activity/configs")
    @Headers("Cache-Control: public, max-age=86400")
    Observable<ActivityConfigRsp> getActivityConfig(@Query("scene_name") String sceneName);

    @GET("api/activity/holiday_assignment/activity_on")
    Observable<HolidayActivityStatusRsp> getHolidayActivityStatus();

    @GET("api/activity/holiday_assignment/assignment_process")
    Observable<HolidayDataStatsRsp> getHolidayDataStats(@Query("activity_name") String name);

    @GET("api/activity/holiday_assignment/medals_and_reward")
    Observable<HolidayRewardRsp> getHolidayRewards(@Query("activity_name") String name);

    /**
     * The activity name is fixed in the URL's query string, so unlike getHolidayDataStats and
     * getHolidayRewards no name can be passed. The POST carries an empty body.
     */
    @POST("api/activity/holiday_assignment/execute_lottery_medal?activity_name=summer2021")
    Observable<HolidayBoxOpenRsp> openHolidayBox();

    @POST("api/plan_daily/home_trainings/config")
    Observable<HomeTrainingConfRsp> updateHomeTrainingConf(@Body HomeTrainingConfReq body);

    @GET("api/activity/spring2021/info")
    Observable<NewYearActivityRsp> getNewYearActivityInfo();

    /**
     * Posts the activity request and reads the reply into the same NewYearActivityRsp type as
     * getNewYearActivityInfo.
     */
    @POST("api/activity/spring2021/push")
    Observable<NewYearActivityRsp> submitNewYearActivityInfo(@Body NewYearActivityReq body);

    @GET("api/activity/spring_festival/configs")
    Observable<FestivalConfigRsp> getFestivalConfig();

    @GET("api/activity/winter22/tiger_running/user_data")
    Observable<NewYearTigerRunningRsp> getTigerRunningInfo();

    @POST("api/school_class/verify_key")
    Observable<ClsVerifyRsp> verifyClsKey(@Body ClsVerifyReq body);

    @POST("api/user/user_select_school")
    Observable<LocatedSchoolsRsp> getLocatedSchools(@Body LocatedSchoolsReq body);

    @POST("api/school_class/class_info")
    Observable<ClsJoinInfoRsp> getJoinClassInfo(@Body ClsJoinInfoReq body);

    /**
     * Sends the same ClsJoinInfoReq body type that getJoinClassInfo posts, just to the enter path.
     */
    @POST("api/school_class/enter")
    Observable<ClsEnterRsp> enterClass(@Body ClsJoinInfoReq body);

    /**
     * The whole query comes from the map: an empty map sends no query, and a null key or value
     * fails the call.
     */
    @GET("api/school_class/status")
    Observable<ClsStatusRsp> getClsStatus(@QueryMap Map<String, Integer> body);

    @GET("api/school_class/class_custom_names")
    Observable<BaseResponse<ClassCustomNames>> getClsInfo(@Query("school_id") int schoolId, @Query("grade_no") int gradeNo);

    @GET("api/user/my_class/bingo_data")
    Observable<BingoDataRsp> getBingoData(@Query("bingo_uid") String bingoUid);

    /**
     * Returns the same BingoDataRsp as getBingoData, so the reply to an unlock can be read the
     * same way as a fresh fetch.
     */
    @POST("api/user/my_class/bingo_unlock_bit")
    Observable<BingoDataRsp> unlockBingoBit(@Body BingoBitReq body);

    /**
     * A POST with no body; Retrofit sends an empty request body.
     */
    @POST("api/user/my_class/bingo_increase_card")
    Observable<BingoIncreaseCardRsp> bingoIncreaseCard();

    @POST("api/user/my_class/bingo_upgrade")
    Observable<BingoUpgradeRsp> bingoUpgrade(@Body BingoUpgradeReq body);

    @GET("api/user/video_permission_intro")
    Observable<BaseResponse<VideoPermissionIntro>> getVideoPermissionIntro();

    @GET("api/competition/record_list_v2")
    Observable<RecordListRsp> getCompetitionRecords(@Query("competition_id") String id,
                                             @Query("page") int page,
                                             @Query("page_size") int pageSize);

    @GET("api/online_competition/list")
    Observable<BaseResponse<OnlineCompetitionRsp>> getOnlineCompetitions(@Query("page") int page,
                                                                  @Query("page_size") int pageSize);

    @GET("api/body_exam/details")
    Observable<ObneTiaDetailRsp> getObneTiaDetail();

    /**
     * This BMI endpoint is separate from the body_exam/bmi path used below, and has its own
     * request and response types.
     */
    @POST("api/bmi")
    Observable<BodyBmiComputeRsp> computeBmi(@Body BodyBmiComputeReq body);

    @GET("api/body_exam/bmi")
    Observable<ObneTiaBimRsp> getUserBmi(@Query("body_exam_item_id") String itemId);

    /**
     * Same path as getUserBmi; only the verb and the ObneTiaBmiReq body differ, and both calls
     * parse ObneTiaBimRsp.
     */
    @POST("api/body_exam/bmi")
    Observable<ObneTiaBimRsp> updateUserBmi(@Body ObneTiaBmiReq body);

    @GET("api/body_exam/item_details")
    Observable<ObneTiaItemRsp> getObneTiaItemDetail(@Query("body_exam_item_id") String id);

    /**
     * The class id is a primitive int, so it is always sent.
     */
    @GET("api/physical_test/exists")
    Observable<BaseResponse<BodyCloudTestCheckRsp>> getCloudTestReport(@Query("class_id") int id);

    @GET("api/activity/body_exam_mid21/details")
    Observable<EntranceExamInfoRsp> getEntranceExamInfo();

    @GET("api/user_msg_info")
    Observable<MsgInfoRsp> getUserMsgInfo();

    @POST("api/user_msg_list")
    Observable<MsgListRsp> getUserMsgList(@Body MsgListReq body);

    @POST("api/user_msg_mark_read")
    Observable<MsgStateRsp> updateUserMsgState(@Body MsgStateReq body);

    @POST("api/app_res_update_info")
    Observable<ResUpdateInfoRsp> getResUpdateInfo(@Body ResUpdateInfoReq body);

    /**
     * Pages with page_no and page_size and returns the records as a bare list inside the envelope.
     */
    @GET("api/user/drill_record_list_v5")
    Observable<BaseResponse<List<RecordBean>>> getUserReportsV5(@Query("page_no") int pageNo,
                                                         @Query("page_size") int pageSize);

    /**
     * last_time is a String, so null omits it while the two paging ints are always sent.
     */
    @GET("api/bravevik/user/drill_record_list")
    Observable<BaseResponse<RecordBeanReq>> getUserReports(@Query("page_no") int pageNo,
                                                    @Query("page_size") int pageSize,
                                                    @Query("last_time") String lastTime);


    /**
     * Served under the api2 prefix, and paged by last_created_time plus an int offset instead of
     * page numbers. Takes the same parameters and response type as getUserReportsHistory.
     */
    @GET("api2/bravevik/user/drill_records/recent")
    Observable<BaseResponse<RecordBeanTZYReq>> getUserReportsRecent(@Query("last_created_time") String lastCreatedTime,
                                                             @Query("offset") int offset);

    /**
     * Identical in parameters and response type to getUserReportsRecent; only the path segment
     * history differs. A null lastCreatedTime leaves that key out of the URL.
     */
    @GET("api2/bravevik/user/drill_records/history")
    Observable<BaseResponse<RecordBeanTZYReq>> getUserReportsHistory(@Query("last_created_time") String lastCreatedTime,
                                                              @Query("offset") int offset);
}
