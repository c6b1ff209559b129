package com.fenratia.gkid.network;

import app.geometry.OkHttpClient;
import app.geometry.g0_2;
import app.geometry.o_2;

import android.content.Context;

import androidx.appcompat.widget.o1_2;

import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.network.pelvenex.PelveNexService;
import com.fenratia.gkid.network.arena.ArenaGamesRsp;
import com.fenratia.gkid.network.arena.ArenaMatchNewsRsp;
import com.fenratia.gkid.network.arena.ArenaMatchResultRsp;
import com.fenratia.gkid.network.arena.ArenaMatchesRsp;
import com.fenratia.gkid.network.arena.ArenaRecordsRsp;
import com.fenratia.gkid.network.arena.ArenaUserDataRsp;
import com.fenratia.gkid.network.arena.ArenaUsersPlayingRsp;
import com.fenratia.gkid.network.arena.DanceIntroRsp;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.club.ClubAdminChangeReq;
import com.fenratia.gkid.network.club.ClubAdminItemInfo;
import com.fenratia.gkid.network.club.ClubDeleteInviteMsgReq;
import com.fenratia.gkid.network.club.ClubFoundReq;
import com.fenratia.gkid.network.club.ClubFoundRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.ClubTaskCreateReq;
import com.fenratia.gkid.network.club.ClubTaskCreateRsp;
import com.fenratia.gkid.network.club.ClubViceChangeReq;
import com.fenratia.gkid.network.debug.DebugService;
import com.fenratia.gkid.network.gkid.EventTrackReq;
import com.fenratia.gkid.network.gkid.EventTrackRsp;
import com.fenratia.gkid.network.gkid.GkidsService;
import com.fenratia.gkid.network.gsport.ActivityConfigRsp;
import com.fenratia.gkid.network.gsport.BingoIncreaseCardRsp;
import com.fenratia.gkid.network.gsport.BingoUpgradeReq;
import com.fenratia.gkid.network.gsport.BingoUpgradeRsp;
import com.fenratia.gkid.network.gsport.BodyBmiComputeReq;
import com.fenratia.gkid.network.gsport.BodyBmiComputeRsp;
import com.fenratia.gkid.network.gsport.ClsEnterRsp;
import com.fenratia.gkid.network.gsport.ClsJoinInfoReq;
import com.fenratia.gkid.network.gsport.CompetitionCheatUploadReq;
import com.fenratia.gkid.network.gsport.DanExamApplicant;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.PlanCloseReq;
import com.fenratia.gkid.network.gsport.PlanCreateReq;
import com.fenratia.gkid.network.gsport.PlanUpdateRsp;
import com.fenratia.gkid.network.live.CourseDetailRsp;
import com.fenratia.gkid.network.live.EnterLiveReq;
import com.fenratia.gkid.network.live.EnterLiveRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.retrofit.CustomGsonConvertFactory;
import com.fenratia.gkid.network.room.GameEndReq;
import com.fenratia.gkid.network.room.GameEndRsp;
import com.fenratia.gkid.network.room.GameStartRsp;
import com.fenratia.gkid.network.room.GameUpdateReq;
import com.fenratia.gkid.network.room.GameUpdateRsp;
import com.fenratia.gkid.network.room.RoomService;
import com.fenratia.gkid.network.user.CIdReq;
import com.fenratia.gkid.network.user.ChallengeCheckRsp;
import com.fenratia.gkid.network.user.ChangePhoneReq;
import com.fenratia.gkid.network.user.CheckPasswordExpireRsp;
import com.fenratia.gkid.network.user.ClsActivity;
import com.fenratia.gkid.network.user.ClsDeleteCommentReq;
import com.fenratia.gkid.network.user.ClsExitReq;
import com.fenratia.gkid.network.user.ClsExitRsp;
import com.fenratia.gkid.network.user.DeleteAccountRsp;
import com.fenratia.gkid.network.user.FavCancelReq;
import com.fenratia.gkid.network.user.FavReq;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginWxReq;
import com.fenratia.gkid.network.user.ScheduleCreateReq;
import com.fenratia.gkid.network.user.ShortUrlReq;
import com.fenratia.gkid.network.user.ShortUrlRsp;
import com.fenratia.gkid.network.user.UserFavRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.network.user.UserVideoFavRsp;
import com.fenratia.gkid.utils.FileUtils2;
import com.fenratia.gkid.utils.LogUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;

import ih.a_2;

import lg.n_2;

import lh.q_2;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Wraps the app's HTTP endpoints. Each request method builds its service, moves the subscription
 * onto a_2.b with subscribeOn, and routes any error into ExceptionHandleFunction. Callers get
 * whatever that function emits in place of the raw error.
 */
public class NetworkApi {

    /**
     * Passed as the first argument of every game-room call, so changing it moves gameStart,
     * gameUpdate and gameEnd together.
     */
    private String g_server = "v1";

    /**
     * Static, so one Context is shared by all instances. clearCache and clearApiLog read it and
     * need it set before they run.
     */
    private static Context context;
    /**
     * Starts null. Every method that calls retrofit.create, including create and
     * getPelveNexService, needs it set first or throws NullPointerException.
     */
    private Retrofit retrofit = null;
    /**
     * Shared by buildService and createRetrofit, so every Retrofit built there goes through this
     * same client.
     */
    private OkHttpClient okHttpClient;

    public void clearCache() {
        // Recursively deletes whatever o_2.M returns for the "HttpCache" name, using the static
        // context, which must be set first.
        FileUtils2.deleteRecursively(o_2.M(context, "HttpCache"));
    }

    public n_2<ClsEnterRsp> enterClass(ClsJoinInfoReq req) {
        // A new service proxy is made from retrofit on each call; no service object is kept
        // between requests. The methods below follow the same pattern.
        return retrofit.create(GSportService.class).enterClass(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ClsEnterRsp>());
    }

    public n_2<ClsExitRsp> exitSchoolCls(ClsExitReq req) {
        return retrofit.create(UserService.class).exitSchoolCls(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ClsExitRsp>());
    }


    public n_2<BaseRsp> closeHomePlan(PlanCloseReq req) {
        return retrofit.create(GSportService.class).closeHomePlan(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<BaseRsp> createSchedule(ScheduleCreateReq req) {
        return retrofit.create(UserService.class).createSchedule(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }


    public n_2<BaseRsp> deleteDrillVideo(String videoId, boolean isLive) {
        return retrofit.create(UserService.class).deleteDrillVideo(videoId, isLive)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<BaseRsp> checkTokenExpire() {
        return retrofit.create(UserService.class).checkTokenExpire()
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<BaseRsp> checkSensitiveWord(String msg) {
        return retrofit.create(UserService.class).checkSensitiveWord(msg)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<BaseRsp> examApplicant(DanExamApplicant req) {
        return retrofit.create(GSportService.class).examApplicant(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<ShortUrlRsp> createShortUrl(ShortUrlReq req) {
        return retrofit.create(UserService.class).createShortUrl(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ShortUrlRsp>());
    }

    public n_2<BaseResponse<Object>> confirmCurrentPhone(LoginReq req) {
        return retrofit.create(UserService.class).confirmCurrentPhone(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ChallengeCheckRsp> challengeCheck(String module) {
        return retrofit.create(UserService.class).challengeCheck(module)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ChallengeCheckRsp>());
    }

    public n_2<ActivityConfigRsp> getActivityConfig(String configId) {
        return retrofit.create(GSportService.class).getActivityConfig(configId)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ActivityConfigRsp>());
    }

    public n_2<GameStartRsp> gameStart() {
        // Game calls take their Retrofit from getRetrofitGame() and not from the retrofit field,
        // so they do not depend on that field being set.
        return getRetrofitGame().create(RoomService.class).gameStart(g_server)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<GameStartRsp>());
    }

    public n_2<GameUpdateRsp> gameUpdate(GameUpdateReq req) {
        return getRetrofitGame().create(RoomService.class).gameUpdate(g_server, req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<GameUpdateRsp>());
    }

    public n_2<GameEndRsp> gameEnd(GameEndReq req) {
        return getRetrofitGame().create(RoomService.class).gameEnd(g_server, req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<GameEndRsp>());
    }

    public n_2<BaseResponse<ClsActivity>> getActivityComments(int gender, int type, String configId) {
        return retrofit.create(UserService.class).getActivityComments(gender, type, configId)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse<ClsActivity>>());
    }

    public n_2<BaseResponse> deleteActivityComment(ClsDeleteCommentReq req) {
        return retrofit.create(UserService.class).deleteActivityComment(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse>());
    }

    public n_2<CheckPasswordExpireRsp> checkPwdExpire() {
        return retrofit.create(UserService.class).checkPasswordExpire()
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<CheckPasswordExpireRsp>());
    }

    public n_2<BaseRsp> exitSchool() {
        return retrofit.create(UserService.class).exitSchool()
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<LoginRsp> changePhone(ChangePhoneReq req) {
        return retrofit.create(UserService.class).changePhone(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    public n_2<UserVideoFavRsp> favVideos(int page, int pageSize) {
        return retrofit.create(UserService.class).favVideos(page, pageSize)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<UserVideoFavRsp>());
    }

    public n_2<UserFavRsp> favStatus(String module) {
        return retrofit.create(UserService.class).favStatus(module)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public n_2<UserFavRsp> fav(FavReq req) {
        return retrofit.create(UserService.class).fav(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public n_2<UserFavRsp> favCancel(FavCancelReq req) {
        return retrofit.create(UserService.class).favCancel(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public n_2<EnterLiveRsp> enterLive(EnterLiveReq req) {
        return retrofit.create(LiveService.class).enterLive(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<EnterLiveRsp>());
    }

    public n_2<EnterLiveRsp> exitLive(EnterLiveReq req) {
        return retrofit.create(LiveService.class).exitLive(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<EnterLiveRsp>());
    }

    public n_2<CourseDetailRsp> courseDetail(String id) {
        // The second argument is always "1"; callers of courseDetail cannot change it.
        return retrofit.create(LiveService.class).courseDetail(id, "1")
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<CourseDetailRsp>());
    }

    public n_2<LoginRsp> bindPhone(LoginReq req) {
        return retrofit.create(UserService.class).bindPhone(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    public n_2<DeleteAccountRsp> deleteAccount() {
        return retrofit.create(UserService.class).deleteAccount()
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<DeleteAccountRsp>());
    }

    public n_2<LoginRsp> bind_wechat(LoginWxReq req) {
        return retrofit.create(UserService.class).bind_wechat(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    public n_2<g0_2> bind_push_cid(CIdReq req) {
        return retrofit.create(UserService.class).bind_push_cid(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<g0_2>());
    }

    /**
     * Returns the whole retrofit2.Response, so callers can read the status code and headers as
     * well as the body. isOssService only chooses which service getUnityService returns.
     */
    public n_2<retrofit2.Response<g0_2>> get(boolean isOssService, String path) {
        return getUnityService(isOssService).get(path).subscribeOn(a_2.b).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BingoIncreaseCardRsp> bingoIncreaseCard() {
        return retrofit.create(GSportService.class).bingoIncreaseCard().subscribeOn(a_2.b).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<g0_2> deleteCount() {
        return retrofit.create(DebugService.class).deleteCount()
                .subscribeOn(a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<g0_2>());
    }

    public String buildPresignFilename(String uploadTag, String filename) {
        // SimpleDateFormat cannot be shared between threads, so each call makes its own. It uses
        // the device's default time zone, so near midnight the day part can differ from the
        // server's day.
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        // The result ends with "/", the current day as eight digits (yyyyMMdd), "/" and then
        // filename, e.g. ".../yyyyMMdd/a.jpg" with the day filled in. The filename is appended as
        // given, so a "/" inside it adds further path levels.
        StringBuilder sb = o1_2.j(uploadTag, "/").append(sdf.format(new Date())).append("/").append(filename);
        return sb.toString();
    }

    public n_2<BingoUpgradeRsp> bingoUpgrade(BingoUpgradeReq req) {
        return retrofit.create(GSportService.class).bingoUpgrade(req).subscribeOn(a_2.b).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public void clearApiLog() {
        try {
            long count = ManagerFactory.getInstance().getNetRequestManager(context).queryBuilder().count();
            LogUtils.debug("NetworkApi", "clearApiLog() called count = " + count);
            // The stored request log is wiped once it holds 100 entries or more
            if (count >= 100L) {
                // All rows go, not just the oldest: a count of 99 removes nothing, and a count of
                // 100 empties the table. Entries written between the count and this call are
                // removed with the rest.
                ManagerFactory.getInstance().getNetRequestManager(context).deleteAll();
            }
        } catch (Exception e) {
            LogUtils.error("NetworkApi", e);
        }
    }

    public n_2<BaseRsp> createPlanSchedule(PlanCreateReq req) {
        return retrofit.create(GSportService.class).createPlanSchedule(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public n_2<PlanUpdateRsp> createPlanScheduleV2(PlanCreateReq req) {
        return retrofit.create(GSportService.class).createPlanScheduleV2(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<PlanUpdateRsp>());
    }

    public n_2<BodyBmiComputeRsp> computeBmi(BodyBmiComputeReq req) {
        return retrofit.create(GSportService.class).computeBmi(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BodyBmiComputeRsp>());
    }



    public n_2<ArenaMatchesRsp> arenaMatches(String userId, String matchId, int page) {
        return retrofit.create(GSportService.class).arenaMatches(userId, matchId, page)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchesRsp>());
    }

    public n_2<ArenaMatchNewsRsp> arenaMatchNews( ) {
        // The fixed "official" argument is also used by arenaUserPlaying; neither method lets
        // callers pass another value.
        return retrofit.create(GSportService.class).arenaMatchNews("official")
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchNewsRsp>());
    }


    public n_2<ArenaGamesRsp> arenaGames(String type) {
        return retrofit.create(GSportService.class).arenaGames(type)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaGamesRsp>());
    }

    public n_2<ArenaUsersPlayingRsp> arenaUserPlaying() {
        // Same fixed "official" argument as arenaMatchNews.
        return retrofit.create(GSportService.class).arenaUserPlaying("official")
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaUsersPlayingRsp>());
    }

    public n_2<ArenaMatchResultRsp> arenaMatchResult(String userId, String matchId, int page) {
        return retrofit.create(GSportService.class).arenaMatchResult(userId, matchId, page)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchResultRsp>());
    }

    public n_2<ArenaUserDataRsp> arenaUserData(String userId) {
        return retrofit.create(GSportService.class).arenaUserData(userId)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaUserDataRsp>());
    }

    public n_2<ArenaRecordsRsp> arenaRecords(int page, int pageSize, String matchId) {
        // The public name is arenaRecords, but it calls arenaGameRecords on the service, with
        // arguments in page, pageSize, matchId order.
        return retrofit.create(GSportService.class).arenaGameRecords(page, pageSize, matchId)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaRecordsRsp>());
    }

    public n_2<BaseResponse<Object>> confirmUploadCheatData(CompetitionCheatUploadReq req) {
        return retrofit.create(GSportService.class).confirmUploadCheatData(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse<Object>>());
    }

    public n_2<BaseResponse<q_2>> changeTeamAdminVice(ClubViceChangeReq req) {
        // The public name says change, but this calls appointVice; cancelTeamVice below calls
        // cancelVice with the same request type.
        return retrofit.create(ClubService.class).appointVice(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<q_2>> cancelTeamVice(ClubViceChangeReq req) {
        return retrofit.create(ClubService.class).cancelVice(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<q_2>> canChangeSchool() {
        return retrofit.create(UserService.class).canChangeSchool()
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<q_2>> changeTeamAdmin(ClubAdminChangeReq req) {
        return retrofit.create(ClubService.class).changeTeamAdmin(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<List<ClubAdminItemInfo>>> fetchTeamMemberList(String teamId, int pageNum, int pageSize) {
        return retrofit.create(ClubService.class).fetchTeamMemberList(teamId, pageNum, pageSize)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<q_2>> deleteInviteMsg(ClubDeleteInviteMsgReq req) {
        return retrofit.create(ClubService.class).deleteInviteMsg(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public n_2<ClubTaskCreateRsp> createClubTask(ClubTaskCreateReq req) {
        return retrofit.create(ClubService.class).createTask(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ClubTaskCreateRsp>());
    }

    public n_2<ClubFoundRsp> createClub(ClubFoundReq req) {
        return retrofit.create(ClubService.class).createClub(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<ClubFoundRsp>());
    }


    public n_2<EventTrackRsp> eventTrack(EventTrackReq req) {
        return retrofit.create(GkidsService.class).eventTrack(req)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<EventTrackRsp>());
    }

    public n_2<DanceIntroRsp> danceIntro(String danceId, String lang) {
        return retrofit.create(GSportService.class).danceIntro(danceId, lang)
                .subscribeOn(a_2.b)
                .onErrorResumeNext( new ExceptionHandleFunction<DanceIntroRsp>());
    }

    public <T> T buildService(String baseUrl, Class<T> serviceClass) {
        // Builds a new Retrofit on every call and returns only the service, so repeated calls for
        // the same baseUrl rebuild everything. Retrofit rejects a baseUrl whose path does not end
        // in "/" with IllegalArgumentException.
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(CustomGsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(serviceClass);
    }

    public <T> T create(Class<T> serviceClass) {
        // Uses the retrofit field, so the same not-null precondition applies.
        return retrofit.create(serviceClass);
    }

    public Retrofit createRetrofit(String baseUrl) {
        // Same configuration as buildService, but returns the Retrofit itself. Several services
        // can then share one instance for this baseUrl.
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(CustomGsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public PelveNexService getPelveNexService() {
        // A new proxy is made on each call from the retrofit field; the result is not cached here.
        return retrofit.create(PelveNexService.class);
    }

}
