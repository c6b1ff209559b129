package com.fenratia.gkid.network;

import app.geometry.g0_2;

import android.content.Context;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.calendar.DaySportTargetInfo;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.DrillCompleteDetailRsp;
import com.fenratia.gkid.network.club.InviteUserInfo;
import com.fenratia.gkid.network.competition.CompetitionAuthorizationInterceptor;
import com.fenratia.gkid.network.competition.CompetitionParticipantService;
import com.fenratia.gkid.network.course.CourseService;
import com.fenratia.gkid.network.dance.DanceService;
import com.fenratia.gkid.network.fitcat.FitcatService;
import com.fenratia.gkid.network.fitcat.FitcatTodayCalorieRsp;
import com.fenratia.gkid.network.friends.FriendsMsgUnreadStatus;
import com.fenratia.gkid.network.friends.FriendsService;
import com.fenratia.gkid.network.funsport.FunSportService;
import com.fenratia.gkid.network.gkid.FeatureReq;
import com.fenratia.gkid.network.gkid.FeatureRsp;
import com.fenratia.gkid.network.gkid.GkidsService;
import com.fenratia.gkid.network.gsport.CombatBestScore;
import com.fenratia.gkid.network.gsport.CombatDrillCategory;
import com.fenratia.gkid.network.gsport.CombatStatistic;
import com.fenratia.gkid.network.gsport.CompInfoRsp;
import com.fenratia.gkid.network.gsport.CompListRsp;
import com.fenratia.gkid.network.gsport.CompRankRsp;
import com.fenratia.gkid.network.gsport.CoursePlanReportReq;
import com.fenratia.gkid.network.gsport.CoursePlanReportRsp;
import com.fenratia.gkid.network.gsport.CoursePlanStatusRsp;
import com.fenratia.gkid.network.gsport.CourseReportDetailRsp;
import com.fenratia.gkid.network.gsport.CourseReportRsp;
import com.fenratia.gkid.network.gsport.CourseTagRsp;
import com.fenratia.gkid.network.gsport.DanDrillInfoRsp;
import com.fenratia.gkid.network.gsport.DanExamDetailRsp;
import com.fenratia.gkid.network.gsport.DanExamOrderRsp;
import com.fenratia.gkid.network.gsport.DanExamResultRsp;
import com.fenratia.gkid.network.gsport.DrillBestScoreRsp;
import com.fenratia.gkid.network.gsport.DrillEndRecommends;
import com.fenratia.gkid.network.gsport.DrillRankListRsp;
import com.fenratia.gkid.network.gsport.DrillService;
import com.fenratia.gkid.network.gsport.EntranceExamInfoRsp;
import com.fenratia.gkid.network.gsport.FameHistoryRsp;
import com.fenratia.gkid.network.gsport.FameInfoRsp;
import com.fenratia.gkid.network.gsport.FameListReq;
import com.fenratia.gkid.network.gsport.FameListRsp;
import com.fenratia.gkid.network.gsport.FestivalConfigRsp;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.GameServerRsp;
import com.fenratia.gkid.network.gsport.GlobalRankRsp;
import com.fenratia.gkid.network.gsport.RecordListRsp;
import com.fenratia.gkid.network.home.CourseIntroRsp;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlansRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.network.home.CourseRecDrillRsp;
import com.fenratia.gkid.network.home.CourseShareRsp;
import com.fenratia.gkid.network.home.DrillDetailRsp;
import com.fenratia.gkid.network.home.DrillDetailRspV3;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.home.DrillListRsp;
import com.fenratia.gkid.network.home.GymRsp;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.live.CourseResourceBean;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.plans.CurrentDayPlan;
import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.network.user.DrillRecordStatsRsp;
import com.fenratia.gkid.network.user.DrillReportInfoRsp;
import com.fenratia.gkid.network.user.GroupChallengeRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.utils.PrefsUtil;
import java.util.List;
import java.util.Locale;

import lg.n_2;
import retrofit2.Retrofit;

/**
 * Thin facade over the shared Retrofit instance. Each request method builds a fresh service proxy
 * with retrofit.create, subscribes on ih.a_2.b and routes errors through ExceptionHandleFunction,
 * so callers get the stream ready to observe. The retrofit field must be set before any of these
 * methods runs, or retrofit.create throws a NullPointerException.
 */
public class NetworkApi {

    private Retrofit retrofit;
    private boolean isEng;
    private boolean serverGkid;
    private LoginRsp loginRsp;

    /**
     * Only the English build can reach the test coach portal, and only when serverGkid is false.
     * Any non-English build always gets the production portal, whatever serverGkid holds.
     * getDanCertUrl and getEnvironmentUrl follow the same rule.
     */
    public String getCoachUrl() {
        if (!isEng) {
            return "https://www.coach-portal.example/apps/agency/#/";
        }
        return serverGkid ? "https://www.coach-portal.example/apps/agency/#/" :
                "https://www-test.coach-portal.example/apps/agency/#/";
    }

    public n_2<BaseResponse<CombatBestScore>> getCombatBestScore(String courseId) {
        return retrofit.create(GSportService.class)
                .getCombatBestScore(courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<List<CombatDrillCategory>>> getCombatDrillCategory() {
        return retrofit.create(GSportService.class)
                .getCombatDrillCategory()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<CombatStatistic>> getCombatStatistics() {
        return retrofit.create(GSportService.class)
                .getCombatStatistics()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CompInfoRsp> getCompInfo(String compId) {
        return retrofit.create(GSportService.class)
                .getCompInfo(compId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CompListRsp> getCompList(int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCompList(offset, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CompRankRsp> getCompRank(String compId) {
        return retrofit.create(GSportService.class)
                .getCompRank(compId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * This host switches on isTest(), not on the isEng/serverGkid pair that the coach, certificate
     * and environment URLs use. The two switches can pick different environments at the same
     * moment.
     */
    public String getCompetitionHost() {
        return isTest() ? "https://shs2-api-test.sports-data.example/" : "https://shs2-api.sports-data.example/";
    }

    /**
     * The competition service is built on its own host with an interceptor carrying the given
     * token, instead of on the shared retrofit. The shared base URL and its setup do not apply to
     * it. Unlike the stream methods here, no scheduler or error mapping is added, so callers must
     * add their own.
     */
    public CompetitionParticipantService getCompetitionParticipantService(String token) {
        return buildService(getCompetitionHost(), CompetitionParticipantService.class, new CompetitionAuthorizationInterceptor(token));
    }

    public n_2<RecordListRsp> getCompetitionRecords(String compId, int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCompetitionRecords(compId, offset, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * The same token fills both the first and the fourth argument of UserService.getConfig. The
     * argument order must match that interface's parameter list exactly, because the positions are
     * not checked by name.
     */
    public n_2<Config> getConfig(String token, int effectiveTime, String lang, String userIds) {
        return retrofit.create(UserService.class)
                .getConfig(token, effectiveTime, lang, token, userIds)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseListRsp> getCourseByTag(String tag, int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCourseByTag(tag, offset, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseIntroRsp> getCourseIntro(String courseId) {
        return retrofit.create(HomeService.class)
                .getCourseIntro(courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseListRsp> getCourseList(int offset, int count) {
        return retrofit.create(HomeService.class)
                .getCourseList(offset, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CoursePlanReportRsp> getCoursePlanReport(CoursePlanReportReq coursePlanReportReq) {
        return retrofit.create(GSportService.class)
                .getCoursePlanReport(coursePlanReportReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CoursePlanStatusRsp> getCoursePlanStatus(String coursePlanId) {
        return retrofit.create(GSportService.class)
                .getCoursePlanStatus(coursePlanId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CoursePlansRsp> getCoursePlans() {
        return retrofit.create(HomeService.class)
                .getCoursePlans()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CoursePlayingRsp> getCoursePlayInfo(String courseId) {
        return retrofit.create(HomeService.class)
                .getCoursePlayInfo(courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseRecDrillRsp> getCourseRecDrills() {
        return retrofit.create(HomeService.class)
                .getCourseRecDrills()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * timezone is a boxed Integer, so callers may pass null. How a null is sent depends on the
     * GSportService declaration.
     */
    public n_2<CourseReportRsp> getCourseReport(String coursePlandId, String start, String end, Integer timezone) {
        return retrofit.create(GSportService.class)
                .getCourseReport(coursePlandId, start, end, timezone)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseReportDetailRsp> getCourseReportDetail(String coursePlanId) {
        return retrofit.create(GSportService.class)
                .getCourseReportDetail(coursePlanId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<List<CourseResourceBean>>> getCourseResources(String courseId) {
        return retrofit.create(LiveService.class)
                .courseResource(courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Raw service accessor. Calls made through it get no subscribeOn and no
     * ExceptionHandleFunction, unlike the wrapped methods in this class. getDanceService,
     * getDrillService, getFitcatService, getFriendsService and getWelvoDexService behave the same
     * way.
     */
    public CourseService getCourseService() {
        return retrofit.create(CourseService.class);
    }

    public n_2<CourseShareRsp> getCourseShareInfo(String courseId) {
        return retrofit.create(HomeService.class)
                .getCourseShareInfo(courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CourseTagRsp> getCourseTags() {
        return retrofit.create(GSportService.class)
                .getCourseTags()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Goes through getPlansService() instead of retrofit.create here, but applies the same
     * scheduler and error mapping as the other wrapped calls.
     */
    public n_2<BaseResponse<CurrentDayPlan>> getCurrentDayPlan() {
        return getPlansService().getCurrentDayPlan()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getDanCertUrl() {
        String danCertHost = "https://www.main-site.example/";
        // only the English build against a non-production server uses the test host
        if (isEng && !serverGkid) {
            danCertHost = "https://www-test.main-site.example/";
        }
        // The path and cfg query are the same for both hosts; only the host changes between test
        // and production.
        return danCertHost + "app/img?cfg=8f9f25fa-40ce-48aa-aed2-6cb902ef6f96.json";
    }

    public n_2<DanDrillInfoRsp> getDanDrillInfo(String danId) {
        return retrofit.create(GSportService.class)
                .getDanDrillInfo(danId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DanExamDetailRsp> getDanExamDetails(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamDetails(orderId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DanExamOrderRsp> getDanExamOrderDetail(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamOrderDetail(orderId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DanExamResultRsp> getDanExamResult(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamResult(orderId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DanceService getDanceService() {
        return retrofit.create(DanceService.class);
    }

    public n_2<BaseResponse<DaySportTargetInfo>> getDaySportTargetInfo() {
        return retrofit.create(GSportService.class)
                .getDaySportTargetInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Reads the saved "defaultUrl" preference. The production API host is returned only when
     * nothing has been stored under that key.
     */
    public String getDefaultUrl(Context context) {
        return PrefsUtil.get(context, "defaultUrl", "https://api.main-site.example/");
    }

    public n_2<DrillBestScoreRsp> getDrillBestScore(String drillId) {
        return retrofit.create(GSportService.class)
                .getDrillBestScore(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillCompleteDetailRsp> getDrillCompeteDetail(String inviteId, String groupChallengeId, String drillId) {
        return retrofit.create(ClubService.class)
                .getDrillCompeteDetail(inviteId, groupChallengeId, drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillDetailRsp> getDrillDetail(String drillId) {
        return retrofit.create(HomeService.class)
                .getDrillDetail(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Same endpoint family as getDrillDetail, with a flag passed through, and it still returns the
     * DrillDetailRsp shape. getDrillDetailV3 returns the different DrillDetailRspV3 type, so V2
     * and V3 callers must not be swapped.
     */
    public n_2<DrillDetailRsp> getDrillDetailV2(String drillId, boolean isConfused) {
        return retrofit.create(HomeService.class)
                .getDrillDetailV2(drillId, isConfused)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }
    
    public n_2<DrillDetailRspV3> getDrillDetailV3(String drillId, boolean isCollective) {
        return retrofit.create(HomeService.class)
                .getDrillDetailV3(drillId, isCollective)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<DrillEndRecommends>> getDrillEndRecommends(String drillRecordId, int count) {
        return retrofit.create(GSportService.class)
                .getDrillEndRecommends(drillRecordId, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillIntroRsp> getDrillIntro(String drillId) {
        return retrofit.create(HomeService.class)
                .getDrillIntro(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillListRsp> getDrillList(int offset, int count) {
        return retrofit.create(HomeService.class)
                .getDrillList(offset, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillRankListRsp> getDrillRankList(String drillId, int limit) {
        return retrofit.create(GSportService.class)
                .getDrillRankList(drillId, limit)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillRecordStatsRsp> getDrillRecordStats() {
        return retrofit.create(GSportService.class)
                .getDrillRecordStats()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillReportInfoRsp> getDrillReportInfo(String drillId) {
        return retrofit.create(UserService.class)
                .getDrillReportInfo(drillId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DrillService getDrillService() {
        return retrofit.create(DrillService.class);
    }

    public n_2<EntranceExamInfoRsp> getEntranceExamInfo() {
        return retrofit.create(GSportService.class)
                .getEntranceExamInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getEnvironmentUrl(String urlString) {
        String preUrl = isEng
                ? (serverGkid ? "https://www.main-site.example/" : "https://www-test.main-site.example/")
                : "https://www.main-site.example/";
        return preUrl + urlString;
    }

    public n_2<FameHistoryRsp> getFameApplyHistory() {
        return retrofit.create(GSportService.class)
                .getFameApplyHistory()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<FameInfoRsp> getFameInfo() {
        return retrofit.create(GSportService.class)
                .getFameInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<FameListRsp> getFameList(FameListReq fameListReq) {
        return retrofit.create(GSportService.class)
                .getFameList(fameListReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<FeatureRsp> getFeature(FeatureReq featureReq) {
        return retrofit.create(GkidsService.class)
                .getFeature(featureReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<FestivalConfigRsp> getFestivalConfig() {
        return retrofit.create(GSportService.class)
                .getFestivalConfig()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<g0_2> getFile(String token) {
        return retrofit.create(GkidsService.class)
                .getFile(token)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public FitcatService getFitcatService() {
        return retrofit.create(FitcatService.class);
    }

    /**
     * Reuses getFitcatService() and then adds the usual scheduler and error mapping on top of the
     * raw call.
     */
    public n_2<FitcatTodayCalorieRsp> getFitcatTotayCalorie() {
        return getFitcatService().getFitcatTotayCalorie()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Like the competition host, this picks the test site from isTest() rather than from
     * isEng/serverGkid.
     */
    public String getForgetPasswordUrl() {
        String host = isTest() ? "https://www-test.main-site.example/" : "https://www.main-site.example/";
        return host + "apph5/#/password-modify?v=1";
    }

    /**
     * Zero-pads the user number to ten digits, so 12345 becomes "0000012345". A number longer than
     * ten digits is printed in full, not cut. Fixing the locale keeps the digits ASCII no matter
     * what the device locale is. Returns "" when there is no login response or no user info, so
     * callers can show it without a null check.
     */
    public String getFormatUserNo() {
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return String.format(Locale.CHINA, "%010d", loginRsp.getUser().getUser_info().getUser_no());
        }
        return "";
    }

    public n_2<BaseResponse<List<InviteUserInfo>>> getFriendList(String drillId, int page, int pageSize) {
        return retrofit.create(ClubService.class)
                .getFriendList(drillId, page, pageSize)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<FriendsMsgUnreadStatus> getFriendMsgUnreadStatus() {
        return retrofit.create(UserService.class)
                .getFriendsMsgUnreadStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public FriendsService getFriendsService() {
        return retrofit.create(FriendsService.class);
    }

    public FunSportService getWelvoDexService() {
        return retrofit.create(FunSportService.class);
    }

    public n_2<GameServerRsp> getGameServer() {
        return retrofit.create(GSportService.class)
                .getGameServer()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<GlobalRankRsp> getGlobalRanks(String date, String pageType) {
        return retrofit.create(GSportService.class)
                .getGlobalRanks(date, pageType)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<GroupChallengeRsp> getGroupChallengeInfo(String groupChallengeId) {
        return retrofit.create(GSportService.class)
                .getGroupChallengeInfo(groupChallengeId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<GymRsp> getGymnastics() {
        return retrofit.create(HomeService.class)
                .getGymnastics()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * The context is ignored; this overload only forwards to the no-argument getH5BaseUrl().
     */
    public String getH5BaseUrl(Context context) {
        return getH5BaseUrl();
    }

    /**
     * Uses the isTest() switch, the same as getCompetitionHost, so both point at the same
     * environment of this host family.
     */
    public String getH5BraveVikBaseUrl() {
        return isTest() ? "https://www-test.sports-data.example/" : "https://www.sports-data.example/";
    }
}
