package com.fenratia.gkid.network;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.calendar.TargetService;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.CompleteUserRsp;
import com.fenratia.gkid.network.club.TaskSummaryRsp;
import com.fenratia.gkid.network.gkid.StatusReq;
import com.fenratia.gkid.network.gkid.StatusRsp;
import com.fenratia.gkid.network.gsport.ActivityListRsp;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.RankCategoryRsp;
import com.fenratia.gkid.network.gsport.RecDrillsRsp;
import com.fenratia.gkid.network.gsport.RecordCountRsp;
import com.fenratia.gkid.network.gsport.ReportInfoRsp;
import com.fenratia.gkid.network.gsport.ResUpdateInfoReq;
import com.fenratia.gkid.network.gsport.ResUpdateInfoRsp;
import com.fenratia.gkid.network.gsport.RopeAbilityConfRsp;
import com.fenratia.gkid.network.gsport.RopeDanLevelChoiceRsp;
import com.fenratia.gkid.network.gsport.RopeDanLevelDetailRsp;
import com.fenratia.gkid.network.gsport.RopeDanLevelsRsp;
import com.fenratia.gkid.network.gsport.RopeDanMyExamsRsp;
import com.fenratia.gkid.network.gsport.RopeExamEntranceRsp;
import com.fenratia.gkid.network.gsport.RopeStatisticRsp;
import com.fenratia.gkid.network.gsport.RunPageStatsRsp;
import com.fenratia.gkid.network.gsport.ShareCodeReq;
import com.fenratia.gkid.network.gsport.ShareCodeRsp;
import com.fenratia.gkid.network.gsport.TempoDrillCategory;
import com.fenratia.gkid.network.gsport.TodaySignInfoRsp;
import com.fenratia.gkid.network.gsport.WarmUpDrillsRsp;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlanInfoRsp;
import com.fenratia.gkid.network.home.DrillListRsp;
import com.fenratia.gkid.network.home.DrillListRspV2;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.home.NewYearTigerRunningRsp;
import com.fenratia.gkid.network.home.PlanPlayRsp;
import com.fenratia.gkid.network.home.PlayDrillRsp;
import com.fenratia.gkid.network.home.RecommendReq;
import com.fenratia.gkid.network.home.RecordShareInfo;
import com.fenratia.gkid.network.home.SmallSortDrillRspV4;
import com.fenratia.gkid.network.home.SmallSortHeaderRsp;
import com.fenratia.gkid.network.home.TeacherMessageRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;
import com.fenratia.gkid.network.homework.HomeworkTasksRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.live.ServerTimeRsp;
import com.fenratia.gkid.network.plan.PlanService;
import com.fenratia.gkid.network.plans.PlansService;
import com.fenratia.gkid.network.rank.RankService;
import com.fenratia.gkid.network.relay.RelayRaceService;
import com.fenratia.gkid.network.run.RunOutsideReportShare;
import com.fenratia.gkid.network.run.RunService;
import com.fenratia.gkid.network.sportsdata.SportsDataService;
import com.fenratia.gkid.network.thematic.ThematicService;
import com.fenratia.gkid.network.user.FavRestoreReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.PunchCalendarShareRsp;
import com.fenratia.gkid.network.user.PunchCalendarShareRun;
import com.fenratia.gkid.network.user.PunchCalendarShareRunOutdoor;
import com.fenratia.gkid.network.user.PunchGymnasticShareRsp;
import com.fenratia.gkid.network.user.PunchHomeworkShareRsp;
import com.fenratia.gkid.network.user.PunchTodayShareRsp;
import com.fenratia.gkid.network.user.PunchTrainingShareRsp;
import com.fenratia.gkid.network.user.SettingService;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.network.user.UserVideoRestoreStatusRsp;
import java.util.List;

import lg.n_2;
import retrofit2.Retrofit;

/**
 * Holds the shared Retrofit instances and the login response, and hands out service proxies,
 * wrapped request streams and page URLs. Every request wrapper in this class uses the same chain:
 * build the service from retrofit, call the endpoint, subscribe on ih.a_2.b, then route errors
 * through a new ExceptionHandleFunction. Keep new wrappers in that order so they behave like the
 * rest.
 */
public class NetworkApi {

    /**
     * In the URL getters below, serverGkid is read only when isEng is true; when isEng is false,
     * the production host is returned whatever serverGkid holds.
     */
    private boolean isEng;
    private boolean serverGkid;

    /**
     * Source of getToken; may be null before login or after it is cleared.
     */
    private LoginRsp loginRsp;
    /**
     * Every service in this class except the game one is built from this instance, so it must be
     * set before any getter or wrapper is called.
     */
    private Retrofit retrofit;
    /**
     * A separate instance for game endpoints, exposed raw through getRetrofitGame; none of the
     * wrappers here use it.
     */
    private Retrofit retrofitGame;

    /**
     * Returns "" rather than null when there is no login response or it has no data, so callers
     * can concatenate or compare without a null check. An empty string means no user token is
     * available.
     */
    public String getToken() {
        return loginRsp != null && loginRsp.data != null ? loginRsp.data.token : "";
    }


    /**
     * retrofit.create runs on every call and nothing is cached in a field, so each request gets a
     * fresh service proxy from the shared Retrofit instance.
     */
    public n_2<CoursePlanInfoRsp> getPlanIntroV2(String planId) {
        return retrofit.create(HomeService.class).getPlanIntroV2(planId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<PlanPlayRsp> getPlanPlayInfo(String planId) {
        return retrofit.create(HomeService.class).getPlanPlayInfo(planId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }


    /**
     * Raw service getters return the proxy without the scheduler and error-handling chain; callers
     * must apply both themselves.
     */
    public SettingService getSettingService() {
        return retrofit.create(SettingService.class);
    }



    public SportsDataService getSportsDataService() {
        return retrofit.create(SportsDataService.class);
    }

    public RelayRaceService getRelayRaceService() {
        return retrofit.create(RelayRaceService.class);
    }

    public TargetService getTargetService() {
        return retrofit.create(TargetService.class);
    }


    public n_2<PunchGymnasticShareRsp> getPunchGymnasticsShare(String date) {
        return retrofit.create(UserService.class).punchGymnasticShare(date)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<PunchCalendarShareRsp> getPunchCalendarShare(String date) {
        return retrofit.create(UserService.class).punchCalendarShare(date)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<PunchTodayShareRsp> getPunchTodayShare() {
        return retrofit.create(UserService.class).punchTodayShare()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<PunchTrainingShareRsp> getPunchTrainingShare() {
        return retrofit.create(UserService.class).punchTrainingShare()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<PunchHomeworkShareRsp> getPunchHomeworkShare(String fetchDate) {
        return retrofit.create(UserService.class).punchHomeworkShare(fetchDate)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }



    public n_2<BaseResponse<PunchCalendarShareRun>> getPunchCalendarShareRun(String date) {
        return retrofit.create(UserService.class).punchCalendarShareRun(date)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BaseResponse<PunchCalendarShareRunOutdoor>> getPunchCalendarShareRunOutdoor(String date) {
        return retrofit.create(UserService.class).punchCalendarShareRunOutdoor(date)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }



    public n_2<DrillListRsp> getRecommendDrills(String drillId) {
        return retrofit.create(HomeService.class).getRecommendDrills(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<DrillListRspV2> getRecommendDrillsV2() {
        return retrofit.create(HomeService.class).getRecommendDrillsV2()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<DrillListRspV2> getRunRecommendDrills() {
        return retrofit.create(GSportService.class).getRunRecommendDrills()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<CourseListRsp> getRecommendCourses(RecommendReq req) {
        return retrofit.create(HomeService.class).getRecommendCourses(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<RecordCountRsp> getRecordCounts() {
        return retrofit.create(GSportService.class).getRecordCounts()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BaseResponse<RecordShareInfo>> getRecordShareInfo(String recordId) {
        return retrofit.create(HomeService.class).getRecordShareInfo(recordId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }



    public n_2<PlayDrillRsp> getPlayDrill(String drillId) {
        return retrofit.create(HomeService.class).getPlayDrill(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<RankCategoryRsp> getRankCategory() {
        return retrofit.create(GSportService.class).getRankCategory()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }


    /**
     * The device id is wrapped in a FavRestoreReq body instead of being sent as a bare parameter.
     */
    public n_2<UserVideoRestoreStatusRsp> getRestoreStatus(String deviceId) {
        return retrofit.create(UserService.class).getRestoreStatus(new FavRestoreReq(deviceId))
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳能力配置
     */
    public n_2<RopeAbilityConfRsp> getRopeAbilityConfig() {
        return retrofit.create(GSportService.class).getRopeAbilityConfig()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳统计信息
     */
    public n_2<RopeStatisticRsp> getRopeStatistics() {
        return retrofit.create(GSportService.class).getRopeStatistics()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐课程
     */
    public n_2<CourseListRsp> getRopeCourses() {
        return retrofit.create(GSportService.class).getRopeCourses()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐活动
     */
    public n_2<ActivityListRsp> getRopeActivities() {
        return retrofit.create(GSportService.class).getRopeActivities()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的教学视频
     */
    public n_2<TutorialVideoRsp> getRopeVideos() {
        return retrofit.create(GSportService.class).getRopeVideos()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐技巧
     */
    public n_2<RecDrillsRsp> getRopeRecDrills() {
        return retrofit.create(GSportService.class).getRopeRecDrills()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的热身
     */
    public n_2<WarmUpDrillsRsp> getRopeWarmUps() {
        return retrofit.create(GSportService.class).getRopeWarmUps()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的考级入口信息
     */
    public n_2<RopeExamEntranceRsp> getRopeExamEntrance() {
        return retrofit.create(GSportService.class).getRopeExamEntrance()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级的选择
     */
    public n_2<RopeDanLevelChoiceRsp> getRopeDanLevelChoices() {
        return retrofit.create(GSportService.class).getRopeDanLevelChoices()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级
     */
    public n_2<RopeDanLevelsRsp> getRopeDanLevels() {
        return retrofit.create(GSportService.class).getRopeDanLevels()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级详情
     */
    public n_2<RopeDanLevelDetailRsp> getRopeDanLevelDetail(String qualified, int level) {
        // qualified and level are passed through unchanged; this method does no range check on
        // level.
        return retrofit.create(GSportService.class).getRopeDanLevelDetail(qualified, level)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取我的跳绳dan级考试
     */
    public n_2<RopeDanMyExamsRsp> getRopeDanExams() {
        return retrofit.create(GSportService.class).getRopeDanExams()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取今日打卡信息
     */
    public n_2<TodaySignInfoRsp> getTodaySignInfo() {
        return retrofit.create(GSportService.class).getTodaySignInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取检测报告的信息
     */
    public n_2<ReportInfoRsp> getReportInfo(String assId) {
        return retrofit.create(GSportService.class).getReportInfo(assId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取新年虎跑的信息
     */
    public n_2<NewYearTigerRunningRsp> getTigerRunningInfo() {
        return retrofit.create(GSportService.class).getTigerRunningInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取分享码信息
     */
    public n_2<ShareCodeRsp> getShareCode(ShareCodeReq req) {
        return retrofit.create(GSportService.class).getShareCode(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }


    /**
     * 获取跑步页面的推荐课程
     */
    public n_2<CourseListRsp> getRunPageCourses() {
        return retrofit.create(GSportService.class).getRunPageCourses()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的推荐活动
     */
    public n_2<ActivityListRsp> getRunPageActivities() {
        return retrofit.create(GSportService.class).getRunPageActivities()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的教学视频
     */
    public n_2<TutorialVideoRsp> getRunPageVideos() {
        return retrofit.create(GSportService.class).getRunPageVideos()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的推荐技巧
     */
    public n_2<RecDrillsRsp> getRunPageRecDrills() {
        return retrofit.create(GSportService.class).getRunPageRecDrills()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的运动统计
     */
    public n_2<RunPageStatsRsp> getRunPageStats() {
        return retrofit.create(GSportService.class).getRunPageStats()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的热身
     */
    public n_2<WarmUpDrillsRsp> getRunPageWarmUps() {
        return retrofit.create(GSportService.class).getRunPageWarmUps()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取户外跑的分享信息
     */
    public n_2<RunOutsideReportShare> getRunShare(String id) {
        return retrofit.create(UserService.class).getRunOutsideShare(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取户外跑的分享的信息
     */
    public n_2<ReportInfoRsp> getRunOutdoorShareInfo(String assessmentId) {
        // Calls the same getReportInfo endpoint as getReportInfo above, with the assessment id as
        // its argument. A change to that endpoint affects both methods.
        return retrofit.create(GSportService.class).getReportInfo(assessmentId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取栏目资源更新结果
     */
    public n_2<ResUpdateInfoRsp> getResUpdateInfo(ResUpdateInfoReq req) {
        return retrofit.create(GSportService.class).getResUpdateInfo(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取运动任务
     */
    public n_2<HomeworkTasksRsp> getSportTask(String sportDate) {
        return retrofit.create(HomeService.class).getSportTask(sportDate)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取校级比赛
     */
    public n_2<HomeworkTasksRsp> getSchoolCompetition(String sportDate) {
        return retrofit.create(HomeService.class).getSchoolCompetition(sportDate)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }


    /**
     * 获取服务器时间
     */
    public n_2<ServerTimeRsp> getServerTime() {
        return retrofit.create(LiveService.class).getServerTime()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<StatusRsp> getStatus(StatusReq req) {
        return retrofit.create(UserService.class).getStatus(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取任务汇总
     */
    public n_2<TaskSummaryRsp> getTaskSummary(String taskId, String studentsId) {
        return retrofit.create(ClubService.class).getTaskSummary(taskId, studentsId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取完成任务的用户列表
     */
    public n_2<CompleteUserRsp> getTaskCompleteUsers(String taskId) {
        return retrofit.create(ClubService.class).getTaskCompleteUsers(taskId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取小分类的头部数据
     */
    public n_2<SmallSortHeaderRsp> getSmallSortHeaders() {
        // Backed by the V3 header endpoint even though the method name has no version suffix.
        return retrofit.create(HomeService.class).getSmallSortHeadersV3()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取小分类下的课程数据
     */
    public n_2<SmallSortDrillRspV4> getSmallSortDrillsV4(String params) {
        // params is forwarded as one string; this method does not build or validate it.
        return retrofit.create(HomeService.class).getSmallSortDrillsV4(params)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取老师消息
     */
    public n_2<BaseResponse<List<TeacherMessageRsp>>> getTeacherMessages(){
        return retrofit.create(HomeService.class).getTeacherMessages()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取节奏训练分类
     */
    public n_2<BaseResponse<List<TempoDrillCategory>>> getTempoDrillCategory() {
        return retrofit.create(GSportService.class).getTempoCategory()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public RunService getRunService() {
        return retrofit.create(RunService.class);
    }

    public PlanService getPlanService() {
        return retrofit.create(PlanService.class);
    }

    public PlansService getPlansService() {
        return retrofit.create(PlansService.class);
    }
    /**
     * getH5BaseUrl must end with a slash, because the path is appended without one.
     */
    public String getStudentAskForLeaveUrl(){
        return getH5BaseUrl()+"apph5/#/student-ask-for-leave";
    }

    /**
     * The URL ends with "id=", so the caller must append the id. Used as is, it sends an empty id.
     */
    public String getTeamTipOffUrl() {
        return getH5BaseUrl() + "apph5/#/group-tip-off?id=";
    }

    /**
     * guideBrand is appended to the query string as given, without encoding. For example, brand
     * "abc" yields ".../apph5/#/backend-setting-guide?brand=abc".
     */
    public String getRunPermissionH5Guide(String guideBrand) {
        String url = "apph5/#/backend-setting-guide?brand=" + guideBrand;
        // Only the isEng build chooses between the test and production hosts; the other build
        // always uses production.
        if (isEng) {
            String host = serverGkid ? "https://www.sportsapp.example/" : "https://www-test.sportsapp.example/";
            return host + url;
        } else {
            String host = "https://www.sportsapp.example/";
            return host + url;
        }
    }

    
    public RankService getRankService() {
        return retrofit.create(RankService.class);
    }

    public Retrofit getRetrofitGame() {
        return retrofitGame;
    }

    public ThematicService getThematicService() {
        return retrofit.create(ThematicService.class);
    }

    /**
     * When isEng is false, the local url holds the production link; the isEng branch repeats that
     * same link for serverGkid and swaps in the test host otherwise.
     */
    public String getTeacherInviteUrl() {
        String url = "https://www.sportsapp.example/apph5/#/invite-teacher-join-class";
        if (isEng) {
            if (serverGkid) {
                return "https://www.sportsapp.example/apph5/#/invite-teacher-join-class";
            } else {
                return "https://www-test.sportsapp.example/apph5/#/invite-teacher-join-class";
            }
        } else {
            return url;
        }

    }
    /**
     * Same host rule as getTeacherInviteUrl: the test host is returned only when isEng is true and
     * serverGkid is false.
     */
    public String getTeacherUrl(){
        if(isEng){
            if (serverGkid){
                return "https://www.sportsapp.example/campus/#/";
            }else {
                return "https://www-test.sportsapp.example/campus/#/";
            }
        }else {
            return "https://www.sportsapp.example/campus/#/";
        }
    }
    
    /**
     * Unlike the other URL getters, this one chooses its host through isTest(), not isEng and
     * serverGkid, so the two switches can disagree.
     */
    public String getTeachManagerHost(){
        if (isTest()) {
            return "https://api-manage-test.sportsapp.example/";
        } else {
            return "https://api-manage.sportsapp.example/";
        }
    }


}
