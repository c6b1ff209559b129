package com.fenratia.gkid.network;

import app.geometry.AppUtils;
import app.math.MathUtils;

import android.content.Context;
import com.fenratia.gkid.network.arena.ArenaRoomService;
import com.fenratia.gkid.network.arena.ArenaService;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.basketball.BasketballService;
import com.fenratia.gkid.network.obnetia.ObneTiaService;
import com.fenratia.gkid.network.challenge.ChallengeService;
import com.fenratia.gkid.network.clazz.ClassTalkEnter;
import com.fenratia.gkid.network.clazz.ClazzService;
import com.fenratia.gkid.network.club.ClubDetailInfoRsp;
import com.fenratia.gkid.network.club.ClubInfoBean;
import com.fenratia.gkid.network.club.ClubListRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.ClubTodayTaskRsp;
import com.fenratia.gkid.network.club.InviteUserInfo;
import com.fenratia.gkid.network.gsport.AppConfigRsp;
import com.fenratia.gkid.network.gsport.AppResourceRsp;
import com.fenratia.gkid.network.gsport.BestRecordsRsp;
import com.fenratia.gkid.network.gsport.BingoDataRsp;
import com.fenratia.gkid.network.gsport.BodyCloudTestCheckRsp;
import com.fenratia.gkid.network.gsport.ObneTiaDetailRsp;
import com.fenratia.gkid.network.gsport.ObneTiaItemRsp;
import com.fenratia.gkid.network.gsport.CZRankingRsp;
import com.fenratia.gkid.network.gsport.CZUserSettingsRsp;
import com.fenratia.gkid.network.gsport.ChallengeClsMatesRsp;
import com.fenratia.gkid.network.gsport.ChallengeDrillsRsp;
import com.fenratia.gkid.network.gsport.ChallengeMultiPkSettingRsp;
import com.fenratia.gkid.network.gsport.ChallengeUserStatusRsp;
import com.fenratia.gkid.network.gsport.ClsStatusRsp;
import com.fenratia.gkid.network.gsport.CourseAssistQrCodeRsp;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.home.ChampionIntroRsp;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.honor.HonorListRsp;
import com.fenratia.gkid.network.payment.NotifyAlipayReq;
import com.fenratia.gkid.network.payment.NotifyAlipayResp;
import com.fenratia.gkid.network.payment.OrderAlipayResp;
import com.fenratia.gkid.network.payment.Payment;
import com.fenratia.gkid.network.payment.PaymentReq;
import com.fenratia.gkid.network.plan.PlanTaskConfigItem;
import com.fenratia.gkid.network.unity.AliSpeechToken;
import com.fenratia.gkid.network.unity.UnityService;
import com.fenratia.gkid.network.user.BestPlayRsp;
import com.fenratia.gkid.network.user.BlackBoardAbstractRsp;
import com.fenratia.gkid.network.user.BlackBoardDetailsRsp;
import com.fenratia.gkid.network.user.ChallengeDataRsp;
import com.fenratia.gkid.network.user.ClsBestRecordRsp;
import com.fenratia.gkid.network.user.ClsDayActiveRsp;
import com.fenratia.gkid.network.user.ClsHatPlayDetailsRsp;
import com.fenratia.gkid.network.user.ClsHomeworkStatusRsp;
import com.fenratia.gkid.network.user.ClsInfoRsp;
import com.fenratia.gkid.network.user.ClsLadderRankRsp;
import com.fenratia.gkid.network.user.ClsLatestNewsRsp;
import com.fenratia.gkid.network.user.ClsMateAchieveRsp;
import com.fenratia.gkid.network.user.ClsMateInfoRsp;
import com.fenratia.gkid.network.user.ClsMemberListRsp;
import com.fenratia.gkid.network.user.ClsMemberRsp;
import com.fenratia.gkid.network.user.ClsNewsRsp;
import com.fenratia.gkid.network.user.ClsPkPlayDetailsRsp;
import com.fenratia.gkid.network.user.ClsPlayCardsRsp;
import com.fenratia.gkid.network.user.ClsRecordRsp;
import com.fenratia.gkid.network.user.ClsRecordStatusRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.ScheduleAllInfo;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.network.user.UserService;
import java.util.List;
import java.util.Map;

import lg.n_2;
import retrofit2.Retrofit;

/**
 * Each method returning n_2 builds a fresh service proxy with retrofit.create on every call. It
 * subscribes on ih.a_2.b and routes failures through ExceptionHandleFunction with
 * onErrorResumeNext, so subscribers see what that function substitutes rather than the original
 * error. Methods returning a bare service interface skip both steps.
 */
public class NetworkApi {

    /**
     * Must be set before any method here runs. Every request method dereferences it without a
     * check.
     */
    private Retrofit retrofit;
    /**
     * Together with serverGkid, this selects the host for the share and changelog URLs. On its
     * own, it switches getBaseUrl over to getDefaultUrl.
     */
    private boolean isEng;
    /**
     * Only consulted when isEng is true. When it is false in that case, links point at the test
     * host.
     */
    private boolean serverGkid;

    /**
     * Only getCity reads it here. A null value is treated as "no city".
     */
    private LoginRsp loginRsp;


    //////////////////////////////////////////////////   支付宝   //////////////////////////////////////////////////

    /**
     * 下单,创建交易
     */
    public n_2<OrderAlipayResp> getAliPayOrder(PaymentReq req) {
        // No retry here. A failed order request is handled only by ExceptionHandleFunction, so a
        // caller that wants another attempt must subscribe again.
        return retrofit.create(Payment.class)
                .alipayOrder(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 支付成功,异步通知结果
     */
    public n_2<NotifyAlipayResp> getAliPayNotify(NotifyAlipayReq req) {
        // Uses the same Payment service as getAliPayOrder, with the proxy rebuilt for this call. A
        // failure is mapped the same way as for the order request.
        return retrofit.create(Payment.class)
                .alipayNotify(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 获取阿里token
    public n_2<BaseResponse<AliSpeechToken>> getAliSpeechToken() {
        return retrofit.create(UnityService.class)
                .getAliSpeechToken()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ScheduleAllInfo> getAllScheduleInfo() {
        return retrofit.create(UserService.class).getAllScheduleInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 课堂信息
    public n_2<ClsInfoRsp> getClsInfo() {
        return retrofit.create(UserService.class).getClassInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClassTalkEnter> getClsEnterInfo() {
        return retrofit.create(UserService.class).getClassEnterInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Returns the raw service. Calls made through it get neither the ih.a_2.b subscribeOn nor
     * ExceptionHandleFunction, unlike getClubList and the other wrappers, so the caller must add
     * both.
     */
    public ClubService getClubService() {
        return retrofit.create(ClubService.class);
    }

    public n_2<ClubListRsp> getClubList() {
        return retrofit.create(ClubService.class).getClubList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BaseResponse<ClubInfoBean>> getClubInfoById(String id) {
        return retrofit.create(ClubService.class).getClubInfoById(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClubDetailInfoRsp> getClubInfoByKey(String key) {
        return retrofit.create(ClubService.class).getClubInfoByKey(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    //群今日任务
    public n_2<ClubTodayTaskRsp> getClubTodayTasks(String key) {
        return retrofit.create(ClubService.class).getTodayTasks(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 群任务配置列表
    public n_2<BaseResponse<List<PlanTaskConfigItem>>> getClubTaskConf(){
        return retrofit.create(ClubService.class).getTaskConf()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * page and page_size are passed to the server unchanged. Nothing here checks their range, so
     * zero or negative values reach the request as they are.
     */
    public n_2<BaseResponse<List<InviteUserInfo>>> getClassmateList(String key, int page, int page_size) {
        return retrofit.create(ClubService.class).getClassmateList(key, page, page_size)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 获取班级成员信息
    public n_2<ClsMemberListRsp> getClsMemberList() {
        return retrofit.create(UserService.class).getClsMemberList()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ObneTiaDetailRsp> getObneTiaDetail() {
        return retrofit.create(GSportService.class).getObneTiaDetail()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Raw service, like getClubService: no scheduler or error mapping is applied here.
     */
    public ObneTiaService getObneTiaService() {
        return retrofit.create(ObneTiaService.class);
    }

    public n_2<ObneTiaItemRsp> getObneTiaItemDetail(String key) {
        return retrofit.create(GSportService.class).getObneTiaItemDetail(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsStatusRsp> getClsStatus(Map<String, Integer> params) {
        return retrofit.create(GSportService.class).getClsStatus(params)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsPlayCardsRsp> getClsPlayCardsAbstract() {
        return retrofit.create(UserService.class).getClsPlayCardsAbstract()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BlackBoardAbstractRsp> getClsBlackboardAbstract() {
        return retrofit.create(UserService.class).getClsBlackboardAbstract()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsPkPlayDetailsRsp> getClsPkPlayDetails() {
        return retrofit.create(UserService.class).getClsPkPlayDetails()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsHatPlayDetailsRsp> getClsHatPlayDetails() {
        return retrofit.create(UserService.class).getClsHatPlayDetails()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsHomeworkStatusRsp> getClsHomeworkStatus() {
        return retrofit.create(UserService.class).getClsHomeworkStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BlackBoardDetailsRsp> getClsBlackBoardDetails() {
        return retrofit.create(UserService.class).getClsBlackBoardDetails()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsMemberRsp> getClsMembers() {
        return retrofit.create(UserService.class).getClsMembers()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsLadderRankRsp> getClsLadderRanks() {
        return retrofit.create(UserService.class).getClsLadderRanks()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BestPlayRsp> getBestPlayInfo() {
        return retrofit.create(UserService.class)
                .getBestPlayInfo()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ChallengeDataRsp> getChallengeData(String key) {
        return retrofit.create(UserService.class)
                .getChallengeData(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ChallengeDataRsp> getChallengeInfo(String key) {
        return retrofit.create(UserService.class)
                .getChallengeInfo(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ChallengeMultiPkSettingRsp> getChallengeMultiPkSetting(String type) {
        return retrofit.create(GSportService.class).getChallengeMultiPkSetting(type)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsRecordStatusRsp> getClsRecordStatus(String key) {
        return retrofit.create(UserService.class)
                .getClsRecordStatus(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ChampionIntroRsp> getChampionIntros(String key) {
        return retrofit.create(HomeService.class)
                .getChampionIntros(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 体质报告
    public n_2<BaseResponse<BodyCloudTestCheckRsp>> getCloudTestReport(int testId) {
        return retrofit.create(GSportService.class).getCloudTestReport(testId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }



    /**
     * type is sent as an int while testId stays a String. Keep this order, because it matches the
     * GSportService signature.
     */
    public n_2<ChallengeClsMatesRsp> getChallengeClsMates(int type, String testId) {
        return retrofit.create(GSportService.class)
                .getChallengeClsMates(type, testId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BestRecordsRsp> getBestRecords() {
        return retrofit.create(GSportService.class)
                .getBestRecords()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<BingoDataRsp> getBingoData(String key) {
        return retrofit.create(GSportService.class)
                .getBingoData(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ChallengeUserStatusRsp> getChallengeUserStatus() {
        return retrofit.create(GSportService.class)
                .getChallengeUserStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Raw service. The caller chooses scheduling and error handling.
     */
    public ChallengeService getChallengeService() {
        return retrofit.create(ChallengeService.class);
    }

    public ArenaService getArenaService() {
        return retrofit.create(ArenaService.class);
    }

    public BasketballService getBasketballService() {
        return retrofit.create(BasketballService.class);
    }

    /**
     * Unlike every other service here, this one is built from getRetrofitGame() rather than the
     * retrofit field, so its base URL and client settings come from that instance.
     */
    public ArenaRoomService getArenaRoomService() {
        return getRetrofitGame().create(ArenaRoomService.class);
    }

    public ClazzService getClazzService() {
        return retrofit.create(ClazzService.class);
    }

    public n_2<ChallengeDrillsRsp> getChallengeDrills() {
        return retrofit.create(GSportService.class)
                .getChallengeDrills()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Calls GSportService.getChallengeInfo, not the UserService endpoint used by getChallengeInfo.
     * Both return ChallengeDataRsp, but they are different requests, so they are not
     * interchangeable.
     */
    public n_2<ChallengeDataRsp> getChallengeRandomInfo(String key) {
        return retrofit.create(GSportService.class)
                .getChallengeInfo(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsLatestNewsRsp> getClsLatestNews() {
        return retrofit.create(UserService.class)
                .getClsLatestNews()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsBestRecordRsp> getClsBestRecords(String id) {
        return retrofit.create(UserService.class).getClsBestRecord(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsMateInfoRsp> getClsMateInfo(String id) {
        return retrofit.create(UserService.class)
                .getClsMateInfo(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsMateAchieveRsp> getClsMateAchieves(String id) {
        return retrofit.create(UserService.class)
                .getClsMateAchieves(id)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsDayActiveRsp> getClsDayActives() {
        return retrofit.create(UserService.class)
                .getClsDayActives()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Same response type as getClsLadderRanks, but a separate UserService endpoint.
     */
    public n_2<ClsLadderRankRsp> getClsLadderRanksV2() {
        return retrofit.create(UserService.class)
                .getClsLadderRanksV2()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Paging values go through unchecked, as in getClassmateList.
     */
    public n_2<ClsNewsRsp> getClsNews(int page, int pageSize) {
        return retrofit.create(UserService.class)
                .getClsNews(page, pageSize)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<ClsRecordRsp> getClsRecordWall() {
        return retrofit.create(UserService.class)
                .getRecordWall()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<HonorListRsp> getClsMateHonors(int page, int pageSize, String gradeClsNo) {
        return retrofit.create(UserService.class)
                .getClsMateHonors(page, pageSize, gradeClsNo)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 排行榜
    public n_2<CZRankingRsp> getCZRankList(String pk_type, String range, Map<String, Integer> rankParams, String city) {
        return retrofit.create(GSportService.class).getCZRankList(pk_type, range, rankParams, city)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 用户设置
    public n_2<CZUserSettingsRsp> getCZUserSettings(){
        return retrofit.create(GSportService.class).getCZUserSettings()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Returns "" rather than null when there is no login response or it has no school info, so
     * callers can use the result directly.
     */
    public String getCity() {
        // Read the field once into a local, so the null check and the later use see the same
        // object even if loginRsp is replaced meanwhile.
        LoginRsp rsp = loginRsp;
        if (rsp != null) {
            UserSchoolInfo info = rsp.data.user_school_info;
            if (info != null) {
                return info.getCity();
            }
        }

        return "";
    }

    /**
     * isTest() picks the test web host, and the route after "#" is the same for both hosts. This
     * uses isTest(), not the isEng/serverGkid pair used by the share and changelog URLs, so the
     * two choices can differ.
     */
    public String getAlterPasswordUrl() {
        String alterPasswordUrl = isTest()
                ? "https://www-test.app-site.example/" + "apph5/#/password-modify"
                : "https://www.app-site.example/" + "apph5/#/password-modify";
        return alterPasswordUrl;
    }

    /**
     * Same host choice via isTest() as getAlterPasswordUrl. Only the route differs.
     */
    public String getBindPhoneUrl() {
        String alterPasswordUrl = isTest()
                ? "https://www-test.app-site.example/" + "apph5/#/account-bind"
                : "https://www.app-site.example/" + "apph5/#/account-bind";
        return alterPasswordUrl;
    }

    public n_2<BaseResponse<CZRankingRsp.BlacklistStatusBean>> getBlackListStatus() {
        return retrofit.create(UserService.class)
                .getBlackListStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<AppConfigRsp> getAppConfig(String key) {
        return retrofit.create(GSportService.class).getAppConfig(key)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<CourseAssistQrCodeRsp> getAssistQrCode(String teamId) {
        return retrofit.create(GSportService.class).getAssistQrCode(teamId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * The relative path is appended with no separator, so getH5BraveVikBaseUrl must end in "/" for
     * these four links to resolve as intended.
     */
    public String getAppSafety() {
        return getH5BraveVikBaseUrl() + "app-safety/";
    }

    public String getAppAgreement() {
        return getH5BraveVikBaseUrl() + "agreement/";
    }

    public String getAppPrivacy() {
        return getH5BraveVikBaseUrl() + "privacy/";
    }

    public String getAppPrivacyChildren() {
        return getH5BraveVikBaseUrl() + "privacy-children/";
    }

    /**
     * Returns null, not an empty string, when AppUtils.tagName does not start with currentClsNum,
     * so callers must check for null. An empty currentClsNum always matches, because every string
     * starts with "". Example: tagName "2.3.1" and currentClsNum "2.3" give the path
     * "app/changelog/?version=v2.3" before the host is added.
     */
    public String getAppNewFeatureUrl(String currentClsNum) {
        String url = null;
        if (AppUtils.tagName.startsWith(currentClsNum)) {
            url = MathUtils.concat("app/changelog/?version=v", currentClsNum);
            // Only an isEng build with serverGkid false gets the test host. Every other
            // combination, including any build where isEng is false, gets the production host.
            if (isEng) {
                if (serverGkid) {
                    url = MathUtils.concat("https://www.app-site.example/", url);
                } else {
                    url = MathUtils.concat("https://www-test.app-site.example/", url);
                }
            } else {
                url = MathUtils.concat("https://www.app-site.example/", url);
            }
        }
        return url;
    }

    /**
     * 获取资源文件
     *
     * @param currentClsNum tag name
     * @return retrofit call
     */
    public n_2<AppResourceRsp> getAppResource(String currentClsNum) {
        return retrofit.create(GSportService.class).getAppResource(currentClsNum)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * teamId is concatenated as given, with no encoding here. For example, "42" yields
     * "app/team/join?team_id=42" before the host prefix.
     */
    public String getClubShareUrl(String teamId) {
        String url = MathUtils.concat("app/team/join?team_id=", teamId);
        // Same host rule as getAppNewFeatureUrl: the test host is used only when isEng is set and
        // serverGkid is clear. Keep the two methods in step if the rule changes.
        if (isEng) {
            if (serverGkid) {
                url = MathUtils.concat("https://www.app-site.example/", url);
            } else {
                url = MathUtils.concat("https://www-test.app-site.example/", url);
            }
        } else {
            url = MathUtils.concat("https://www.app-site.example/", url);
        }
        return url;
    }

    /**
     * Only isEng builds take the URL from getDefaultUrl. All other builds ignore context and use
     * the fixed production API host.
     */
    public String getBaseUrl(Context context) {
        String baseUrl;
        if (isEng) {
            baseUrl = getDefaultUrl(context);
        } else {
            baseUrl = "https://api.app-site.example/";
        }
        return baseUrl;
    }
}
