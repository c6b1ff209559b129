package com.fenratia.gkid.network.user;

import app.geometry.g0_2;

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

import lg.n_2;

import lh.q_2;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Headers;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface UserService {
    /**
     * A null userId omits user_id from the query, so the server sees no user id at all.
     */
    @GET("api/wx_mp/wx_mp_user_info")
    n_2<WeChatSetting> getWechatSetting(@Query("user_id") String userId);

    // 手机号是否已注册状态
    @POST("api/user/phone_register_status")
    n_2<BaseResponse<Object>> phoneRegisterStatus(@Body PhoneWasRegisteredReq req);

    // 验证当前手机号正确性
    @POST("api/user/verify_phone")
    n_2<BaseResponse<Object>> confirmCurrentPhone(@Body LoginReq req);

    /**
     * 发送获取验证码
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api2/bravevik/user/send_login_code")
    n_2<BaseResponse<SmsRsp>> sendSms(@Body SmsReq req);

    /**
     * 发送获取验证码
     */
    @FormUrlEncoded
    @POST("gkids/user/sms_v2")
    n_2<BaseResponse<SmsRsp>> sendSmsV2(@Field("phone") String phone);

    // 获取手机号地区列表
    @GET("api/phone/regions")
    n_2<PhoneRegionRsp> getPhoneNoRegions();

    /**
     * Links a WeChat account to the current user. It takes the same LoginWxReq as login_wechat and
     * returns the unwrapped LoginRsp, not a BaseResponse.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/bind_wechat")
    n_2<LoginRsp> bind_wechat(@Body LoginWxReq body);

    /**
     * 登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/login")
    n_2<LoginRsp> login(@Body LoginReq body);

    // 登录（账号）
    @POST("api/user/login_account")
    n_2<LoginRsp> loginAccount(@Body LoginReq req);

    /**
     * Registers the push client id carried in CIdReq. The response type is used as declared.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/push/bind_cid")
    n_2<g0_2> bind_push_cid(@Body CIdReq body);

    /*用户动态传参*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/inc_status_v2")
    n_2<StatusRsp> getStatus(@Body StatusReq statusReq);

    /*用户动态红点状态传参*/
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/inc_status_v2")
    n_2<Map> red_dot_status(@Body Map map);

    /**
     * Takes no parameters and returns the same LoginRsp type as the login endpoints.
     */
    @GET("api/user/user_info")
    n_2<LoginRsp> getUserInfo();

    /**
     * Lives under the gkids/ path family rather than api/, and posts a LoginReq even though it
     * returns a LoginRsp.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("gkids/user/phone")
    n_2<LoginRsp> phone(@Body LoginReq body);

    /**
     * Logs in with WeChat using the same LoginWxReq body as bind_wechat.
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/bravevik/user/login_wechat")
    n_2<LoginRsp> login_wechat(@Body LoginWxReq body);

    /**
     * 一键登录
     */
    @Headers({"Content-Type: application/json", "Accept: application/json"})
    @POST("api/user/login_by_phone_token")
    n_2<LoginRsp> oneKeyLogin(@Body LoginOneKeyReq body);

    /**
     * 验证手机号
     */
    @POST("gkids/user/phone/varify_code")
    n_2<BaseRsp> verifyCode(@Body LoginReq body);

    /**
     * 绑定手机号
     */
    @POST("gkids/user/phone/transfer")
    n_2<BaseRsp> transferPhone(@Body PhoneTransferReq body);

    // 绑定手机号
    @POST("api/user/bind_phone")
    n_2<LoginRsp> bindPhone(@Body LoginReq req);

    // 变更手机号
    @POST("api/user/change_phone")
    n_2<LoginRsp> changePhone(@Body ChangePhoneReq req);

    // 更新用户信息
    @POST("api/user/user_info_update")
    n_2<UserInfoUpdateRsp> updateUserInfo(@Body UserInfoUpdateReq updateReq);

    // 更新用户信息
    @POST("api/user/user_info_update/common")
    n_2<UserInfoUpdateRsp> updateUserInfoV2(@Body UserInfoUpdateReq updateReq);

    /**
     * platform is a plain string, and a null value drops the parameter from the query.
     */
    @GET("api/app_resource/new_version")
    n_2<BaseResponse<AppInfo>> getAppStoreLatestVersion(@Query("platform") String platform);

    // 获取功能配置
    @GET("api/bravevik/version/feature")
    n_2<Config> getConfig(@Query("version_android") String version, @Query("user_no") int gkid, @Query("flavor") String flavor, @Query("client_version") String clientVersion, @Query("platform") String platform);

    // 是否在暑假
    @GET("api/school_class/check_summer_grade_status")
    n_2<ClassInSummer> getInSummer();

    /*检查是否有新消息*/
    @GET("api/user/friend/has_unread_msg")
    n_2<FriendsMsgUnreadStatus> getFriendsMsgUnreadStatus();


    // 游客模式登录
    @POST("api/user/login_visitor")
    n_2<LoginRsp> visitorLogIn(@Body LoginVisitorReq req);

    // 分享视频内容时给分享视频打标签
    @POST("api/user/drill_record/share_video")
    n_2<VideoShareRsp> shareVideo(@Body VideoShareReq req);

    // 删除录像
    @GET("api/user/drill_video_delete")
    n_2<BaseRsp> deleteDrillVideo(@Query("record_id") String record_id, @Query("rm_record") boolean rm_record);

    // 挑战接口：获取我正在进行的挑战
    @GET("api/user/challenge/challenging_info")
    n_2<ChallengeDataRsp> getChallengeInfo(@Query("record_id") String record_id);

    // 挑战接口：动作执行前对挑战者(邀请者)数据和当前用户数据进行比较
    @GET("api/user/challenge/check")
    n_2<ChallengeCheckRsp> challengeCheck(@Query("record_id") String record_id);

    // 挑战接口
    @GET("api/user/challenge/share_code_check")
    n_2<ChallengeDataRsp> getChallengeData(@Query("challenge_token") String challenge_token);

    // 查询封禁状态
    @GET("api/user/blacklist_status")
    n_2<BaseResponse<CZRankingRsp.BlacklistStatusBean>> getBlackListStatus();

    /**
     * Resolves a short code passed as "s" back to its long URL. This is the reverse of
     * createShortUrl.
     */
    @GET("api/short_url/view")
    n_2<LongUrlRsp> getLongUrl(@Query("s") String s);

    /**
     * Creates a short URL whose code getLongUrl later resolves.
     */
    @POST("api/short_url/create")
    n_2<ShortUrlRsp> createShortUrl(@Body ShortUrlReq req);

    //检查密码是否过期
    @GET("api2/user_account/check_password_expire")
    n_2<CheckPasswordExpireRsp> checkPasswordExpire();

    /**
     * Takes no parameters. The result only comes back in the generic BaseRsp shape.
     */
    @GET("api2/user_account/check_token_expire")
    n_2<BaseRsp> checkTokenExpire();

    //获取达人视频列表
    @GET("api/user/user_page/talent_videos")
    n_2<BaseResponse<List<TalentVideoRsp>>> getUserTalentVideos(@Query("view_user_id") String view_user_id,
                                                                @Query("page_no") int page_no,
                                                                @Query("page_size") int page_size);

    //删除注册账号
    @POST("api/user/delete_account")
    n_2<DeleteAccountRsp> deleteAccount();

    // 敏感词检查
    @GET("api/user/sensitive_word_check")
    n_2<BaseRsp> checkSensitiveWord(@Query("check_word") String word);

    //用户收藏视频
    @GET("api/user/collection/my_list")
    n_2<UserVideoFavRsp> favVideos(@Query("page_no") int pageNo, @Query("page_size") int pageSize);

    //用户是否收藏视频
    @GET("api/user/collection/drill_record_status")
    n_2<UserFavRsp> favStatus(@Query("record_id") String record_id);

    //用户申请收藏视频
    @POST("api/user/collection/do_collection")
    n_2<UserFavRsp> fav(@Body FavReq req);

    //用户申请取消收藏视频
    @POST("api/user/collection/cancel_collection")
    n_2<UserFavRsp> favCancel(@Body FavCancelReq req);

    //获取视频恢复状态
    @POST("api/user/collection/video_restore")
    n_2<UserVideoRestoreStatusRsp> getRestoreStatus(@Body FavRestoreReq req);

    // 获取当月的打卡数据
    @GET("api/user/calendar_share")
    n_2<PunchCalendarShareRsp> punchCalendarShare(@Query("month") String month);

    /**
     * Indoor run calendar for one month. Unlike punchCalendarShare, the result is wrapped in
     * BaseResponse.
     */
    @GET("api/user/run/calendar_share")
    n_2<BaseResponse<PunchCalendarShareRun>> punchCalendarShareRun(@Query("month") String month);

    /**
     * Outdoor run calendar for one month, also wrapped in BaseResponse. It uses the same month
     * query as the indoor variant.
     */
    @GET("api/user/run_outdoor/calendar_share")
    n_2<BaseResponse<PunchCalendarShareRunOutdoor>> punchCalendarShareRunOutdoor(@Query("month") String month);



    // 当天体操打卡分享
    @GET("api/user/today_gymnastic_share?")
    n_2<PunchGymnasticShareRsp> punchGymnasticShare(@Query("everyday_release_id") String everyday_release_id);

    // 当天训练打卡分享
    @GET("api/user/today_training_share")
    n_2<PunchTrainingShareRsp> punchTrainingShare();

    // 当天作业打卡分享
    @GET("api/user/today_homework_share")
    n_2<PunchHomeworkShareRsp> punchHomeworkShare(@Query("everyday_release_id") String everyday_release_id);

    // 当天打卡分享界面
    @GET("api/user/today_punch_share")
    n_2<PunchTodayShareRsp> punchTodayShare();


    // 退出学校
    @POST("/api/school/exit")
    n_2<BaseRsp> exitSchool();

    // 当前用户是否能切换学校
    @GET("api/school/user_can_change_school")
    n_2<BaseResponse<q_2>> canChangeSchool();

    /**
     * Experience detail for the current user. There are no parameters.
     */
    @GET("api/user/exp/current_detail")
    n_2<UserExpDetailRsp> getUserExpDetail();

    // 退出班级
    @POST("api/school_class/exit")
    n_2<ClsExitRsp> exitSchoolCls(@Body ClsExitReq req);

    // 用户训练反馈提交
    @POST("api/user/feedback")
    n_2<FeedbackRsp> submitUserFeedback(@Body UserFeedbackReq req);

    // 渐入佳境荣誉分享结果提交
    @POST("api/user/drill_record/record_honor_jianrujiajing_reward")
    n_2<JRHonorShareRsp> submitJRHonorShareResult(@Body JRHonorShareReq req);

    // 获取用户最佳表现
    @GET("api/user/drill/best_playing")
    n_2<BestPlayRsp> getBestPlayInfo();

    // 获取当前规划信息
    @GET("api/activity/winter_training/user_plan_info")
    n_2<ScheduleInfo> getUserScheduleInfo();

    // 获取全部规划信息
    @GET("api/activity/winter_training/activity_info")
    n_2<ScheduleAllInfo> getAllScheduleInfo();

    //单独设置本次演练n次
    @POST("api/user/settings/custom_count")
    n_2<PlayAmountSetRsp> SetDrillPlayAmount(@Body PlayAmountSetReq req);



    // 获取寒假作业状态，作业进度
    @GET("api/activity/winter_homework/status")
    n_2<WinterHomeworkStatusRsp> getWinterHomeworkStatus();

    // 用户分享日程
    @POST("api/activity/winter_training/user_shared")
    n_2<BaseRsp> postSharedSchedule(@Body ScheduleSharedReq req);


    // 获取班级详情
    @GET("api/user/my_class/class_info")
    n_2<ClsInfoRsp> getClassInfo();

    // 进入课堂
    @GET("api/user/my_class/sport_group")
    n_2<ClassTalkEnter> getClassEnterInfo();

    // 获取训练进展
    @GET("api/user/my_class/day_active")
    n_2<ClsDayActiveRsp> getClsDayActives();

    // 获取作业资料
    @GET("api/user/my_class/homework_status")
    n_2<ClsHomeworkStatusRsp> getClsHomeworkStatus();

    // 最新消息
    @GET("api/user/my_class/latest_news")
    n_2<ClsLatestNewsRsp> getClsLatestNews();

    // 打卡墙
    @GET("api/user/my_class/record_wall")
    n_2<ClsRecordRsp> getRecordWall();

    // 黑板详情
    @GET("api/user/my_class/blackboard_detail")
    n_2<BlackBoardDetailsRsp> getClsBlackBoardDetails();

    // 同学榜（班级成员）
    @GET("api/user/my_class/member")
    n_2<ClsMemberListRsp> getClsMemberList();

    // 天梯榜
    @GET("api/user/my_class/members_rank")
    n_2<ClsLadderRankRsp> getClsLadderRanks();

    // 天梯榜(多维度)
    @GET("api/user/my_class/members_rank_v2")
    n_2<ClsLadderRankRsp> getClsLadderRanksV2();

    // 同学记录
    @GET("api/user/user_page")
    n_2<ClsMateInfoRsp> getClsMateInfo(@Query("view_user_id") String view_user_id);

    // 同学成就
    @GET("api/user/icon_detail_list")
    n_2<ClsMateAchieveRsp> getClsMateAchieves(@Query("view_user_id") String view_user_id);

    // 同学荣誉
    @GET("api/user/user_honour_list")
    n_2<HonorListRsp> getClsMateHonors(@Query("page_num") int page_num, @Query("page_size") int page_size, @Query("user_id") String user_id);

    // 我的荣誉
    @GET("api/user/my_honor/honer_list")
    n_2<HonorListRsp> getHonorList(@Query("page_num") int page_num, @Query("page_size") int page_size);

    // 班级动态
    @GET("api/user/my_class/activities")
    n_2<ClsNewsRsp> getClsNews(@Query("page_no") int page_no, @Query("page_size") int page_size);

    // 玩法列表
    @GET("api/user/my_class/play_method_abstract")
    n_2<ClsPlayCardsRsp> getClsPlayCardsAbstract();

    // PK玩法
    @GET("api/user/my_class/play_method_detail?play_method_id=playing_method_pk")
    n_2<ClsPkPlayDetailsRsp> getClsPkPlayDetails();

    // 巅峰云梯
    @GET("api/user/my_class/peak_record")
    n_2<ClsPeakRecordRsp> peakRecord(@Query("page_no") int page_no, @Query("page_size") int page_size);

    // 天梯榜（维度选择）
    @GET("api/user/my_class/rank_categories")
    n_2<LadderRankCategoryRsp> getLadderRankCategory();

    // 天梯榜
    @GET("api/user/my_class/rank")
    n_2<LadderRankRsp> getLadderRanks(@Query("ranking_type") String ranking_type, @Query("duration_unit") String duration_unit);

    // 天梯榜（支持天梯榜所有维度）
    @GET("api/user/my_class/members_rank_by_type")
    n_2<ClsLadderTypeRankRsp> getLadderRanksByType(@Query("rank_type") String rank_type);

    // 同学录像
    @GET("api/user/drill_record/status")
    n_2<ClsRecordStatusRsp> getClsRecordStatus(@Query("record_id") String record_id);

    // 获取班级评论列表
    @GET("api/user/my_class/activity_comments")
    n_2<BaseResponse<ClsActivity>> getActivityComments(@Query("page_no") int page_no, @Query("page_size") int page_size, @Query("record_id") String record_id);

    // 删除评论
    @POST("api/user/my_class/delete_comment")
    n_2<BaseResponse> deleteActivityComment(@Body ClsDeleteCommentReq req);

    // 评论
    @POST("api/user/my_class/post_comment")
    n_2<BaseResponse<ClsActivitySendCommendRsp>> sendActivityComment(@Body ClsActivitySendCommentReq req);

    // 体操玩法(戴帽妙玩)
    @GET("api/user/my_class/play_method_detail?play_method_id=playing_method_hat_wonder")
    n_2<ClsHatPlayDetailsRsp> getClsHatPlayDetails();

    // 同学榜（班级人员）
    @GET("api/user/my_class/member")
    n_2<ClsMemberRsp> getClsMembers();

    // 户外跑的录像曲线图分享
    @GET("api/user/drill_record/run_outdoor_share")
    n_2<RunOutsideReportShare> getRunOutsideShare(@Query("record_id") String record_id);

    // 演练报告统计页
    @GET("api/user/drill_report_info")
    n_2<DrillReportInfoRsp> getDrillReportInfo(@Query("drill_record_id") String drill_record_id);

    // 上传AI数据
    @POST("api/user/drill_record_AI_data_upload")
    n_2<AiDataUploadRsp> aiDataUpload(@Body AiDataUploadReq req);

    /**
     * Best record of the viewed user, keyed by the same view_user_id as getClsMateInfo.
     */
    @GET("api/user/user_page/best_record")
    n_2<ClsBestRecordRsp> getClsBestRecord(@Query("view_user_id") String view_user_id);

    // 录像点赞
    @POST("api/user/drill_record/thumb")
    n_2<RecordThumbRsp> postRecordThumb(@Body RecordThumbReq req);

    /**
     * Summary form of the blackboard; getClsBlackBoardDetails returns the full detail.
     */
    @GET("api/user/my_class/blackboard_abstract")
    n_2<BlackBoardAbstractRsp> getClsBlackboardAbstract();

    // 学校冬训生成
    @POST("api/activity/winter_training/create_user_plan")
    n_2<BaseRsp> createSchedule(@Body ScheduleCreateReq req);

    // 获取打卡高手排行榜
    @GET("api/homework/clock_rank")
    n_2<BaseResponse<HwPunchRankBean>> hwPunchRank(@Query("rank_type") String rank_type);

}
