/*
 * Declares the user-related HTTP endpoints as Retrofit methods, covering login and phone binding,
 * profile and configuration, video sharing and favourites, punch-card sharing, school and class
 * pages, rankings and short links. Each method maps to one request, built from its annotations and
 * parameters, and returns an RxJava Observable of the parsed response type. Paths without a
 * leading slash, such as api/..., api2/... and gkids/..., resolve against the Retrofit base URL.
 * Several methods share one endpoint and differ only in the Java types they send or read back, so
 * a change to a response shape may touch more than one declaration.
 */
package com.fenratia.gkid.network.user;

import okhttp3.ResponseBody;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.clazz.ClassInSummer;
import com.fenratia.gkid.network.clazz.ClassTalkEnter;
import com.fenratia.gkid.network.friends.FriendsMsgUnreadStatus;
import com.fenratia.gkid.network.gkid.StatusReq;
import com.fenratia.gkid.network.gkid.StatusRsp;
import com.fenratia.gkid.network.gsport.CZRankingRsp;
import com.fenratia.gkid.network.home.HwPunchRankBean;
import com.fenratia.gkid.network.honor.HonorListRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.run.RunOutsideReportShare;

import java.util.List;
import java.util.Map;

import io.reactivex.Observable;

import kotlin.Unit;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

/**
 * Has no implementation here; Retrofit builds one from the annotations when the interface is
 * passed to Retrofit.create. Because the methods return io.reactivex.Observable, the Retrofit
 * instance needs an RxJava 2 call adapter, and with it each subscription sends a fresh request, so
 * subscribing twice calls the server twice. getStatus and red_dot_status both post to
 * gkids/user/inc_status_v2, one with typed StatusReq and StatusRsp and one with a raw Map.
 * getClsMemberList and getClsMembers both read api/user/my_class/member, each into a different
 * response class.
 */
public interface UserService {
    @GET("api/wx_mp/wx_mp_user_info")
    Observable<WeChatSetting> getWechatSetting(@Query("user_id") String userId);

    // 手机号是否已注册状态
    @POST("api/user/phone_register_status")
    Observable<BaseResponse<Object>> phoneRegisterStatus(@Body PhoneWasRegisteredReq req);

    // 验证当前手机号正确性
    @POST("api/user/verify_phone")
    Observable<BaseResponse<Object>> confirmCurrentPhone(@Body LoginReq req);

    /**
     * 发送获取验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api2/bravevik/user/send_login_code")
    Observable<BaseResponse<SmsRsp>> sendSms(@Body SmsReq req);

    /**
     * 发送获取验证码
     */
    @FormUrlEncoded
    @POST("gkids/user/sms_v2")
    Observable<BaseResponse<SmsRsp>> sendSmsV2(@Field("phone") String phone);

    // 获取手机号地区列表
    @GET("api/phone/regions")
    Observable<PhoneRegionRsp> getPhoneNoRegions();

    /**
     * Posts a LoginWxReq as JSON and parses the reply as LoginRsp. These are the same request and
     * reply types as login_wechat, which differs only in its path, so nothing in the types tells a
     * bind call from a login call.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/bind_wechat")
    Observable<LoginRsp> bind_wechat(@Body LoginWxReq body);

    /**
     * 登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/login")
    Observable<LoginRsp> login(@Body LoginReq body);

    // 登录（账号）
    @POST("api/user/login_account")
    Observable<LoginRsp> loginAccount(@Body LoginReq req);

    /**
     * Returns the raw OkHttp ResponseBody instead of a parsed type, so no converter reads the
     * reply. A subscriber that receives the body must close it to release the connection.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/push/bind_cid")
    Observable<ResponseBody> bind_push_cid(@Body CIdReq body);

    /*用户动态传参*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/inc_status_v2")
    Observable<StatusRsp> getStatus(@Body StatusReq statusReq);

    /*用户动态红点状态传参*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/inc_status_v2")
    Observable<Map> red_dot_status(@Body Map map);

    /**
     * Takes no user id, unlike getWechatSetting. It reads the profile into LoginRsp, the same type
     * the login calls return.
     */
    @GET("api/user/user_info")
    Observable<LoginRsp> getUserInfo();

    /**
     * Uses the gkids prefix rather than api. It reuses LoginReq, the body also sent by login,
     * loginAccount, confirmCurrentPhone, verifyCode and bindPhone, so a field added to LoginReq
     * goes out on all of these requests.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/phone")
    Observable<LoginRsp> phone(@Body LoginReq body);

    /**
     * Takes the same LoginWxReq body and LoginRsp reply as bind_wechat. The explicit headers
     * declare JSON for both the request and the reply.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/login_wechat")
    Observable<LoginRsp> login_wechat(@Body LoginWxReq body);

    /**
     * 一键登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/login_by_phone_token")
    Observable<LoginRsp> oneKeyLogin(@Body LoginOneKeyReq body);

    /**
     * 验证手机号
     */
    @POST("gkids/user/phone/varify_code")
    Observable<BaseRsp> verifyCode(@Body LoginReq body);

    /**
     * 绑定手机号
     */
    @POST("gkids/user/phone/transfer")
    Observable<BaseRsp> transferPhone(@Body PhoneTransferReq body);

    // 绑定手机号
    @POST("api/user/bind_phone")
    Observable<LoginRsp> bindPhone(@Body LoginReq req);

    // 变更手机号
    @POST("api/user/change_phone")
    Observable<LoginRsp> changePhone(@Body ChangePhoneReq req);

    // 更新用户信息
    @POST("api/user/user_info_update")
    Observable<UserInfoUpdateRsp> updateUserInfo(@Body UserInfoUpdateReq updateReq);

    // 更新用户信息
    @POST("api/user/user_info_update/common")
    Observable<UserInfoUpdateRsp> updateUserInfoV2(@Body UserInfoUpdateReq updateReq);

    /**
     * Sends platform as a query parameter. The AppInfo arrives inside a BaseResponse wrapper and
     * must be unwrapped, unlike getConfig, whose Config is the top-level reply.
     */
    @GET("api/app_resource/new_version")
    Observable<BaseResponse<AppInfo>> getAppStoreLatestVersion(@Query("platform") String platform);

    // 获取功能配置
    @GET("api/bravevik/version/feature")
    Observable<Config> getConfig(@Query("version_android") String version, @Query("user_no") int gkid, @Query("flavor") String flavor, @Query("client_version") String clientVersion, @Query("platform") String platform);

    // 是否在暑假
    @GET("api/school_class/check_summer_grade_status")
    Observable<ClassInSummer> getInSummer();

    /*检查是否有新消息*/
    @GET("api/user/friend/has_unread_msg")
    Observable<FriendsMsgUnreadStatus> getFriendsMsgUnreadStatus();


    // 游客模式登录
    @POST("api/user/login_visitor")
    Observable<LoginRsp> visitorLogIn(@Body LoginVisitorReq req);

    // 分享视频内容时给分享视频打标签
    @POST("api/user/drill_record/share_video")
    Observable<VideoShareRsp> shareVideo(@Body VideoShareReq req);

    // 删除录像
    @GET("api/user/drill_video_delete")
    Observable<BaseRsp> deleteDrillVideo(@Query("record_id") String record_id, @Query("rm_record") boolean rm_record);

    // 挑战接口：获取我正在进行的挑战
    @GET("api/user/challenge/challenging_info")
    Observable<ChallengeDataRsp> getChallengeInfo(@Query("record_id") String record_id);

    // 挑战接口：动作执行前对挑战者(邀请者)数据和当前用户数据进行比较
    @GET("api/user/challenge/check")
    Observable<ChallengeCheckRsp> challengeCheck(@Query("record_id") String record_id);

    // 挑战接口
    @GET("api/user/challenge/share_code_check")
    Observable<ChallengeDataRsp> getChallengeData(@Query("challenge_token") String challenge_token);

    // 查询封禁状态
    @GET("api/user/blacklist_status")
    Observable<BaseResponse<CZRankingRsp.BlacklistStatusBean>> getBlackListStatus();

    /**
     * Resolves a short link: the code goes out as query parameter s and the reply is a LongUrlRsp.
     * createShortUrl is the reverse call.
     */
    @GET("api/short_url/view")
    Observable<LongUrlRsp> getLongUrl(@Query("s") String s);

    @POST("api/short_url/create")
    Observable<ShortUrlRsp> createShortUrl(@Body ShortUrlReq req);

    //检查密码是否过期
    @GET("api2/user_account/check_password_expire")
    Observable<CheckPasswordExpireRsp> checkPasswordExpire();

    /**
     * Sends no parameters and reads BaseRsp, the generic reply type also used by verifyCode,
     * exitSchool and createSchedule. It sits under api2, like checkPasswordExpire.
     */
    @GET("api2/user_account/check_token_expire")
    Observable<BaseRsp> checkTokenExpire();

    //获取达人视频列表
    @GET("api/user/user_page/talent_videos")
    Observable<BaseResponse<List<TalentVideoRsp>>> getUserTalentVideos(@Query("view_user_id") String view_user_id,
                                                                @Query("page_no") int page_no,
                                                                @Query("page_size") int page_size);

    //删除注册账号
    @POST("api/user/delete_account")
    Observable<DeleteAccountRsp> deleteAccount();

    // 敏感词检查
    @GET("api/user/sensitive_word_check")
    Observable<BaseRsp> checkSensitiveWord(@Query("check_word") String word);

    //用户收藏视频
    @GET("api/user/collection/my_list")
    Observable<UserVideoFavRsp> favVideos(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

    //用户是否收藏视频
    @GET("api/user/collection/drill_record_status")
    Observable<UserFavRsp> favStatus(@Query("record_id") String record_id);

    //用户申请收藏视频
    @POST("api/user/collection/do_collection")
    Observable<UserFavRsp> fav(@Body FavReq req);

    //用户申请取消收藏视频
    @POST("api/user/collection/cancel_collection")
    Observable<UserFavRsp> favCancel(@Body FavCancelReq req);

    //获取视频恢复状态
    @POST("api/user/collection/video_restore")
    Observable<UserVideoRestoreStatusRsp> getRestoreStatus(@Body FavRestoreReq req);

    // 获取当月的打卡数据
    @GET("api/user/calendar_share")
    Observable<PunchCalendarShareRsp> punchCalendarShare(@Query("month") String month);

    /**
     * Takes the same month query as punchCalendarShare but reads the running endpoint. Its payload
     * is wrapped in BaseResponse rather than returned as a dedicated response class.
     */
    @GET("api/user/run/calendar_share")
    Observable<BaseResponse<PunchCalendarShareRun>> punchCalendarShareRun(@Query("month") String month);

    /**
     * Outdoor counterpart of punchCalendarShareRun, with the same month query and BaseResponse
     * wrapper and PunchCalendarShareRunOutdoor as the payload type.
     */
    @GET("api/user/run_outdoor/calendar_share")
    Observable<BaseResponse<PunchCalendarShareRunOutdoor>> punchCalendarShareRunOutdoor(@Query("month") String month);



    // 当天体操打卡分享
    @GET("api/user/today_gymnastic_share?")
    Observable<PunchGymnasticShareRsp> punchGymnasticShare(@Query("everyday_release_id") String everyday_release_id);

    // 当天训练打卡分享
    @GET("api/user/today_training_share")
    Observable<PunchTrainingShareRsp> punchTrainingShare();

    // 当天作业打卡分享
    @GET("api/user/today_homework_share")
    Observable<PunchHomeworkShareRsp> punchHomeworkShare(@Query("everyday_release_id") String everyday_release_id);

    // 当天打卡分享界面
    @GET("api/user/today_punch_share")
    Observable<PunchTodayShareRsp> punchTodayShare();


    // 退出学校
    @POST("/api/school/exit")
    Observable<BaseRsp> exitSchool();

    // 当前用户是否能切换学校
    @GET("api/school/user_can_change_school")
    Observable<BaseResponse<Unit>> canChangeSchool();

    /**
     * Names no user in the request, and the reply is read into UserExpDetailRsp.
     */
    @GET("api/user/exp/current_detail")
    Observable<UserExpDetailRsp> getUserExpDetail();

    // 退出班级
    @POST("api/school_class/exit")
    Observable<ClsExitRsp> exitSchoolCls(@Body ClsExitReq req);

    // 用户训练反馈提交
    @POST("api/user/feedback")
    Observable<FeedbackRsp> submitUserFeedback(@Body UserFeedbackReq req);

    // 渐入佳境荣誉分享结果提交
    @POST("api/user/drill_record/record_honor_jianrujiajing_reward")
    Observable<JRHonorShareRsp> submitJRHonorShareResult(@Body JRHonorShareReq req);

    // 获取用户最佳表现
    @GET("api/user/drill/best_playing")
    Observable<BestPlayRsp> getBestPlayInfo();

    // 获取当前规划信息
    @GET("api/activity/winter_training/user_plan_info")
    Observable<ScheduleInfo> getUserScheduleInfo();

    // 获取全部规划信息
    @GET("api/activity/winter_training/activity_info")
    Observable<ScheduleAllInfo> getAllScheduleInfo();

    //单独设置本次演练n次
    @POST("api/user/settings/custom_count")
    Observable<PlayAmountSetRsp> SetDrillPlayAmount(@Body PlayAmountSetReq req);



    // 获取寒假作业状态，作业进度
    @GET("api/activity/winter_homework/status")
    Observable<WinterHomeworkStatusRsp> getWinterHomeworkStatus();

    // 用户分享日程
    @POST("api/activity/winter_training/user_shared")
    Observable<BaseRsp> postSharedSchedule(@Body ScheduleSharedReq req);


    // 获取班级详情
    @GET("api/user/my_class/class_info")
    Observable<ClsInfoRsp> getClassInfo();

    // 进入课堂
    @GET("api/user/my_class/sport_group")
    Observable<ClassTalkEnter> getClassEnterInfo();

    // 获取训练进展
    @GET("api/user/my_class/day_active")
    Observable<ClsDayActiveRsp> getClsDayActives();

    // 获取作业资料
    @GET("api/user/my_class/homework_status")
    Observable<ClsHomeworkStatusRsp> getClsHomeworkStatus();

    // 最新消息
    @GET("api/user/my_class/latest_news")
    Observable<ClsLatestNewsRsp> getClsLatestNews();

    // 打卡墙
    @GET("api/user/my_class/record_wall")
    Observable<ClsRecordRsp> getRecordWall();

    // 黑板详情
    @GET("api/user/my_class/blackboard_detail")
    Observable<BlackBoardDetailsRsp> getClsBlackBoardDetails();

    // 同学榜（班级成员）
    @GET("api/user/my_class/member")
    Observable<ClsMemberListRsp> getClsMemberList();

    // 天梯榜
    @GET("api/user/my_class/members_rank")
    Observable<ClsLadderRankRsp> getClsLadderRanks();

    // 天梯榜(多维度)
    @GET("api/user/my_class/members_rank_v2")
    Observable<ClsLadderRankRsp> getClsLadderRanksV2();

    // 同学记录
    @GET("api/user/user_page")
    Observable<ClsMateInfoRsp> getClsMateInfo(@Query("view_user_id") String view_user_id);

    // 同学成就
    @GET("api/user/icon_detail_list")
    Observable<ClsMateAchieveRsp> getClsMateAchieves(@Query("view_user_id") String view_user_id);

    // 同学荣誉
    @GET("api/user/user_honour_list")
    Observable<HonorListRsp> getClsMateHonors(@Query("page_num") int page_num, @Query("page_size") int page_size, @Query("user_id") String user_id);

    // 我的荣誉
    @GET("api/user/my_honor/honer_list")
    Observable<HonorListRsp> getHonorList(@Query("page_num") int page_num, @Query("page_size") int page_size);

    // 班级动态
    @GET("api/user/my_class/activities")
    Observable<ClsNewsRsp> getClsNews(@Query("page_no") int page_no, @Query("page_size") int page_size);

    // 玩法列表
    @GET("api/user/my_class/play_method_abstract")
    Observable<ClsPlayCardsRsp> getClsPlayCardsAbstract();

    // PK玩法
    @GET("api/user/my_class/play_method_detail?play_method_id=playing_method_pk")
    Observable<ClsPkPlayDetailsRsp> getClsPkPlayDetails();

    // 巅峰云梯
    @GET("api/user/my_class/peak_record")
    Observable<ClsPeakRecordRsp> peakRecord(@Query("page_no") int page_no, @Query("page_size") int page_size);

    // 天梯榜（维度选择）
    @GET("api/user/my_class/rank_categories")
    Observable<LadderRankCategoryRsp> getLadderRankCategory();

    // 天梯榜
    @GET("api/user/my_class/rank")
    Observable<LadderRankRsp> getLadderRanks(@Query("ranking_type") String ranking_type, @Query("duration_unit") String duration_unit);

    // 天梯榜（支持天梯榜所有维度）
    @GET("api/user/my_class/members_rank_by_type")
    Observable<ClsLadderTypeRankRsp> getLadderRanksByType(@Query("rank_type") String rank_type);

    // 同学录像
    @GET("api/user/drill_record/status")
    Observable<ClsRecordStatusRsp> getClsRecordStatus(@Query("record_id") String record_id);

    // 获取班级评论列表
    @GET("api/user/my_class/activity_comments")
    Observable<BaseResponse<ClsActivity>> getActivityComments(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("record_id") String record_id);

    // 删除评论
    @POST("api/user/my_class/delete_comment")
    Observable<BaseResponse> deleteActivityComment(@Body ClsDeleteCommentReq req);

    // 评论
    @POST("api/user/my_class/post_comment")
    Observable<BaseResponse<ClsActivitySendCommendRsp>> sendActivityComment(@Body ClsActivitySendCommentReq req);

    // 体操玩法(戴帽妙玩)
    @GET("api/user/my_class/play_method_detail?play_method_id=playing_method_hat_wonder")
    Observable<ClsHatPlayDetailsRsp> getClsHatPlayDetails();

    // 同学榜（班级人员）
    @GET("api/user/my_class/member")
    Observable<ClsMemberRsp> getClsMembers();

    // 户外跑的录像曲线图分享
    @GET("api/user/drill_record/run_outdoor_share")
    Observable<RunOutsideReportShare> getRunOutsideShare(@Query("record_id") String record_id);

    // 演练报告统计页
    @GET("api/user/drill_report_info")
    Observable<DrillReportInfoRsp> getDrillReportInfo(@Query("drill_record_id") String drill_record_id);

    // 上传AI数据
    @POST("api/user/drill_record_AI_data_upload")
    Observable<AiDataUploadRsp> aiDataUpload(@Body AiDataUploadReq req);

    /**
     * Takes the same view_user_id query as getClsMateInfo and getClsMateAchieves, so one classmate
     * id feeds all three calls.
     */
    @GET("api/user/user_page/best_record")
    Observable<ClsBestRecordRsp> getClsBestRecord(@Query("view_user_id") String view_user_id);

    // 录像点赞
    @POST("api/user/drill_record/thumb")
    Observable<RecordThumbRsp> postRecordThumb(@Body RecordThumbReq req);

    /**
     * Reads blackboard_abstract into BlackBoardAbstractRsp. getClsBlackBoardDetails reads
     * blackboard_detail into BlackBoardDetailsRsp, so the two replies do not share a type.
     */
    @GET("api/user/my_class/blackboard_abstract")
    Observable<BlackBoardAbstractRsp> getClsBlackboardAbstract();

    // 学校冬训生成
    @POST("api/activity/winter_training/create_user_plan")
    Observable<BaseRsp> createSchedule(@Body ScheduleCreateReq req);

    // 获取打卡高手排行榜
    @GET("api/homework/clock_rank")
    Observable<BaseResponse<HwPunchRankBean>> hwPunchRank(@Query("rank_type") String rank_type);

}
