package com.fenratia.gkid.network;

import android.content.Context;
import android.text.TextUtils;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.clazz.ClassInSummer;
import com.fenratia.gkid.network.club.ClubInviteMsgRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.gsport.ActivityListRsp;
import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;
import com.fenratia.gkid.network.gsport.ClsJoinInfoRsp;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.HolidayDataStatsRsp;
import com.fenratia.gkid.network.gsport.HolidayRewardRsp;
import com.fenratia.gkid.network.gsport.HomeClsInfoRsp;
import com.fenratia.gkid.network.gsport.HomePlanDetailRsp;
import com.fenratia.gkid.network.gsport.HomePlanStatusRspV3;
import com.fenratia.gkid.network.gsport.HomePracticeInfoRsp;
import com.fenratia.gkid.network.gsport.HomePracticeListRsp;
import com.fenratia.gkid.network.gsport.JumpRopeStageInfoRsp;
import com.fenratia.gkid.network.gsport.JumpTargetInfoRsp;
import com.fenratia.gkid.network.gsport.JumpTargetListReq;
import com.fenratia.gkid.network.gsport.JumpTargetListRsp;
import com.fenratia.gkid.network.gsport.KvConfigRsp;
import com.fenratia.gkid.network.gsport.LaneInfo;
import com.fenratia.gkid.network.gsport.LocatedSchoolsReq;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.gsport.NewYearActivityRsp;
import com.fenratia.gkid.network.gsport.OnlineCompetitionRsp;
import com.fenratia.gkid.network.gsport.PlanDailyRsp;
import com.fenratia.gkid.network.gsport.RecommendDrills;
import com.fenratia.gkid.network.hall.HallService;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlanIntroRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.home.DrillListRsp;
import com.fenratia.gkid.network.home.HomeActivityRsp;
import com.fenratia.gkid.network.home.HomeEntranceBean;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.home.HomeServiceV2;
import com.fenratia.gkid.network.home.HomeworkDetailRsp;
import com.fenratia.gkid.network.home.HomeworkStatusRsp;
import com.fenratia.gkid.network.home.HwFinishListRsp;
import com.fenratia.gkid.network.home.HwPunchMonth;
import com.fenratia.gkid.network.home.HwWeekDetailRsp;
import com.fenratia.gkid.network.home.LabConfigRsp;
import com.fenratia.gkid.network.home.MarsEntrance;
import com.fenratia.gkid.network.home.MatchService;
import com.fenratia.gkid.network.home.MeActivityRsp;
import com.fenratia.gkid.network.home.MyCompetitions;
import com.fenratia.gkid.network.homework.HomeworkHeadRsp;
import com.fenratia.gkid.network.homework.HomeworkPrescriptionRsp;
import com.fenratia.gkid.network.homework.HomeworkPrescriptionShareRsp;
import com.fenratia.gkid.network.homework.HomeworkService;
import com.fenratia.gkid.network.honor.HonorListRsp;
import com.fenratia.gkid.network.honor.HonorService;
import com.fenratia.gkid.network.identify.IdentifyService;
import com.fenratia.gkid.network.institution.InstitutionService;
import com.fenratia.gkid.network.live.LiveCourseDetailRsp;
import com.fenratia.gkid.network.live.LiveCourseListRsp;
import com.fenratia.gkid.network.live.LiveInfoRsp;
import com.fenratia.gkid.network.live.LiveLeagueInfo;
import com.fenratia.gkid.network.live.LiveRankRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.live.LiveTokenRsp;
import com.fenratia.gkid.network.master.MasterService;
import com.fenratia.gkid.network.draretec.DrareTecService;
import com.fenratia.gkid.network.user.ClsLadderTypeRankRsp;
import com.fenratia.gkid.network.user.HeroService;
import com.fenratia.gkid.network.user.LadderRankCategoryRsp;
import com.fenratia.gkid.network.user.LadderRankRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LongUrlRsp;
import com.fenratia.gkid.network.user.PhoneRegionRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.utils.PrefsUtil;
import java.util.List;

import lg.n_2;
import retrofit2.Retrofit;

/**
 * Facade over the Retrofit client. Most methods wrap one endpoint the same way: build the service,
 * set subscribeOn with ih.a_2.b, and hand any error to a new ExceptionHandleFunction through
 * onErrorResumeNext. The service getters instead return the raw Retrofit interface without either
 * step, so callers of those getters must add threading and error handling themselves.
 */
public class NetworkApi {

    /**
     * Static, so it is shared by every instance. getLaneInfo reads preferences through it, so it
     * has to be set before that call.
     */
    private static Context context;

    /**
     * Only a prefix. The stored key is this prefix, an underscore and the user id, so each user
     * gets a separate entry. For user id "42" the key is "pref_key_lane_info_42".
     */
    private String KEY_LANE_INFO = "pref_key_lane_info";

    /**
     * Every getter and wrapper calls create on this field, so it must be built before any of them
     * is used.
     */
    private Retrofit retrofit;


    /**
     * The name getters check this field and data.user_info for null but dereference data directly.
     * Whenever this is non-null, its data must be non-null too.
     */
    private LoginRsp loginRsp;

    /**
     * Overwritten on every getLaneInfo call and never read before the preference lookup. It only
     * holds the result of the last lookup.
     */
    private LaneInfo laneInfo;

    /**
     * "dl" is appended with no separator. Any slash between the base URL and "dl" has to come from
     * getH5BraveVikBaseUrl itself.
     */
    public String getH5TzyDLBaseUrl() {
        return getH5BraveVikBaseUrl() + "dl";
    }

    /**
     * create builds a new proxy on every call. Callers may keep the returned service instead of
     * calling this repeatedly.
     */
    public HallService getHallService() {
        return retrofit.create(HallService.class);
    }

    public HeroService getHeroService() {
        return retrofit.create(HeroService.class);
    }

    /**
     * Switching threads and handling errors here means subscribers get the result of
     * ExceptionHandleFunction rather than the raw failure. The other n_2 wrappers below follow the
     * same pattern.
     */
    public n_2<HolidayDataStatsRsp> getHolidayDataStats(String childSuperviseId) {
        return retrofit.create(GSportService.class).getHolidayDataStats(childSuperviseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HolidayRewardRsp> getHolidayRewards(String childSuperviseId) {
        return retrofit.create(GSportService.class).getHolidayRewards(childSuperviseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomeActivityRsp> getHomeActivities() {
        return retrofit.create(HomeService.class).getHomeActivities()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ActivityListRsp> getHomeActivityList() {
        return retrofit.create(GSportService.class).getHomeActivityList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * storeId is passed through unchanged. This method does not check its range.
     */
    public n_2<BaseResponse<List<CourseListRsp.Data>>> getHomePelveNex(int storeId) {
        return retrofit.create(GSportService.class).getHomePelveNex(storeId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomeClsInfoRsp> getHomeClsInfo() {
        return retrofit.create(GSportService.class).getHomeClsInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


    public n_2<BaseResponse<List<HomeEntranceBean>>> getHomeEntrance(String superviseId) {
        return retrofit.create(HomeService.class).getHomeEntrance(superviseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomePlanDetailRsp> getHomePlanDetail(String classId) {
        return retrofit.create(GSportService.class).getHomePlanDetail(classId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomePlanStatusRspV3> getHomePlanStatusV3() {
        return retrofit.create(GSportService.class).getHomePlanStatusV3()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillIntroRsp> getHomePracticeDrill(String drillCode) {
        return retrofit.create(GSportService.class).getHomePracticeDrill(drillCode)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomePracticeInfoRsp> getHomePracticeInfo(String classId) {
        return retrofit.create(GSportService.class).getHomePracticeInfo(classId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomePracticeListRsp> getHomePracticeList() {
        return retrofit.create(GSportService.class).getHomePracticeList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * drillCount is forwarded as given. Any limit on it is applied by the server, not here.
     */
    public n_2<BaseResponse<RecommendDrills>> getHomeRecDrills(int storeId, int drillCount) {
        return retrofit.create(GSportService.class).getHomeRecDrills(storeId, drillCount)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * 首页接口
     */
    public HomeServiceV2 getHomeService() {
        // Returns the service itself, not a wrapped call. Scheduling and error handling are left
        // to the caller.
        return retrofit.create(HomeServiceV2.class);
    }

    public n_2<HomeworkDetailRsp> getHomeworkDetail(String id, int type) {
        return retrofit.create(HomeService.class).getHomeworkDetail(id, type)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HwFinishListRsp> getHomeworkFinishList(String id) {
        return retrofit.create(HomeService.class).getHomeworkFinishList(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomeworkHeadRsp> getHomeworkHead() {
        return retrofit.create(HomeService.class).getHomeworkHead()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


    public n_2<HomeworkPrescriptionRsp> getHomeworkPrescription() {
        return retrofit.create(HomeService.class).getHomeworkPrescription()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HomeworkPrescriptionShareRsp> getHomeworkPrescriptionShare(String prescriptionId) {
        return retrofit.create(HomeService.class).getHomeworkPrescriptionShare(prescriptionId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public HomeworkService getHomeworkService() {
        return retrofit.create(HomeworkService.class);
    }

    public n_2<HomeworkStatusRsp> getHomeworkStatus() {
        return retrofit.create(HomeService.class).getHomeworkStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<HwWeekDetailRsp> getHomeworkWeekDetail() {
        return retrofit.create(HomeService.class).getHomeworkWeekDetail()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


    /**
     * maxId and size are forwarded as given. This method does no paging of its own.
     */
    public n_2<HonorListRsp> getHonorList(int maxId, int size) {
        return retrofit.create(UserService.class).getHonorList(maxId, size)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public HonorService getHonorService() {
        return retrofit.create(HonorService.class);
    }

    public n_2<BaseResponse<HwPunchMonth>> getHwClockInfo() {
        return retrofit.create(HomeService.class).getHwClockInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public IdentifyService getIdentifyService() {
        return retrofit.create(IdentifyService.class);
    }

    /**
     * 获取暑假入口
     */
    public n_2<ClassInSummer> getInSummer() {
        return retrofit.create(UserService.class).getInSummer()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public InstitutionService getInstitutionService() {
        return retrofit.create(InstitutionService.class);
    }

    public n_2<BaseResponse<List<ClubInviteMsgRsp>>> getInviteMsgList() {
        return retrofit.create(ClubService.class).getInviteMsgList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ClsJoinInfoRsp> getJoinClassInfo(ClsJoinInfoReq info) {
        return retrofit.create(GSportService.class).getJoinClassInfo(info)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<JumpRopeStageInfoRsp> getJumpRopeStageInfo() {
        return retrofit.create(GSportService.class).getJumpRopeStageInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<JumpTargetInfoRsp> getJumpTargetInfo() {
        return retrofit.create(GSportService.class).getJumpTargetInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<JumpTargetListRsp> getJumpTargetInfoList(JumpTargetListReq req) {
        return retrofit.create(GSportService.class).getJumpTargetInfoList(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<KvConfigRsp> getKvConfig(String channel) {
        return retrofit.create(GSportService.class).getKvConfig(channel)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LabConfigRsp> getLabDrillConfig() {
        return retrofit.create(HomeService.class).getLabDrillConfig()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<DrillListRsp> getLabDrillList() {
        return retrofit.create(HomeService.class).getLabDrillList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LadderRankCategoryRsp> getLadderRankCategory() {
        return retrofit.create(UserService.class).getLadderRankCategory()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LadderRankRsp> getLadderRanks(String classId, String rankType) {
        return retrofit.create(UserService.class).getLadderRanks(classId, rankType)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ClsLadderTypeRankRsp> getLadderRanksByType(String ladderTypeId) {
        return retrofit.create(UserService.class).getLadderRanksByType(ladderTypeId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    // Restores the lane info saved for the current user, or null when none is saved
    public LaneInfo getLaneInfo() {

        // The key includes the current user id, so switching users reads a different entry. The
        // default is null, and the isEmpty check below treats null and "" alike.
        String laneDataStr = PrefsUtil.getString(context, KEY_LANE_INFO + "_" + getUserID(), null);

        if (!TextUtils.isEmpty(laneDataStr)) {
            // The cast assumes the stored string converts into a LaneInfo. Whatever d_2.g returns
            // for malformed data is passed straight to the caller.
            laneInfo = (LaneInfo) androidx.activity.result.d_2.g(laneDataStr, LaneInfo.class);
        } else {
            // Cleared explicitly so a lane info read for an earlier user is never returned for a
            // user with nothing saved.
            laneInfo = null;
        }

        return laneInfo;
    }

    public n_2<HomePracticeListRsp> getLargeRecessList() {
        return retrofit.create(GSportService.class).getLargeRecessList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


    public n_2<LiveCourseDetailRsp> getLiveCourseDetail(String courseId) {
        // The second argument is always "1" here. Callers of this method cannot choose it.
        return retrofit.create(LiveService.class).getLiveCourseDetail(courseId, "1")
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * pageIndex and pageSize go to the server as given, with no local bounds check.
     */
    public n_2<LiveCourseListRsp> getLiveCourseList(int pageIndex, int pageSize) {
        return retrofit.create(LiveService.class).getLiveCourseList(pageIndex, pageSize)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LiveInfoRsp> getLiveInfo() {
        return retrofit.create(LiveService.class).getLiveInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<List<LiveLeagueInfo>>> getLiveLeagueInfo() {
        return retrofit.create(LiveService.class).getLiveLeagueInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LiveRankRsp> getLiveRank(String liveId, String courseId) {
        return retrofit.create(LiveService.class).getLiveRank(liveId, courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LiveRankRsp> getLiveScoreRank(String liveId, String courseId) {
        return retrofit.create(LiveService.class).getLiveScoreRank(liveId, courseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * All three ids are forwarded as given. No null or empty check is done here.
     */
    public n_2<LiveTokenRsp> getLiveToken(String liveId, String courseId, String courseClassId) {
        return retrofit.create(LiveService.class).getLiveToken(liveId, courseId, courseClassId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LocatedSchoolsRsp> getLocatedSchools(LocatedSchoolsReq data) {
        return retrofit.create(GSportService.class).getLocatedSchools(data)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Returns the live field, not a copy. It is null until a login response has been stored.
     */
    public LoginRsp getLoginRsp() {
        return loginRsp;
    }

    public n_2<LongUrlRsp> getLongUrl(String id) {
        return retrofit.create(UserService.class).getLongUrl(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


    public String getManagerHost() {
        // isTest picks between the test and production manager hosts. Both strings end with "/" so
        // relative paths can be appended directly.
        return isTest() ? "https://api-manage-test.service.example/" : "https://api-manage.service.example/";
    }

    public n_2<BaseResponse<MarsEntrance>> getMarsEntrance() {
        return retrofit.create(HomeService.class).getMarsEntrance()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public MasterService getMasterService() {
        return retrofit.create(MasterService.class);
    }

    public MatchService getMatchService() {
        return retrofit.create(MatchService.class);
    }

    /**
     * 个人中心 接口
     */
    public n_2<MeActivityRsp> getMeActivities() {
        return retrofit.create(HomeService.class).getMeActivities()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<MyCompetitions>> getMyCompetitions() {
        // Always passes true. Callers cannot request the other variant through this method.
        return retrofit.create(HomeService.class).getMyCompetitions(true)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Prefers the full name and falls back to the nick name when the full name is null or empty.
     * Returns "" when there is no login response or no user_info. The nick name is returned as the
     * getter gives it, so it may still be empty.
     */
    public String getNameIntelligently() {

        if (loginRsp != null && loginRsp.data.user_info != null) {
            if (!TextUtils.isEmpty(loginRsp.data.user_info.getFull_name())) {
                return loginRsp.data.user_info.getFull_name();
            } else {
                return loginRsp.data.user_info.getNick_name();
            }
        }
        return "";
    }

    public n_2<NewYearActivityRsp> getNewYearActivityInfo() {
        return retrofit.create(GSportService.class).getNewYearActivityInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getNickName() {
        // Same null guards as getNameIntelligently. Returns "" rather than null when no user is
        // logged in.
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return loginRsp.data.user_info.getNick_name();
        }
        return "";
    }

    /**
     * state and count are passed through unchanged. Valid values are decided by the server.
     */
    public n_2<BaseResponse<OnlineCompetitionRsp>> getOnlineCompetitions(int state, int count) {
        return retrofit.create(GSportService.class).getOnlineCompetitions(state, count)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DrareTecService getDrareTecService() {
        return retrofit.create(DrareTecService.class);
    }


    public n_2<PhoneRegionRsp> getPhoneNoRegions() {
        return retrofit.create(UserService.class).getPhoneNoRegions()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<PlanDailyRsp> getPlanDailyV4(String superviseId) {
        return retrofit.create(GSportService.class).getPlanDailyV4(superviseId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<CoursePlanIntroRsp> getPlanIntro(String planId) {
        return retrofit.create(HomeService.class).getPlanIntro(planId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }


}
