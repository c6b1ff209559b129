/*
 * Central networking singleton for the app. It builds one OkHttpClient with a disk cache,
 * cache-control rewriting, request logging and identity headers, then builds the main Retrofit and
 * the WeChat and game Retrofit instances on top of that client, and exposes endpoints as RxJava
 * Observables or as bare service proxies. init must run first: it sets the static context that the
 * interceptors read, builds the client, picks the base URL from the isEng flag and stored
 * preferences, and reloads the saved login. The login response and its token live in memory and in
 * SharedPreferences, and the static token is what UserAgentInterceptor attaches as a Bearer
 * header. LogInterceptor and ExceptionHandleFunction update shared success and failure counters,
 * and getInstance rebuilds the whole stack through reInit once failures pile up. Page and socket
 * URLs follow isEng and serverGkid, and debug builds also record every request in a local request
 * table.
 */
package com.fenratia.gkid.network;

import android.content.Context;
import android.text.TextUtils;


import com.fenratia.gkid.utils.NetworkUtils;
import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.bean.NetRequest;
import com.fenratia.gkid.network.arena.ArenaBroadcastDanceRsp;
import com.fenratia.gkid.network.arena.ArenaBroadcastRealtimeRsp;
import com.fenratia.gkid.network.arena.ArenaCustomCompetitionsRsp;
import com.fenratia.gkid.network.arena.ArenaDetailRealtimeRsp;
import com.fenratia.gkid.network.arena.ArenaDetailRsp;
import com.fenratia.gkid.network.arena.ArenaFinalScoreReq;
import com.fenratia.gkid.network.arena.ArenaFinalScoreRsp;
import com.fenratia.gkid.network.arena.ArenaScoreMultiReq;
import com.fenratia.gkid.network.arena.DoubleMatch;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.CoursePlanApplyReq;
import com.fenratia.gkid.network.gsport.CoursePlanApplyRsp;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.LaneInfo;
import com.fenratia.gkid.network.gsport.SchoolAddReq;
import com.fenratia.gkid.network.gsport.SchoolAddRsp;
import com.fenratia.gkid.network.home.CommonConfig;
import com.fenratia.gkid.network.room.AlignSuccessReq;
import com.fenratia.gkid.network.room.AlignSuccessRsp;
import com.fenratia.gkid.network.room.RoomService;
import com.fenratia.gkid.network.unity.UnityService;
import com.fenratia.gkid.network.user.AiDataUploadReq;
import com.fenratia.gkid.network.user.AiDataUploadRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.gson.Gson;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.net.ConnectException;
import java.net.Socket;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.util.UUID;
import java.util.concurrent.TimeoutException;

import okhttp3.CacheControl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import kotlinx.coroutines.flow.MutableStateFlow;
import okhttp3.ResponseBody;
import com.fenratia.gkid.network.pelvenex.PelveNexService;
import com.fenratia.gkid.network.arena.ArenaGamesRsp;
import com.fenratia.gkid.network.arena.ArenaMatchNewsRsp;
import com.fenratia.gkid.network.arena.ArenaMatchResultRsp;
import com.fenratia.gkid.network.arena.ArenaMatchesRsp;
import com.fenratia.gkid.network.arena.ArenaRecordsRsp;
import com.fenratia.gkid.network.arena.ArenaUserDataRsp;
import com.fenratia.gkid.network.arena.ArenaUsersPlayingRsp;
import com.fenratia.gkid.network.arena.DanceIntroRsp;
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
import com.fenratia.gkid.network.gsport.PlanCloseReq;
import com.fenratia.gkid.network.gsport.PlanCreateReq;
import com.fenratia.gkid.network.gsport.PlanUpdateRsp;
import com.fenratia.gkid.network.live.CourseDetailRsp;
import com.fenratia.gkid.network.live.EnterLiveReq;
import com.fenratia.gkid.network.live.EnterLiveRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.room.GameEndReq;
import com.fenratia.gkid.network.room.GameEndRsp;
import com.fenratia.gkid.network.room.GameStartRsp;
import com.fenratia.gkid.network.room.GameUpdateReq;
import com.fenratia.gkid.network.room.GameUpdateRsp;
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
import com.fenratia.gkid.network.user.LoginWxReq;
import com.fenratia.gkid.network.user.ScheduleCreateReq;
import com.fenratia.gkid.network.user.ShortUrlReq;
import com.fenratia.gkid.network.user.ShortUrlRsp;
import com.fenratia.gkid.network.user.UserFavRsp;
import com.fenratia.gkid.network.user.UserVideoFavRsp;
import com.fenratia.gkid.utils.AppFileUtils;
import java.text.DateFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import kotlin.Unit;
import app.geometry.AppUtils;
import com.fenratia.gsport.utils.pose.MathUtils;
import com.fenratia.gkid.network.arena.ArenaRoomService;
import com.fenratia.gkid.network.arena.ArenaService;
import com.fenratia.gkid.network.basketball.BasketballService;
import com.fenratia.gkid.network.obnetia.ObneTiaService;
import com.fenratia.gkid.network.challenge.ChallengeService;
import com.fenratia.gkid.network.clazz.ClassTalkEnter;
import com.fenratia.gkid.network.clazz.ClazzService;
import com.fenratia.gkid.network.club.ClubDetailInfoRsp;
import com.fenratia.gkid.network.club.ClubInfoBean;
import com.fenratia.gkid.network.club.ClubListRsp;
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
import com.fenratia.gkid.network.user.ScheduleAllInfo;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import java.util.Map;
import com.fenratia.gkid.network.calendar.DaySportTargetInfo;
import com.fenratia.gkid.network.club.DrillCompleteDetailRsp;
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
import com.fenratia.gkid.network.live.CourseResourceBean;
import com.fenratia.gkid.network.plans.CurrentDayPlan;
import com.fenratia.gkid.network.user.Config;
import com.fenratia.gkid.network.user.DrillRecordStatsRsp;
import com.fenratia.gkid.network.user.DrillReportInfoRsp;
import com.fenratia.gkid.network.user.GroupChallengeRsp;
import java.util.Locale;
import com.fenratia.gkid.network.clazz.ClassInSummer;
import com.fenratia.gkid.network.club.ClubInviteMsgRsp;
import com.fenratia.gkid.network.gsport.ActivityListRsp;
import com.fenratia.gkid.network.gsport.ClsJoinInfoRsp;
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
import com.fenratia.gkid.network.gsport.LocatedSchoolsReq;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.gsport.NewYearActivityRsp;
import com.fenratia.gkid.network.gsport.OnlineCompetitionRsp;
import com.fenratia.gkid.network.gsport.PlanDailyRsp;
import com.fenratia.gkid.network.gsport.RecommendDrills;
import com.fenratia.gkid.network.hall.HallService;
import com.fenratia.gkid.network.home.CoursePlanIntroRsp;
import com.fenratia.gkid.network.home.HomeActivityRsp;
import com.fenratia.gkid.network.home.HomeEntranceBean;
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
import com.fenratia.gkid.network.honor.HonorService;
import com.fenratia.gkid.network.identify.IdentifyService;
import com.fenratia.gkid.network.institution.InstitutionService;
import com.fenratia.gkid.network.live.LiveCourseDetailRsp;
import com.fenratia.gkid.network.live.LiveCourseListRsp;
import com.fenratia.gkid.network.live.LiveInfoRsp;
import com.fenratia.gkid.network.live.LiveLeagueInfo;
import com.fenratia.gkid.network.live.LiveRankRsp;
import com.fenratia.gkid.network.live.LiveTokenRsp;
import com.fenratia.gkid.network.master.MasterService;
import com.fenratia.gkid.network.draretec.DrareTecService;
import com.fenratia.gkid.network.user.ClsLadderTypeRankRsp;
import com.fenratia.gkid.network.user.HeroService;
import com.fenratia.gkid.network.user.LadderRankCategoryRsp;
import com.fenratia.gkid.network.user.LadderRankRsp;
import com.fenratia.gkid.network.user.LongUrlRsp;
import com.fenratia.gkid.network.user.PhoneRegionRsp;
import com.fenratia.gkid.network.calendar.TargetService;
import com.fenratia.gkid.network.club.CompleteUserRsp;
import com.fenratia.gkid.network.club.TaskSummaryRsp;
import com.fenratia.gkid.network.gkid.StatusReq;
import com.fenratia.gkid.network.gkid.StatusRsp;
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
import com.fenratia.gkid.network.home.CoursePlanInfoRsp;
import com.fenratia.gkid.network.home.DrillListRspV2;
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
import com.fenratia.gkid.network.user.PunchCalendarShareRsp;
import com.fenratia.gkid.network.user.PunchCalendarShareRun;
import com.fenratia.gkid.network.user.PunchCalendarShareRunOutdoor;
import com.fenratia.gkid.network.user.PunchGymnasticShareRsp;
import com.fenratia.gkid.network.user.PunchHomeworkShareRsp;
import com.fenratia.gkid.network.user.PunchTodayShareRsp;
import com.fenratia.gkid.network.user.PunchTrainingShareRsp;
import com.fenratia.gkid.network.user.SettingService;
import com.fenratia.gkid.network.user.UserVideoRestoreStatusRsp;
import okhttp3.Cache;
import okhttp3.logging.HttpLoggingInterceptor;
import com.fenratia.gkid.network.club.BaseClub;
import com.fenratia.gkid.network.club.ClubInviteInfo;
import com.fenratia.gkid.network.club.ClubJoinRsp;
import com.fenratia.gkid.network.club.TaskConfRsp;
import com.fenratia.gkid.network.gsport.ObneTiaBimRsp;
import com.fenratia.gkid.network.gsport.CZRecordStatsRsp;
import com.fenratia.gkid.network.gsport.DrillStatsRsp;
import com.fenratia.gkid.network.gsport.GymnasticTagRsp;
import com.fenratia.gkid.network.gsport.GymnasticsDailyRsp;
import com.fenratia.gkid.network.gsport.MsgInfoRsp;
import com.fenratia.gkid.network.gsport.MsgListReq;
import com.fenratia.gkid.network.gsport.MsgListRsp;
import com.fenratia.gkid.network.gsport.RecordBean;
import com.fenratia.gkid.network.gsport.RecordBeanReq;
import com.fenratia.gkid.network.gsport.RecordBeanTZYReq;
import com.fenratia.gkid.network.gsport.UpgradeNoticeRsp;
import com.fenratia.gkid.network.gsport.UserCateStatsRsp;
import com.fenratia.gkid.network.gsport.VideoPermissionIntro;
import com.fenratia.gkid.network.home.HwPunchRankBean;
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp;
import com.fenratia.gkid.network.home.SmallSortGroupRsp;
import com.fenratia.gkid.network.live.LiveCoachesRsp;
import com.fenratia.gkid.network.live.LiveCourseReplayRsp;
import com.fenratia.gkid.network.live.LiveCoursesScheduleRsp;
import com.fenratia.gkid.network.payment.NotifyWxPayReq;
import com.fenratia.gkid.network.payment.NotifyWxPayResp;
import com.fenratia.gkid.network.payment.OrderWxPayResp;
import com.fenratia.gkid.network.presign.PresignService;
import com.fenratia.gkid.network.thirdparty.ThirdPartyService;
import com.fenratia.gkid.network.thirdparty.WechatTokenRsp;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.ImageUploadResultReq;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.ImageUploadSignRsp;
import com.fenratia.gkid.network.user.ScheduleInfo;
import com.fenratia.gkid.network.user.TalentVideoRsp;
import com.fenratia.gkid.network.user.UserExpDetailRsp;
import com.fenratia.gkid.network.user.WeChatSetting;
import com.fenratia.gkid.network.user.WinterHomeworkStatusRsp;
import java.io.File;
import java.util.concurrent.TimeUnit;
import com.fenratia.gkid.network.club.ClubQuitRsp;
import com.fenratia.gkid.network.gsport.HolidayBoxOpenRsp;
import com.fenratia.gkid.network.gsport.JumpTargetReq;
import com.fenratia.gkid.network.gsport.JumpTargetRsp;
import com.fenratia.gkid.network.gsport.RefundApplyCancelReq;
import com.fenratia.gkid.network.gsport.RefundApplyReq;
import com.fenratia.gkid.network.gsport.RefundApplyRsp;
import com.fenratia.gkid.network.gsport.RefundDetailRsp;
import com.fenratia.gkid.network.gsport.RefundInfoRsp;
import com.fenratia.gkid.network.home.HomeworkResetRequest;
import com.fenratia.gkid.network.home.HomeworkResetRsp;
import com.fenratia.gkid.network.home.TeacherMessageReadReq;
import com.fenratia.gkid.network.live.LiveAppointReq;
import com.fenratia.gkid.network.live.LiveAppointRsp;
import com.fenratia.gkid.network.live.LiveDateStatusRsp;
import com.fenratia.gkid.network.live.LiveMyAppointsRsp;
import com.fenratia.gkid.network.live.LiveSeriesCourseRsp;
import com.fenratia.gkid.network.presign.PresignAvatarReq;
import com.fenratia.gkid.network.presign.PresignKeyFramesReq;
import com.fenratia.gkid.network.presign.PresignKeyFramesRsp;
import com.fenratia.gkid.network.presign.PresignLogReq;
import com.fenratia.gkid.network.presign.PresignLogRsp;
import com.fenratia.gkid.network.presign.PresignSkeletonReq;
import com.fenratia.gkid.network.presign.PresignSkeletonRsp;
import com.fenratia.gkid.network.presign.PresignVideoReq;
import com.fenratia.gkid.network.presign.PresignVideoRsp;
import com.fenratia.gkid.network.presign.PresignVideoUrlReq;
import com.fenratia.gkid.network.presign.SignAvatarReq;
import com.fenratia.gkid.network.presign.SignAvatarRsp;
import com.fenratia.gkid.network.presign.SignBatchReq;
import com.fenratia.gkid.network.presign.SignBatchRsp;
import com.fenratia.gkid.network.presign.SignCertReq;
import com.fenratia.gkid.network.presign.SignCertRsp;
import com.fenratia.gkid.network.room.RoomStatusRsp;
import com.fenratia.gkid.network.run.RunLaneSelectReq;
import com.fenratia.gkid.network.run.RunLaneSelectRsp;
import com.fenratia.gkid.network.user.ClsActivitySendCommendRsp;
import com.fenratia.gkid.network.user.ClsActivitySendCommentReq;
import com.fenratia.gkid.network.user.ClsPeakRecordRsp;
import com.fenratia.gkid.network.user.LogInfoUploadReq;
import com.fenratia.gkid.network.user.LoginOneKeyReq;
import com.fenratia.gkid.network.user.PhoneWasRegisteredReq;
import com.fenratia.gkid.network.user.PlayAmountSetReq;
import com.fenratia.gkid.network.user.PlayAmountSetRsp;
import com.fenratia.gkid.network.user.RecordThumbReq;
import com.fenratia.gkid.network.user.RecordThumbRsp;
import com.fenratia.gkid.network.user.ScheduleSharedReq;
import com.fenratia.gkid.network.user.SmsReq;
import com.fenratia.gkid.network.user.SmsRsp;
import com.fenratia.gkid.network.user.VideoShareReq;
import com.fenratia.gkid.network.user.VideoShareRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.tencent.bugly.crashreport.CrashReport;
import okhttp3.MediaType;
import retrofit2.http.Body;
import debug.DebugConfig;
import android.os.Build;
import com.fenratia.gkid.network.dance.DrillId;
import com.fenratia.gkid.network.gkid.ThumbReq;
import com.fenratia.gkid.network.gsport.AdInfoReq;
import com.fenratia.gkid.network.gsport.AdInfoRsp;
import com.fenratia.gkid.network.gsport.ApiStatistic;
import com.fenratia.gkid.network.gsport.BingoBitReq;
import com.fenratia.gkid.network.gsport.ObneTiaBmiReq;
import com.fenratia.gkid.network.gsport.CZRankOpReq;
import com.fenratia.gkid.network.gsport.CZRankOpRsp;
import com.fenratia.gkid.network.gsport.ClassCustomNames;
import com.fenratia.gkid.network.gsport.ClsVerifyReq;
import com.fenratia.gkid.network.gsport.ClsVerifyRsp;
import com.fenratia.gkid.network.gsport.DanExamEnrollReq;
import com.fenratia.gkid.network.gsport.DanExamEnrollRsp;
import com.fenratia.gkid.network.gsport.DanExamRecordReq;
import com.fenratia.gkid.network.gsport.DrillFeedbackReq;
import com.fenratia.gkid.network.gsport.HomeTrainingConfReq;
import com.fenratia.gkid.network.gsport.HomeTrainingConfRsp;
import com.fenratia.gkid.network.gsport.MsgStateReq;
import com.fenratia.gkid.network.gsport.MsgStateRsp;
import com.fenratia.gkid.network.gsport.NewYearActivityReq;
import com.fenratia.gkid.network.gsport.PlanEditReq;
import com.fenratia.gkid.network.gsport.RealPkScoreReq;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.ChampionTrainRequest;
import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.fenratia.gkid.network.live.LiveScoreReq;
import com.fenratia.gkid.network.live.LiveScoreRsp;
import com.fenratia.gkid.network.live.UploadMessagesReq;
import com.fenratia.gkid.network.live.UploadMessagesRsp;
import com.fenratia.gkid.network.user.FeedbackRsp;
import com.fenratia.gkid.network.user.JRHonorShareReq;
import com.fenratia.gkid.network.user.JRHonorShareRsp;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import com.fenratia.gkid.network.user.PhoneTransferReq;
import com.fenratia.gkid.network.user.UserFeedbackReq;
import com.fenratia.gkid.network.user.UserInfoUpdateReq;
import com.fenratia.gkid.network.user.UserInfoUpdateRsp;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import io.reactivex.functions.Function;
import java.util.Random;

/**
 * 管理网络访问接口的API
 *
 * Wraps the app's HTTP endpoints. Each request method builds its service, moves the subscription
 * onto Schedulers.io() with subscribeOn, and routes any error into ExceptionHandleFunction. Callers get
 * whatever that function emits in place of the raw error.
 *
 * Each method returning Observable builds a fresh service proxy with retrofit.create on every call. It
 * subscribes on Schedulers.io() and routes failures through ExceptionHandleFunction with
 * onErrorResumeNext, so subscribers see what that function substitutes rather than the original
 * error. Methods returning a bare service interface skip both steps.
 *
 * Thin facade over the shared Retrofit instance. Each request method builds a fresh service proxy
 * with retrofit.create, subscribes on Schedulers.io() and routes errors through ExceptionHandleFunction,
 * so callers get the stream ready to observe. The retrofit field must be set before any of these
 * methods runs, or retrofit.create throws a NullPointerException.
 *
 * Facade over the Retrofit client. Most methods wrap one endpoint the same way: build the service,
 * set subscribeOn with Schedulers.io(), and hand any error to a new ExceptionHandleFunction through
 * onErrorResumeNext. The service getters instead return the raw Retrofit interface without either
 * step, so callers of those getters must add threading and error handling themselves.
 *
 * Holds the shared Retrofit instances and the login response, and hands out service proxies,
 * wrapped request streams and page URLs. Every request wrapper in this class uses the same chain:
 * build the service from retrofit, call the endpoint, subscribe on Schedulers.io(), then route errors
 * through a new ExceptionHandleFunction. Keep new wrappers in that order so they behave like the
 * rest.
 *
 * Holds three Retrofit instances (main API, arena game, WeChat) that all use the OkHttpClient
 * built in initGkidRetrofit. init must run before any request method, because every request method
 * dereferences retrofit or retrofitWechat.
 *
 * Facade over the Retrofit service interfaces. Every request method creates its service from the
 * retrofit field at call time, so calls made after that field is replaced use the new instance.
 * Each result is subscribed on Schedulers.io() and routed through a fresh ExceptionHandleFunction on
 * error.
 */
public class NetworkApi {

    public static final int ERROR_CODE_SHOULD_CHECK_SMS_BY_H5 = 10010;
    private static final String TAG = "NetworkApi";

    private static final String FORGET_PASSWORD = "apph5/#/password-modify?v=1";
    private static final String ALTER_PASSWORD = "apph5/#/password-modify";
    private static final String USER_PRIVACY = "app-privacy";
    private static final String GKID_PRIVACY = "privacy/";
    private static final String GKID_PRIVACY_CHILDREN = "privacy-children/";
    private static final String GKID_AGREEMENT = "agreement/";
    private static final String GKID_SPORT_RISK_URL = "app-safety/";
    public static final String DEV_URL = "https://api-dev.skipapp.example/";
    private static final String BASE_URL = "https://api.skipapp.example/";

    private static final String WECHAT_URL = "https://api.weixin.qq.com/";

    private static final String BASE_URL_COMPETITION = "https://shs2-api.fitcloud.example/";
    private static final String BASE_URL_COMPETITION_TEST = "https://shs2-api-test.fitcloud.example/";
    private static final String BASE_URL_ORDER = "https://pay.skipapp.example/";
    private static final String BASE_URL_ORDER_TEST = "https://pay-test.skipapp.example/";
    public static final String TEST_FULL_LINK_URL = "https://api-test.skipapp.example/";

    // 外链域名
    private static final String H5_TZY_BASE_URL = "https://www.fitcloud.example/";
    private static final String H5_TZY_BASE_URL_TEST = "https://www-test.fitcloud.example/";
    private static final String H5_TXP_BASE_URL = "https://www.coachhub.example/";
    private static final String H5_TXP_BASE_URL_TEST = "https://www-test.coachhub.example/";
    private static final String H5_BASE_URL = "https://www.skipapp.example/";
    private static final String H5_BASE_URL_TEST = "https://www-test.skipapp.example/";
    private static final String H5_TZY_PARAM = "app=tzy";

    private static final String BIND_PHONE = "apph5/#/account-bind";
    private static final String STUDENT_ASK_FOR_LEAVE = "apph5/#/student-ask-for-leave";

    private static final String TEAM_TIP_OFF = "apph5/#/group-tip-off?id=";
    // 实时排名
    private static final String URL_RUN_VIRTUAL_LINE = "https://www-test.skipapp.example/apph5/#/run-rank?id=3&map=foo";

    private static final String URL_DAN_CERT = "https://www.skipapp.example/app/img?cfg=8f9f25fa-40ce-48aa-aed2-6cb902ef6f96.json";
    private static final String URL_DAN_CERT_TEST = "https://www-test.skipapp.example/app/img?cfg=8f9f25fa-40ce-48aa-aed2-6cb902ef6f96.json";
    private static final String URL_VIDEO_STORE_RULE = "https://www.skipapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
    private static final String URL_VIDEO_STORE_RULE_TEST = "https://www-test.skipapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
    private static final String URL_WS_DECODE_BIAS = "wss://app.skipapp.example/api/sportapp/ai_serving/ws_decode_bias";
    private static final String URL_WS_DECODE_BIAS_TEST = "wss://app-test.skipapp.example/sportapp/ai_serving/ws_decode_bias";
    private static final String URL_WS_EVAL = "wss://app.skipapp.example/api/sportapp/ai_serving/ws_eval";
    private static final String URL_WS_EVAL_PHONEME = "wss://app.skipapp.example/api/sportapp/ai_serving/ws_eval_phoneme";
    private static final String URL_WS_EVAL_PHONEME_TEST = "wss://app-test.skipapp.example/sportapp/ai_serving/ws_eval_phoneme";
    private static final String URL_WS_EVAL_TEST = "wss://app-test.skipapp.example/sportapp/ai_serving/ws_eval";

    public static String FOLDER_VIDEO = "video";
    public static String FOLDER_OTHER = "other";
    public static String FOLDER_CLIENTLOG = "clientlog";

    /**
     * Server path segment passed as the first argument of every RoomService call. It stays "v1"
     * until initArenaGameRetrofit replaces it. It is an instance field that init does not touch,
     * so a reInit keeps whatever value was set.
     */
    private String g_server = "v1";
    /**
     * Count of 2xx responses seen by LogInterceptor since the process started. Nothing resets it,
     * so after the first success isNetworkAvailable depends only on the connection state and
     * failCount.
     */
    private static int successCount = 0;
    /**
     * Raised by ExceptionHandleFunction for network-type errors, and reset to 0 by LogInterceptor
     * on any 2xx response and by reInit. getInstance reinitialises once the count exceeds 3, so
     * four such failures with no success in between make the next getInstance call rebuild the
     * client.
     */
    private static int failCount = 0;
    /**
     * Static, so one Context is shared by all instances. clearCache and clearApiLog read it and
     * need it set before they run.
     *
     * Static, so it is shared by every instance. getLaneInfo reads preferences through it, so it
     * has to be set before that call.
     *
     * This is static because the static interceptors read it for the udid, the package info and
     * the cache directory. It must be set before the first request.
     */
    private static Context context;
    /**
     * Volatile so that the double-checked locking in getInstance hands other threads a fully built
     * object.
     */
    private static volatile NetworkApi instance;
    /**
     * Static so that the static UserAgentInterceptor can read it on OkHttp threads. Volatile so
     * that a token set by updateToken, saveLoginRsp or loadLoginRsp is seen by the next request on
     * any thread. Null means no Authorization header is added.
     */
    private static volatile String token;
    /**
     * True selects the production hosts. init forces it to true in non-eng builds and reads the
     * stored "serverGkid" flag in eng builds; setUrl and switchUrl rewrite both this field and the
     * stored flag.
     */
    private boolean serverGkid;
    /**
     * Only a prefix. The stored key is this prefix, an underscore and the user id, so each user
     * gets a separate entry. For user id "42" the key is "pref_key_lane_info_42".
     *
     * Prefix only. saveLaneInfo appends "_" and the user id, so each user keeps a separate lane
     * entry.
     */
    private String KEY_LANE_INFO = "pref_key_lane_info";
    /**
     * Together with serverGkid, this selects the host for the share and changelog URLs. On its
     * own, it switches getBaseUrl over to getDefaultUrl.
     *
     * In the URL getters below, serverGkid is read only when isEng is true; when isEng is false,
     * the production host is returned whatever serverGkid holds.
     */
    private boolean isEng;

    /**
     * Same text as H5_TZY_PARAM. It is static so callers can append it to page URLs without an
     * instance.
     */
    public static String getH5TzyParam() {
        return "app=tzy";
    }

    /**
     * Replaced on every initGkidRetrofit call. retrofitWechat and retrofitGame keep the client
     * that existed when they were built, so after setUrl or switchUrl they still use the previous
     * client until init or initArenaGameRetrofit runs again.
     */
    private OkHttpClient okHttpClient;
    /**
     * Starts null. Every method that calls retrofit.create, including create and
     * getPelveNexService, needs it set first or throws NullPointerException.
     *
     * Must be set before any method here runs. Every request method dereferences it without a
     * check.
     *
     * Every getter and wrapper calls create on this field, so it must be built before any of them
     * is used.
     *
     * Every service in this class except the game one is built from this instance, so it must be
     * set before any getter or wrapper is called.
     */
    private Retrofit retrofit;
    /**
     * In-memory copy of the lane selection. getLaneInfo overwrites it from preferences on each
     * call, setLaneInfo changes only memory, and saveLaneInfo writes it under the current user's
     * key.
     */
    private LaneInfo laneInfo;

    /**
     * Built by init with the WeChat API base and the shared client. Only the two WeChat wrappers
     * use it.
     */
    private Retrofit retrofitWechat;
    /**
     * Null until initArenaGameRetrofit runs. Every RoomService wrapper and getArenaRoomService
     * call create on it, so before then they throw NullPointerException.
     */
    private Retrofit retrofitGame;

    /**
     * Sent as the X-Gkid-flavor header by UserAgentInterceptor. While it is unset, the header
     * carries the text "null", because the value is built with "" + flavor.
     */
    public String flavor;
    /**
     * Creates the singleton lazily with double-checked locking but does not call init, so the
     * first caller must still run init before any request. Later calls also act as the recovery
     * hook: once more than three network failures have piled up, getInstance runs reInit, which
     * rebuilds the client and the Retrofit instances. UserAgentInterceptor and hasJoinedClass call
     * getInstance as well, so that rebuild can start from inside a request.
     */
    public static NetworkApi getInstance() {

        if (instance == null) {
            synchronized (NetworkApi.class) {
                if (instance == null) {
                    instance = new NetworkApi();
                }
            }
        } else {
            // 请求失败超过3次，重新初始化
            if (failCount > 3) {
                // reInit runs on the caller's thread and swaps the client. Requests already in
                // flight finish on the client they started with.
                instance.reInit();
            }
        }

        return instance;
    }

    /**
     * Starts as null, so collectors must treat null as "not loaded yet".
     */
    public final MutableStateFlow<CommonConfig> commonConfig = kotlinx.coroutines.flow.StateFlowKt.MutableStateFlow(null);

    /**
     * Only getCity reads it here. A null value is treated as "no city".
     *
     * The name getters check this field and data.user_info for null but dereference data directly.
     * Whenever this is non-null, its data must be non-null too.
     *
     * Source of getToken; may be null before login or after it is cleared.
     */
    private LoginRsp loginRsp;

    /**
     * 更新Token
     */
    public static void updateToken(String token) {
        // Changes only the static token. loginRsp and the stored JSON keep the previous token, so
        // getToken can differ from what UserAgentInterceptor sends until saveLoginRsp runs.
        NetworkApi.token = token;
    }

    /**
     * Moves the stored start time of a logged request, for example when it is retried later. An
     * unknown requestId is ignored, and any database error is only logged.
     */
    public static void changeRequestStartTime(Long requestId, long retryTime) {
        try {
            NetRequest netRequest = ManagerFactory.getInstance().getNetRequestManager(context).query(requestId);
            if (netRequest == null) {
                return;
            }
            netRequest.setStart_time(retryTime);
            ManagerFactory.getInstance().getNetRequestManager(context).saveOrUpdate(netRequest);
            LogUtils.debug(TAG, "changeRequestStartTime " + new Gson().toJson(netRequest));
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }

    }

    /**
     * Saves a new request row keyed by requestId, holding a fresh upper-case UUID as its request
     * id plus the device udid and the current network type. LogInterceptor calls it only in debug
     * builds and fills the requestName, requestBody and token slots with the URL, the HTTP method
     * and the body's toString. Failures are logged and swallowed, so this logging cannot break the
     * request.
     */
    public static void startRequest(Long requestId, String requestName, String requestBody, String token) {
        try {
            long time = System.currentTimeMillis();
            String udid = getUdid(context);
            String uuid = UUID.randomUUID().toString().toUpperCase();
            LogUtils.debug(TAG, "startRequest " + requestId + ", request_id: " + uuid);
            NetRequest netRequest = new NetRequest(requestId, udid, requestName, 0, requestBody, token, "", time, time, NetworkUtils.getNetworkType(context), false, true, "", uuid);
            ManagerFactory.getInstance().getNetRequestManager(context).save(netRequest);
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }

    }

    /**
     * Marks a logged request as failed. LogInterceptor calls it for non-2xx responses with the
     * HTTP code and body, and for thrown exceptions with code 0, the exception text as the
     * response and the exception class name as the reason. If no row exists for the requestId, for
     * example because startRequest failed, the call is logged and skipped.
     */
    public static void endRequestFail(Long requestId, String response, int code, String responsePs, String responseMsg) {
        try {
            LogUtils.debug(TAG, "endRequestFail " + requestId);
            NetRequest netRequest = ManagerFactory.getInstance().getNetRequestManager(context).query(requestId);
            if (netRequest == null) {
                LogUtils.debug(TAG, "endRequestFail " + requestId + " not found!");
                return;
            }
            LogUtils.debug(TAG, "endRequestFail " + requestId + ", request_id: " + netRequest.getRequest_id());
            netRequest.setParameters(responsePs);
            netRequest.setEnd_time(System.currentTimeMillis());
            netRequest.setResponse_body(response);
            netRequest.setReq_success(false);
            netRequest.setCode(code);
            // Stored as false on both paths, thrown exceptions included. For those, only code 0
            // and the class name in the fail reason tell them apart.
            netRequest.setIs_network_fail(false);
            netRequest.setFail_reason(responseMsg);
            ManagerFactory.getInstance().getNetRequestManager(context).saveOrUpdate(netRequest);
            LogUtils.debug(TAG, "endRequestFail " + requestId + " , " + new Gson().toJson(netRequest));
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }

    }

    /**
     * Marks a logged request as successful. The code is stored as 200 for any 2xx status, and
     * responsePs is the request body text that LogInterceptor passes in. An absent row is skipped
     * silently.
     */
    public static void endRequestSuccess(Long requestId, String response, String responsePs) {
        try {
            LogUtils.debug(TAG, "endRequestSuccess " + requestId);
            NetRequest netRequest = ManagerFactory.getInstance().getNetRequestManager(context).query(requestId);
            if (netRequest == null) {
                return;
            }
            LogUtils.debug(TAG, "endRequestSuccess " + requestId + ", request_id: " + netRequest.getRequest_id());
            netRequest.setParameters(responsePs);
            netRequest.setEnd_time(System.currentTimeMillis());
            netRequest.setResponse_body(response);
            netRequest.setReq_success(true);
            netRequest.setIs_network_fail(false);
            netRequest.setCode(200);
            ManagerFactory.getInstance().getNetRequestManager(context).saveOrUpdate(netRequest);
            LogUtils.debug(TAG, "endRequestSuccess " + new Gson().toJson(netRequest));
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }
    }

    /**
     * Prefers the user-facing text from getNetworkError and falls back to the throwable's own
     * message, which may be null.
     */
    public static String getErrorMessage(Throwable t) {
        String msg = getNetworkError(t);
        if (msg == null) {
            msg = t.getMessage();
        }
        return msg;
    }

    /**
     * Maps a failure to fixed Chinese user messages. An unknown host or refused connection gives a
     * "cannot connect, check the network" text, and a socket timeout gives a "connection timed
     * out" text. An HttpException gives the server's error body, or a "check the network" text
     * when the body is empty or unreadable. Any other throwable returns null; only the throwable's
     * own type is tested, never its cause.
     */
    public static String getNetworkError(Throwable t) {
        String errorMsg = null;
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMsg = "无法连接到服务器，请检查网络连接是否已打开";
        } else if (t instanceof HttpException) {
            try {
                // Any failure while reading the error body is only logged. The empty check below
                // then supplies the fallback text.
                errorMsg = ((HttpException) t).response().errorBody().string();
            } catch (Exception e) {
                LogUtils.debug(TAG, e.toString());
            }
            if (TextUtils.isEmpty(errorMsg)) {
                errorMsg = "请检查网络连接是否正常";
            }
        } else if (t instanceof SocketTimeoutException) {
            errorMsg = "服务器连接超时，请检查网络连接是否正常";
        }
        return errorMsg;
    }

    /**
     * Wraps mapped network errors in a RuntimeException whose message is the user text and whose
     * cause is the caught throwable, so callers can show getMessage directly. Unmapped errors come
     * back unchanged. Once wrapped, the result no longer passes isNetworkException, because that
     * method tests only the outer type.
     */
    public static Throwable getThrowable(Throwable t) {
        Throwable error = t;
        String errorMsg = getNetworkError(t);
        if (errorMsg != null) {
            error = new RuntimeException(errorMsg, t);
            LogUtils.debug(TAG, errorMsg);
        }
        return error;
    }

    /**
     * Returns a device id that stays the same across launches. The first call generates a random
     * upper-case UUID and stores it under "android-udid"; later calls read it back. Clearing app
     * data produces a new id.
     */
    public static String getUdid(Context context) {
        String udid = PrefsUtil.getString(context, "android-udid", null);
        if (udid == null) {
            udid = UUID.randomUUID().toString().toUpperCase();
            // write the udid to shared prefs
            PrefsUtil.putString(context, "android-udid", udid);
        }

        return udid;
    }

    // Rewrites the Cache-Control header of responses
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> rewriteCacheControl(chain);

    /**
     * When isOrder is true, builds a fresh Retrofit on the order host (test or production by
     * isTest) with the current client on every call. When it is false, reuses the main Retrofit.
     * get and post pass their flag straight through.
     */
    private UnityService getUnityService(boolean isOrder) {
        if (isOrder) {
            return new Retrofit.Builder()
                    .baseUrl(isTest() ? BASE_URL_ORDER_TEST : BASE_URL_ORDER)
                    .client(okHttpClient)
                    .addConverterFactory(GsonConverterFactory.create())
                    .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                    .build()
                    .create(UnityService.class);
        } else {
            return retrofit.create(UnityService.class);
        }
    }

    /**
     * Decides the cache policy before the request is sent and checks NetworkUtils.isNetworkConnected(context) again after
     * the response, so the two branches can disagree if connectivity changes mid-request. The
     * original request's cache policy is what gets copied onto the response.
     */
    private static Response rewriteCacheControl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 网络不可用
        if (!NetworkUtils.isNetworkConnected(context)) {
            // FORCE_CACHE makes OkHttp answer only from the disk cache. With nothing cached, it
            // returns a 504 response instead of going to the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            LogUtils.debug(TAG, "no network");
        }

        // This interceptor is registered both as an application interceptor and as a network
        // interceptor, so one call can pass through here twice. The network pass happens only when
        // OkHttp actually contacts the server.
        Response response = chain.proceed(request);

        if (NetworkUtils.isNetworkConnected(context)) {
            // 网络可用
            try {
                // connection() is null in the application-interceptor pass, so the socket is
                // logged only in the network pass.
                if (chain.connection() != null) {
                    Socket socket = chain.connection().socket();
                    LogUtils.debug(TAG, "connection: " + socket.toString());
                }
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }

            // When the request has no directives, toString is empty and the server's own caching
            // headers are kept. Otherwise the request's directives replace the response's
            // Cache-Control, which decides how OkHttp stores the response.
            String cacheControl = request.cacheControl().toString();
            if (TextUtils.isEmpty(cacheControl)) {
                return response;
            }
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
        }
    }

    /**
     * True only when the device reports a connection, at least one 2xx response has been seen, and
     * no network failure has been counted since the last success or reInit. For example, connected
     * with successCount 5 and failCount 1 gives false, and successCount 5 with failCount 0 gives
     * true. Before the first success it is false even on a working connection.
     */
    public static boolean isNetworkAvailable(Context c) {
        boolean networkAvailable = true;
        boolean networkConnected = NetworkUtils.isNetworkConnected(c);
        if (!networkConnected) {
            networkAvailable = false;
        } else {
            if ((successCount <= 0) || failCount != 0) {
                networkAvailable = false;
            }
        }
        return networkAvailable;
    }

    /**
     * Classifies by the throwable's own type only. HttpException also counts, so any non-2xx
     * status that Retrofit raises as an error is treated like a lost connection: the retrying
     * wrappers retry it and it raises failCount. Null gives false.
     */
    public static boolean isNetworkException(Throwable e) {
        if (e  == null) {
            return false;
        }

        boolean networkException = false;
        if (e instanceof TimeoutException
                || e instanceof UnknownHostException
                || e instanceof ConnectException
                || e instanceof SocketTimeoutException
                || e instanceof HttpException
        ) {
            networkException = true;
        }

        return networkException;
    }

    /**
     * Serialises a request body to UTF-8 text for the debug log. A null body gives an empty string
     * and an IOException gives the marker text, so logging never throws.
     */
    private static String bodyToString(final RequestBody requestBody) {
        try {
            final Buffer buffer = new Buffer();
            if (requestBody != null) {
                requestBody.writeTo(buffer);
                return buffer.readUtf8();
            }
            else {
                return "";
            }
        }
        catch (final IOException e) {
            return "did not work";
        }
    }

    /**
     * Retry test for presignVideo: network-type errors are retried after the thread blocks for
     * 2000 ms.
     */
    private boolean isPresignRetryable(Throwable throwable) throws Exception {
        return retryPredicate(throwable, 2000);
    }

    /**
     * Same rule and 2000 ms delay as isPresignRetryable.
     */
    private boolean isUploadRetryable(Throwable throwable) throws Exception {
        return retryPredicate(throwable, 2000);
    }

    /**
     * Game-server call. It is built from retrofitGame, so initArenaGameRetrofit must have run, and
     * g_server goes in as the server path. The request always reports success through
     * AlignSuccessReq(true).
     */
    public Observable<AlignSuccessRsp> alignSuccess() {

        return getRetrofitGame().create(RoomService.class)
                .alignSuccess(g_server, new AlignSuccessReq(true))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<AlignSuccessRsp>());
    }

    public Observable<CoursePlanApplyRsp> applyCoursePlan(CoursePlanApplyReq request) {
        return retrofit.create(GSportService.class)
                .applyCoursePlan(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<CoursePlanApplyRsp>());
    }

    public Observable<ArenaCustomCompetitionsRsp> arenaCustomCompetitionList(int pageIndex, int pageSize) {
        return retrofit.create(GSportService.class)
                .arenaCustomCompetitionsList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaCustomCompetitionsRsp>());
    }

    public Observable<ArenaBroadcastDanceRsp> arenaBroadcastDance() {
        return retrofit.create(GSportService.class)
                .arenaBroadcastDance()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaBroadcastDanceRsp>());
    }

    public Observable<ArenaBroadcastRealtimeRsp> arenaBroadcastRealtime() {
        return retrofit.create(GSportService.class)
                .arenaBroadcastRealtime()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaBroadcastRealtimeRsp>());
    }


    public Observable<ArenaDetailRealtimeRsp> arenaDetailRealtime() {
        // Sends fixed values ("official", "realtime", an empty string and "rule"), so every call
        // asks for the same view and callers cannot vary it.
        return retrofit.create(GSportService.class)
                .arenaDetailRealtime("official", "realtime", "", "rule")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaDetailRealtimeRsp>());
    }

    public Observable<BaseResponse<DoubleMatch>> arenaDoubleMatch() {
        return retrofit.create(GSportService.class)
                .arenaDoubleMatch()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<DoubleMatch>>());
    }

    public Observable<ArenaDetailRsp> arenaDetail(String id, String stat_date) {
        return retrofit.create(GSportService.class)
                .arenaDetail(id, stat_date)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaDetailRsp>());
    }

    /**
     * Retries at most twice, three attempts in all, and only for network-type errors. Each retry
     * first sleeps 1000 ms inside retryPredicate on the io thread, so three connection failures
     * take at least two seconds. Only the last failure reaches ExceptionHandleFunction, so
     * failCount rises once.
     */
    public Observable<ArenaFinalScoreRsp> arenaFinalScore(ArenaFinalScoreReq arenaFinalScoreReq) {
        return retrofit.create(GSportService.class)
                .arenaFinalScore(arenaFinalScoreReq)
                .subscribeOn(Schedulers.io())
                .retry(2, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        return retryPredicate(throwable, 1000);
                    }
                })
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaFinalScoreRsp>());
    }

    /**
     * Same retry rule as arenaFinalScore: at most two extra attempts, each after a 1000 ms sleep,
     * and only for network-type errors.
     */
    public Observable<ArenaFinalScoreRsp> arenaFinalScoreMulti( ArenaScoreMultiReq arenaFinalScoreReq) {
        return retrofit.create(GSportService.class)
                .arenaFinalScoreMulti(arenaFinalScoreReq)
                .subscribeOn(Schedulers.io())
                .retry(2, new Predicate<Throwable>() {
                    @Override
                    public boolean test(Throwable throwable) throws Exception {
                        return retryPredicate(throwable, 1000);
                    }
                })
                .onErrorResumeNext(new ExceptionHandleFunction<ArenaFinalScoreRsp>());
    }

    public Observable<AiDataUploadRsp> aiDataUpload(AiDataUploadReq data) {
        return retrofit.create(UserService.class).aiDataUpload(data).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<AiDataUploadRsp>());
    }

    public Observable<SchoolAddRsp> addSchool(SchoolAddReq request) {
        return retrofit.create(GSportService.class)
                .addSchool(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<SchoolAddRsp>());
    }

    /**
     * The client and its Cache object are not rebuilt; only the files under the cache folder go.
     */
    public void clearCache() {
        // Recursively deletes the "HttpCache" folder of the internal cache dir, using the static
        // context, which must be set first.
        AppFileUtils.deleteRecursively(new File(context.getCacheDir(), "HttpCache").getAbsolutePath());
    }

    public Observable<ClsEnterRsp> enterClass(ClsJoinInfoReq req) {
        return retrofit.create(GSportService.class).enterClass(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ClsEnterRsp>());
    }

    public Observable<ClsExitRsp> exitSchoolCls(ClsExitReq req) {
        return retrofit.create(UserService.class).exitSchoolCls(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ClsExitRsp>());
    }

    public Observable<BaseRsp> closeHomePlan(PlanCloseReq req) {
        return retrofit.create(GSportService.class).closeHomePlan(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BaseRsp> createSchedule(ScheduleCreateReq req) {
        return retrofit.create(UserService.class).createSchedule(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BaseRsp> deleteDrillVideo(String videoId, boolean isLive) {
        return retrofit.create(UserService.class).deleteDrillVideo(videoId, isLive)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    /**
     * The token checked is the static one that UserAgentInterceptor attaches at send time, not the
     * value held in loginRsp.
     */
    public Observable<BaseRsp> checkTokenExpire() {
        return retrofit.create(UserService.class).checkTokenExpire()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BaseRsp> checkSensitiveWord(String msg) {
        return retrofit.create(UserService.class).checkSensitiveWord(msg)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BaseRsp> examApplicant(DanExamApplicant req) {
        return retrofit.create(GSportService.class).examApplicant(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<ShortUrlRsp> createShortUrl(ShortUrlReq req) {
        return retrofit.create(UserService.class).createShortUrl(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ShortUrlRsp>());
    }

    /**
     * The empty diamond lets the compiler infer BaseResponse<Object> for the error handler from
     * the return type.
     */
    public Observable<BaseResponse<Object>> confirmCurrentPhone(LoginReq req) {
        return retrofit.create(UserService.class).confirmCurrentPhone(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ChallengeCheckRsp> challengeCheck(String module) {
        return retrofit.create(UserService.class).challengeCheck(module)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ChallengeCheckRsp>());
    }

    public Observable<ActivityConfigRsp> getActivityConfig(String configId) {
        return retrofit.create(GSportService.class).getActivityConfig(configId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ActivityConfigRsp>());
    }

    /**
     * Like every RoomService call, this needs initArenaGameRetrofit first and sends the g_server
     * path segment.
     */
    public Observable<GameStartRsp> gameStart() {
        return getRetrofitGame().create(RoomService.class).gameStart(g_server)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<GameStartRsp>());
    }

    public Observable<GameUpdateRsp> gameUpdate(GameUpdateReq req) {
        return getRetrofitGame().create(RoomService.class).gameUpdate(g_server, req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<GameUpdateRsp>());
    }

    public Observable<GameEndRsp> gameEnd(GameEndReq req) {
        return getRetrofitGame().create(RoomService.class).gameEnd(g_server, req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<GameEndRsp>());
    }

    public Observable<BaseResponse<ClsActivity>> getActivityComments(int gender, int type, String configId) {
        return retrofit.create(UserService.class).getActivityComments(gender, type, configId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse<ClsActivity>>());
    }

    public Observable<BaseResponse> deleteActivityComment(ClsDeleteCommentReq req) {
        return retrofit.create(UserService.class).deleteActivityComment(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse>());
    }

    public Observable<CheckPasswordExpireRsp> checkPwdExpire() {
        return retrofit.create(UserService.class).checkPasswordExpire()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<CheckPasswordExpireRsp>());
    }

    public Observable<BaseRsp> exitSchool() {
        return retrofit.create(UserService.class).exitSchool()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    /**
     * Returns the new LoginRsp without storing it. bindPhone and bind_wechat behave the same way:
     * the token and cached user change only after the caller passes the result to saveLoginRsp.
     */
    public Observable<LoginRsp> changePhone(ChangePhoneReq req) {
        return retrofit.create(UserService.class).changePhone(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    public Observable<UserVideoFavRsp> favVideos(int page, int pageSize) {
        return retrofit.create(UserService.class).favVideos(page, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<UserVideoFavRsp>());
    }

    public Observable<UserFavRsp> favStatus(String module) {
        return retrofit.create(UserService.class).favStatus(module)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public Observable<UserFavRsp> fav(FavReq req) {
        return retrofit.create(UserService.class).fav(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public Observable<UserFavRsp> favCancel(FavCancelReq req) {
        return retrofit.create(UserService.class).favCancel(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<UserFavRsp>());
    }

    public Observable<EnterLiveRsp> enterLive(EnterLiveReq req) {
        return retrofit.create(LiveService.class).enterLive(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<EnterLiveRsp>());
    }

    public Observable<EnterLiveRsp> exitLive(EnterLiveReq req) {
        return retrofit.create(LiveService.class).exitLive(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<EnterLiveRsp>());
    }

    public Observable<CourseDetailRsp> courseDetail(String id) {
        // The second argument is the fixed string "1", which getLiveCourseDetail,
        // liveCoursesSchedule, liveCourseReplay and myAppoints also pass; callers cannot change
        // it.
        return retrofit.create(LiveService.class).courseDetail(id, "1")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<CourseDetailRsp>());
    }

    public Observable<LoginRsp> bindPhone(LoginReq req) {
        return retrofit.create(UserService.class).bindPhone(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    public Observable<DeleteAccountRsp> deleteAccount() {
        return retrofit.create(UserService.class).deleteAccount()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<DeleteAccountRsp>());
    }

    public Observable<LoginRsp> bind_wechat(LoginWxReq req) {
        return retrofit.create(UserService.class).bind_wechat(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<LoginRsp>());
    }

    /**
     * Returns the raw ResponseBody, so the caller must read or close it.
     */
    public Observable<ResponseBody> bind_push_cid(CIdReq req) {
        return retrofit.create(UserService.class).bind_push_cid(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    /**
     * Returns the whole retrofit2.Response, so callers see status code and headers. With this
     * return type Retrofit does not raise HttpException for non-2xx replies, and
     * ExceptionHandleFunction only sees transport errors.
     */
    public Observable<retrofit2.Response<ResponseBody>> get(boolean isOssService, String path) {
        return getUnityService(isOssService).get(path).subscribeOn(Schedulers.io()).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BingoIncreaseCardRsp> bingoIncreaseCard() {
        return retrofit.create(GSportService.class).bingoIncreaseCard().subscribeOn(Schedulers.io()).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ResponseBody> deleteCount() {
        return retrofit.create(DebugService.class).deleteCount()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    /**
     * Builds an object key of the form tag/date/filename, where the date is formatted as yyyyMMdd
     * from the device clock, time zone and default locale. For uploadTag "video" and filename
     * "a.mp4" the result is "video/", the eight-digit date, "/" and "a.mp4". Neither part is
     * checked for slashes or emptiness.
     */
    public String buildPresignFilename(String uploadTag, String filename) {
        DateFormat sdf = new SimpleDateFormat("yyyyMMdd");
        StringBuilder sb = (new StringBuilder(uploadTag).append("/")).append(sdf.format(new Date())).append("/").append(filename);
        return sb.toString();
    }

    public Observable<BingoUpgradeRsp> bingoUpgrade(BingoUpgradeReq req) {
        return retrofit.create(GSportService.class).bingoUpgrade(req).subscribeOn(Schedulers.io()).onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Keeps the debug request table small. It counts the rows first, so a database error is only
     * logged and the table is left as it is.
     */
    public void clearApiLog() {
        try {
            long count = ManagerFactory.getInstance().getNetRequestManager(context).queryBuilder().count();
            LogUtils.debug("NetworkApi", "clearApiLog() called count = " + count);
            // The stored request log is wiped once it holds 100 entries or more
            if (count >= 100L) {
                ManagerFactory.getInstance().getNetRequestManager(context).deleteAll();
            }
        } catch (Exception e) {
            LogUtils.exception("NetworkApi", e);
        }
    }

    public Observable<BaseRsp> createPlanSchedule(PlanCreateReq req) {
        return retrofit.create(GSportService.class).createPlanSchedule(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<PlanUpdateRsp> createPlanScheduleV2(PlanCreateReq req) {
        return retrofit.create(GSportService.class).createPlanScheduleV2(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<PlanUpdateRsp>());
    }

    public Observable<BodyBmiComputeRsp> computeBmi(BodyBmiComputeReq req) {
        return retrofit.create(GSportService.class).computeBmi(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BodyBmiComputeRsp>());
    }

    public Observable<ArenaMatchesRsp> arenaMatches(String userId, String matchId, int page) {
        return retrofit.create(GSportService.class).arenaMatches(userId, matchId, page)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchesRsp>());
    }

    public Observable<ArenaMatchNewsRsp> arenaMatchNews( ) {
        // Asks for the fixed "official" feed, as arenaUserPlaying does.
        return retrofit.create(GSportService.class).arenaMatchNews("official")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchNewsRsp>());
    }

    public Observable<ArenaGamesRsp> arenaGames(String type) {
        return retrofit.create(GSportService.class).arenaGames(type)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaGamesRsp>());
    }

    public Observable<ArenaUsersPlayingRsp> arenaUserPlaying() {
        return retrofit.create(GSportService.class).arenaUserPlaying("official")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaUsersPlayingRsp>());
    }

    public Observable<ArenaMatchResultRsp> arenaMatchResult(String userId, String matchId, int page) {
        return retrofit.create(GSportService.class).arenaMatchResult(userId, matchId, page)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaMatchResultRsp>());
    }

    public Observable<ArenaUserDataRsp> arenaUserData(String userId) {
        return retrofit.create(GSportService.class).arenaUserData(userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaUserDataRsp>());
    }

    public Observable<ArenaRecordsRsp> arenaRecords(int page, int pageSize, String matchId) {
        return retrofit.create(GSportService.class).arenaGameRecords(page, pageSize, matchId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ArenaRecordsRsp>());
    }

    public Observable<BaseResponse<Object>> confirmUploadCheatData(CompetitionCheatUploadReq req) {
        return retrofit.create(GSportService.class).confirmUploadCheatData(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<BaseResponse<Object>>());
    }

    public Observable<BaseResponse<Unit>> changeTeamAdminVice(ClubViceChangeReq req) {
        return retrofit.create(ClubService.class).appointVice(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<Unit>> cancelTeamVice(ClubViceChangeReq req) {
        return retrofit.create(ClubService.class).cancelVice(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<Unit>> canChangeSchool() {
        return retrofit.create(UserService.class).canChangeSchool()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<Unit>> changeTeamAdmin(ClubAdminChangeReq req) {
        return retrofit.create(ClubService.class).changeTeamAdmin(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<ClubAdminItemInfo>>> fetchTeamMemberList(String teamId, int pageNum, int pageSize) {
        return retrofit.create(ClubService.class).fetchTeamMemberList(teamId, pageNum, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<Unit>> deleteInviteMsg(ClubDeleteInviteMsgReq req) {
        return retrofit.create(ClubService.class).deleteInviteMsg(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<>());
    }

    public Observable<ClubTaskCreateRsp> createClubTask(ClubTaskCreateReq req) {
        return retrofit.create(ClubService.class).createTask(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ClubTaskCreateRsp>());
    }

    public Observable<ClubFoundRsp> createClub(ClubFoundReq req) {
        return retrofit.create(ClubService.class).createClub(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<ClubFoundRsp>());
    }

    public Observable<EventTrackRsp> eventTrack(EventTrackReq req) {
        return retrofit.create(GkidsService.class).eventTrack(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<EventTrackRsp>());
    }

    public Observable<DanceIntroRsp> danceIntro(String danceId, String lang) {
        return retrofit.create(GSportService.class).danceIntro(danceId, lang)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext( new ExceptionHandleFunction<DanceIntroRsp>());
    }

    /**
     * On every call, builds a separate Retrofit for another host on the current okHttpClient with
     * fresh Gson and RxJava2 factories. The result is a bare proxy with no io scheduler and no
     * ExceptionHandleFunction, and a later initGkidRetrofit does not affect it.
     */
    public <T> T buildService(String baseUrl, Class<T> serviceClass) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build().create(serviceClass);
    }

    /**
     * Bare proxy on the main Retrofit, for service interfaces that have no wrapper here.
     */
    public <T> T create(Class<T> serviceClass) {
        return retrofit.create(serviceClass);
    }

    /**
     * Same builder as buildService, but returns the Retrofit itself so callers can create several
     * services on one host. A base URL that has a path must end in "/", or Retrofit throws
     * IllegalArgumentException.
     */
    public Retrofit createRetrofit(String baseUrl) {
        return new Retrofit.Builder().baseUrl(baseUrl).client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create()).build();
    }

    public PelveNexService getPelveNexService() {
        return retrofit.create(PelveNexService.class);
    }

    //////////////////////////////////////////////////   支付宝   //////////////////////////////////////////////////

    /**
     * 下单,创建交易
     */
    public Observable<OrderAlipayResp> getAliPayOrder(PaymentReq req) {
        // Uses the raw ExceptionHandleFunction type, so the element type is checked only through
        // an unchecked conversion; the behaviour is the same as the typed form.
        return retrofit.create(Payment.class)
                .alipayOrder(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 支付成功,异步通知结果
     */
    public Observable<NotifyAlipayResp> getAliPayNotify(NotifyAlipayReq req) {
        return retrofit.create(Payment.class)
                .alipayNotify(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 获取阿里token
    public Observable<BaseResponse<AliSpeechToken>> getAliSpeechToken() {
        // Goes through the main Retrofit's UnityService rather than through getUnityService, so it
        // never targets the order host.
        return retrofit.create(UnityService.class)
                .getAliSpeechToken()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ScheduleAllInfo> getAllScheduleInfo() {
        return retrofit.create(UserService.class).getAllScheduleInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 课堂信息
    public Observable<ClsInfoRsp> getClsInfo() {
        // This no-argument overload reads class info from UserService. The paged getClsInfo(int,
        // int) uses GSportService and returns a different type.
        return retrofit.create(UserService.class).getClassInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClassTalkEnter> getClsEnterInfo() {
        return retrofit.create(UserService.class).getClassEnterInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Returns the raw service. Calls made through it get neither the Schedulers.io() subscribeOn nor
     * ExceptionHandleFunction, unlike getClubList and the other wrappers, so the caller must add
     * both.
     */
    public ClubService getClubService() {
        return retrofit.create(ClubService.class);
    }

    public Observable<ClubListRsp> getClubList() {
        return retrofit.create(ClubService.class).getClubList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BaseResponse<ClubInfoBean>> getClubInfoById(String id) {
        return retrofit.create(ClubService.class).getClubInfoById(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClubDetailInfoRsp> getClubInfoByKey(String key) {
        return retrofit.create(ClubService.class).getClubInfoByKey(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    //群今日任务
    public Observable<ClubTodayTaskRsp> getClubTodayTasks(String key) {
        return retrofit.create(ClubService.class).getTodayTasks(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 群任务配置列表
    public Observable<BaseResponse<List<PlanTaskConfigItem>>> getClubTaskConf(){
        return retrofit.create(ClubService.class).getTaskConf()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BaseResponse<List<InviteUserInfo>>> getClassmateList(String key, int page, int page_size) {
        return retrofit.create(ClubService.class).getClassmateList(key, page, page_size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 获取班级成员信息
    public Observable<ClsMemberListRsp> getClsMemberList() {
        return retrofit.create(UserService.class).getClsMemberList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ObneTiaDetailRsp> getObneTiaDetail() {
        return retrofit.create(GSportService.class).getObneTiaDetail()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public ObneTiaService getObneTiaService() {
        return retrofit.create(ObneTiaService.class);
    }

    public Observable<ObneTiaItemRsp> getObneTiaItemDetail(String key) {
        return retrofit.create(GSportService.class).getObneTiaItemDetail(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsStatusRsp> getClsStatus(Map<String, Integer> params) {
        return retrofit.create(GSportService.class).getClsStatus(params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsPlayCardsRsp> getClsPlayCardsAbstract() {
        return retrofit.create(UserService.class).getClsPlayCardsAbstract()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BlackBoardAbstractRsp> getClsBlackboardAbstract() {
        return retrofit.create(UserService.class).getClsBlackboardAbstract()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsPkPlayDetailsRsp> getClsPkPlayDetails() {
        return retrofit.create(UserService.class).getClsPkPlayDetails()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsHatPlayDetailsRsp> getClsHatPlayDetails() {
        return retrofit.create(UserService.class).getClsHatPlayDetails()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsHomeworkStatusRsp> getClsHomeworkStatus() {
        return retrofit.create(UserService.class).getClsHomeworkStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BlackBoardDetailsRsp> getClsBlackBoardDetails() {
        return retrofit.create(UserService.class).getClsBlackBoardDetails()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsMemberRsp> getClsMembers() {
        return retrofit.create(UserService.class).getClsMembers()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsLadderRankRsp> getClsLadderRanks() {
        return retrofit.create(UserService.class).getClsLadderRanks()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BestPlayRsp> getBestPlayInfo() {
        return retrofit.create(UserService.class)
                .getBestPlayInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChallengeDataRsp> getChallengeData(String key) {
        return retrofit.create(UserService.class)
                .getChallengeData(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * UserService variant. getChallengeRandomInfo calls a method of the same name on
     * GSportService, so the two reach different endpoints with the same key.
     */
    public Observable<ChallengeDataRsp> getChallengeInfo(String key) {
        return retrofit.create(UserService.class)
                .getChallengeInfo(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChallengeMultiPkSettingRsp> getChallengeMultiPkSetting(String type) {
        return retrofit.create(GSportService.class).getChallengeMultiPkSetting(type)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsRecordStatusRsp> getClsRecordStatus(String key) {
        return retrofit.create(UserService.class)
                .getClsRecordStatus(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChampionIntroRsp> getChampionIntros(String key) {
        return retrofit.create(HomeService.class)
                .getChampionIntros(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 体质报告
    public Observable<BaseResponse<BodyCloudTestCheckRsp>> getCloudTestReport(int testId) {
        return retrofit.create(GSportService.class).getCloudTestReport(testId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChallengeClsMatesRsp> getChallengeClsMates(int type, String testId) {
        return retrofit.create(GSportService.class)
                .getChallengeClsMates(type, testId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BestRecordsRsp> getBestRecords() {
        return retrofit.create(GSportService.class)
                .getBestRecords()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BingoDataRsp> getBingoData(String key) {
        return retrofit.create(GSportService.class)
                .getBingoData(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChallengeUserStatusRsp> getChallengeUserStatus() {
        return retrofit.create(GSportService.class)
                .getChallengeUserStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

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
     * The only raw service getter built on retrofitGame rather than the main Retrofit. It fails
     * before initArenaGameRetrofit in the same way as the room calls.
     */
    public ArenaRoomService getArenaRoomService() {
        return getRetrofitGame().create(ArenaRoomService.class);
    }

    public ClazzService getClazzService() {
        return retrofit.create(ClazzService.class);
    }

    public Observable<ChallengeDrillsRsp> getChallengeDrills() {
        return retrofit.create(GSportService.class)
                .getChallengeDrills()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ChallengeDataRsp> getChallengeRandomInfo(String key) {
        return retrofit.create(GSportService.class)
                .getChallengeInfo(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsLatestNewsRsp> getClsLatestNews() {
        return retrofit.create(UserService.class)
                .getClsLatestNews()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsBestRecordRsp> getClsBestRecords(String id) {
        return retrofit.create(UserService.class).getClsBestRecord(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsMateInfoRsp> getClsMateInfo(String id) {
        return retrofit.create(UserService.class)
                .getClsMateInfo(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsMateAchieveRsp> getClsMateAchieves(String id) {
        return retrofit.create(UserService.class)
                .getClsMateAchieves(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsDayActiveRsp> getClsDayActives() {
        return retrofit.create(UserService.class)
                .getClsDayActives()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsLadderRankRsp> getClsLadderRanksV2() {
        return retrofit.create(UserService.class)
                .getClsLadderRanksV2()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsNewsRsp> getClsNews(int page, int pageSize) {
        return retrofit.create(UserService.class)
                .getClsNews(page, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<ClsRecordRsp> getClsRecordWall() {
        return retrofit.create(UserService.class)
                .getRecordWall()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<HonorListRsp> getClsMateHonors(int page, int pageSize, String gradeClsNo) {
        return retrofit.create(UserService.class)
                .getClsMateHonors(page, pageSize, gradeClsNo)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 排行榜
    public Observable<CZRankingRsp> getCZRankList(String pk_type, String range, Map<String, Integer> rankParams, String city) {
        return retrofit.create(GSportService.class).getCZRankList(pk_type, range, rankParams, city)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    // 用户设置
    public Observable<CZUserSettingsRsp> getCZUserSettings(){
        return retrofit.create(GSportService.class).getCZUserSettings()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * Copies the field to a local before checking it, so the check and the read see the same
     * object. Returns "" when nobody is logged in or no school info is set.
     */
    public String getCity() {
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
     * isTest selects the test host, otherwise production. getBindPhoneUrl, getForgetPasswordUrl
     * and getH5BraveVikBaseUrl use the same two-way choice.
     */
    public String getAlterPasswordUrl() {
        String alterPasswordUrl = isTest()
                ? "https://www-test.app-site.example/" + "apph5/#/password-modify"
                : "https://www.app-site.example/" + "apph5/#/password-modify";
        return alterPasswordUrl;
    }

    public String getBindPhoneUrl() {
        String alterPasswordUrl = isTest()
                ? "https://www-test.app-site.example/" + "apph5/#/account-bind"
                : "https://www.app-site.example/" + "apph5/#/account-bind";
        return alterPasswordUrl;
    }

    public Observable<BaseResponse<CZRankingRsp.BlacklistStatusBean>> getBlackListStatus() {
        return retrofit.create(UserService.class)
                .getBlackListStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<AppConfigRsp> getAppConfig(String key) {
        return retrofit.create(GSportService.class).getAppConfig(key)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<CourseAssistQrCodeRsp> getAssistQrCode(String teamId) {
        return retrofit.create(GSportService.class).getAssistQrCode(teamId)
                .subscribeOn(Schedulers.io())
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
     * Returns a changelog page only when AppUtils.tagName starts with the given version, and null
     * otherwise, so callers must null-check. With tagName "2.3.1", "2.3" matches and "2.4" does
     * not; an empty version always matches. The host follows the isTest rule: the test site only
     * in eng builds where serverGkid is false.
     */
    public String getAppNewFeatureUrl(String currentClsNum) {
        String url = null;
        if (AppUtils.tagName.startsWith(currentClsNum)) {
            url = MathUtils.concat("app/changelog/?version=v", currentClsNum);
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
    public Observable<AppResourceRsp> getAppResource(String currentClsNum) {
        return retrofit.create(GSportService.class).getAppResource(currentClsNum)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * The team id is joined without URL encoding, so it must already be safe in a query string.
     * The host follows the isTest rule.
     */
    public String getClubShareUrl(String teamId) {
        String url = MathUtils.concat("app/team/join?team_id=", teamId);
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
     * Eng builds return the stored default URL from getDefaultUrl; other builds return a fixed
     * production host. clearCache(String, String) builds its cache keys from this value.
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

    /**
     * Same host rule as isTest: the test portal only in eng builds pointed at a non-production
     * server.
     */
    public String getCoachUrl() {
        if (!isEng) {
            return "https://www.coach-portal.example/apps/agency/#/";
        }
        return serverGkid ? "https://www.coach-portal.example/apps/agency/#/" :
                "https://www-test.coach-portal.example/apps/agency/#/";
    }

    public Observable<BaseResponse<CombatBestScore>> getCombatBestScore(String courseId) {
        return retrofit.create(GSportService.class)
                .getCombatBestScore(courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<CombatDrillCategory>>> getCombatDrillCategory() {
        return retrofit.create(GSportService.class)
                .getCombatDrillCategory()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<CombatStatistic>> getCombatStatistics() {
        return retrofit.create(GSportService.class)
                .getCombatStatistics()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CompInfoRsp> getCompInfo(String compId) {
        return retrofit.create(GSportService.class)
                .getCompInfo(compId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CompListRsp> getCompList(int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCompList(offset, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CompRankRsp> getCompRank(String compId) {
        return retrofit.create(GSportService.class)
                .getCompRank(compId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getCompetitionHost() {
        // A server typed in by hand (setUrl) serves the competition calls too, as it does the teacher-manager ones.
        if (customUrl != null) return customUrl;
        return isTest() ? "https://shs2-api-test.sports-data.example/" : "https://shs2-api.sports-data.example/";
    }

    /**
     * Built on getCompetitionHost, so an address from setUrl wins over the test or production
     * choice. The authorization interceptor is added after the shared client's own interceptors,
     * as the three-argument buildService does.
     */
    public CompetitionParticipantService getCompetitionParticipantService(String token) {
        return buildService(getCompetitionHost(), CompetitionParticipantService.class, new CompetitionAuthorizationInterceptor(token));
    }

    public Observable<RecordListRsp> getCompetitionRecords(String compId, int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCompetitionRecords(compId, offset, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * token is passed as both the first and the fourth argument of the service call.
     */
    public Observable<Config> getConfig(String token, int effectiveTime, String lang, String userIds) {
        return retrofit.create(UserService.class)
                .getConfig(token, effectiveTime, lang, token, userIds)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseListRsp> getCourseByTag(String tag, int offset, int count) {
        return retrofit.create(GSportService.class)
                .getCourseByTag(tag, offset, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseIntroRsp> getCourseIntro(String courseId) {
        return retrofit.create(HomeService.class)
                .getCourseIntro(courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseListRsp> getCourseList(int offset, int count) {
        return retrofit.create(HomeService.class)
                .getCourseList(offset, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CoursePlanReportRsp> getCoursePlanReport(CoursePlanReportReq coursePlanReportReq) {
        return retrofit.create(GSportService.class)
                .getCoursePlanReport(coursePlanReportReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CoursePlanStatusRsp> getCoursePlanStatus(String coursePlanId) {
        return retrofit.create(GSportService.class)
                .getCoursePlanStatus(coursePlanId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CoursePlansRsp> getCoursePlans() {
        return retrofit.create(HomeService.class)
                .getCoursePlans()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CoursePlayingRsp> getCoursePlayInfo(String courseId) {
        return retrofit.create(HomeService.class)
                .getCoursePlayInfo(courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseRecDrillRsp> getCourseRecDrills() {
        return retrofit.create(HomeService.class)
                .getCourseRecDrills()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseReportRsp> getCourseReport(String coursePlandId, String start, String end, Integer timezone) {
        return retrofit.create(GSportService.class)
                .getCourseReport(coursePlandId, start, end, timezone)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseReportDetailRsp> getCourseReportDetail(String coursePlanId) {
        return retrofit.create(GSportService.class)
                .getCourseReportDetail(coursePlanId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<CourseResourceBean>>> getCourseResources(String courseId) {
        return retrofit.create(LiveService.class)
                .courseResource(courseId)
                .subscribeOn(Schedulers.io())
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

    public Observable<CourseShareRsp> getCourseShareInfo(String courseId) {
        return retrofit.create(HomeService.class)
                .getCourseShareInfo(courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CourseTagRsp> getCourseTags() {
        return retrofit.create(GSportService.class)
                .getCourseTags()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<CurrentDayPlan>> getCurrentDayPlan() {
        return getPlansService().getCurrentDayPlan()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getDanCertUrl() {
        String danCertHost = "https://www.main-site.example/";
        // only the English build against a non-production server uses the test host
        if (isEng && !serverGkid) {
            danCertHost = "https://www-test.main-site.example/";
        }
        return danCertHost + "app/img?cfg=8f9f25fa-40ce-48aa-aed2-6cb902ef6f96.json";
    }

    public Observable<DanDrillInfoRsp> getDanDrillInfo(String danId) {
        return retrofit.create(GSportService.class)
                .getDanDrillInfo(danId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DanExamDetailRsp> getDanExamDetails(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamDetails(orderId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DanExamOrderRsp> getDanExamOrderDetail(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamOrderDetail(orderId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DanExamResultRsp> getDanExamResult(String orderId) {
        return retrofit.create(GSportService.class)
                .getDanExamResult(orderId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DanceService getDanceService() {
        return retrofit.create(DanceService.class);
    }

    public Observable<BaseResponse<DaySportTargetInfo>> getDaySportTargetInfo() {
        return retrofit.create(GSportService.class)
                .getDaySportTargetInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Falls back to a fixed production API host when no "defaultUrl" has been stored; setUrl and
     * switchUrl write that key.
     */
    public String getDefaultUrl(Context context) {
        return PrefsUtil.get(context, "defaultUrl", "https://api.main-site.example/");
    }

    public Observable<DrillBestScoreRsp> getDrillBestScore(String drillId) {
        return retrofit.create(GSportService.class)
                .getDrillBestScore(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillCompleteDetailRsp> getDrillCompeteDetail(String inviteId, String groupChallengeId, String drillId) {
        return retrofit.create(ClubService.class)
                .getDrillCompeteDetail(inviteId, groupChallengeId, drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillDetailRsp> getDrillDetail(String drillId) {
        return retrofit.create(HomeService.class)
                .getDrillDetail(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillDetailRsp> getDrillDetailV2(String drillId, boolean isConfused) {
        return retrofit.create(HomeService.class)
                .getDrillDetailV2(drillId, isConfused)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillDetailRspV3> getDrillDetailV3(String drillId, boolean isCollective) {
        return retrofit.create(HomeService.class)
                .getDrillDetailV3(drillId, isCollective)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<DrillEndRecommends>> getDrillEndRecommends(String drillRecordId, int count) {
        return retrofit.create(GSportService.class)
                .getDrillEndRecommends(drillRecordId, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillIntroRsp> getDrillIntro(String drillId) {
        return retrofit.create(HomeService.class)
                .getDrillIntro(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillListRsp> getDrillList(int offset, int count) {
        return retrofit.create(HomeService.class)
                .getDrillList(offset, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillRankListRsp> getDrillRankList(String drillId, int limit) {
        return retrofit.create(GSportService.class)
                .getDrillRankList(drillId, limit)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillRecordStatsRsp> getDrillRecordStats() {
        return retrofit.create(GSportService.class)
                .getDrillRecordStats()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillReportInfoRsp> getDrillReportInfo(String drillId) {
        return retrofit.create(UserService.class)
                .getDrillReportInfo(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DrillService getDrillService() {
        return retrofit.create(DrillService.class);
    }

    public Observable<EntranceExamInfoRsp> getEntranceExamInfo() {
        return retrofit.create(GSportService.class)
                .getEntranceExamInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Prefixes the path with the production site, or with the test site when isTest holds.
     * urlString should not start with "/", because the host already ends in one.
     */
    public String getEnvironmentUrl(String urlString) {
        String preUrl = isEng
                ? (serverGkid ? "https://www.main-site.example/" : "https://www-test.main-site.example/")
                : "https://www.main-site.example/";
        return preUrl + urlString;
    }

    public Observable<FameHistoryRsp> getFameApplyHistory() {
        return retrofit.create(GSportService.class)
                .getFameApplyHistory()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<FameInfoRsp> getFameInfo() {
        return retrofit.create(GSportService.class)
                .getFameInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<FameListRsp> getFameList(FameListReq fameListReq) {
        return retrofit.create(GSportService.class)
                .getFameList(fameListReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<FeatureRsp> getFeature(FeatureReq featureReq) {
        return retrofit.create(GkidsService.class)
                .getFeature(featureReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<FestivalConfigRsp> getFestivalConfig() {
        return retrofit.create(GSportService.class)
                .getFestivalConfig()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ResponseBody> getFile(String token) {
        return retrofit.create(GkidsService.class)
                .getFile(token)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public FitcatService getFitcatService() {
        return retrofit.create(FitcatService.class);
    }

    public Observable<FitcatTodayCalorieRsp> getFitcatTotayCalorie() {
        return getFitcatService().getFitcatTotayCalorie()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getForgetPasswordUrl() {
        String host = isTest() ? "https://www-test.main-site.example/" : "https://www.main-site.example/";
        return host + "apph5/#/password-modify?v=1";
    }

    /**
     * Zero-pads the user number to ten digits, so 42 becomes "0000000042", and Locale.CHINA keeps
     * ASCII digits. A number longer than ten digits is printed in full. Returns "" when logged
     * out.
     */
    public String getFormatUserNo() {
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return String.format(Locale.CHINA, "%010d", loginRsp.getUser().getUser_info().getUser_no());
        }
        return "";
    }

    public Observable<BaseResponse<List<InviteUserInfo>>> getFriendList(String drillId, int page, int pageSize) {
        return retrofit.create(ClubService.class)
                .getFriendList(drillId, page, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<FriendsMsgUnreadStatus> getFriendMsgUnreadStatus() {
        return retrofit.create(UserService.class)
                .getFriendsMsgUnreadStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public FriendsService getFriendsService() {
        return retrofit.create(FriendsService.class);
    }

    /**
     * Returns the FunSportService proxy.
     */
    public FunSportService getWelvoDexService() {
        return retrofit.create(FunSportService.class);
    }

    public Observable<GameServerRsp> getGameServer() {
        return retrofit.create(GSportService.class)
                .getGameServer()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<GlobalRankRsp> getGlobalRanks(String date, String pageType) {
        return retrofit.create(GSportService.class)
                .getGlobalRanks(date, pageType)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<GroupChallengeRsp> getGroupChallengeInfo(String groupChallengeId) {
        return retrofit.create(GSportService.class)
                .getGroupChallengeInfo(groupChallengeId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<GymRsp> getGymnastics() {
        return retrofit.create(HomeService.class)
                .getGymnastics()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Ignores the Context and delegates to the no-argument form.
     */
    public String getH5BaseUrl(Context context) {
        return getH5BaseUrl();
    }

    /**
     * Base for the agreement, privacy, safety and download links: the test site when isTest holds,
     * production otherwise.
     */
    public String getH5BraveVikBaseUrl() {
        return isTest() ? "https://www-test.sports-data.example/" : "https://www.sports-data.example/";
    }

    /**
     * "dl" is appended with no separator. Any slash between the base URL and "dl" has to come from
     * getH5BraveVikBaseUrl itself.
     */
    public String getH5TzyDLBaseUrl() {
        return getH5BraveVikBaseUrl() + "dl";
    }

    public HallService getHallService() {
        return retrofit.create(HallService.class);
    }

    public HeroService getHeroService() {
        return retrofit.create(HeroService.class);
    }

    public Observable<HolidayDataStatsRsp> getHolidayDataStats(String childSuperviseId) {
        return retrofit.create(GSportService.class).getHolidayDataStats(childSuperviseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HolidayRewardRsp> getHolidayRewards(String childSuperviseId) {
        return retrofit.create(GSportService.class).getHolidayRewards(childSuperviseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomeActivityRsp> getHomeActivities() {
        return retrofit.create(HomeService.class).getHomeActivities()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ActivityListRsp> getHomeActivityList() {
        return retrofit.create(GSportService.class).getHomeActivityList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<CourseListRsp.Data>>> getHomePelveNex(int storeId) {
        return retrofit.create(GSportService.class).getHomePelveNex(storeId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomeClsInfoRsp> getHomeClsInfo() {
        return retrofit.create(GSportService.class).getHomeClsInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<HomeEntranceBean>>> getHomeEntrance(String superviseId) {
        return retrofit.create(HomeService.class).getHomeEntrance(superviseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomePlanDetailRsp> getHomePlanDetail(String classId) {
        return retrofit.create(GSportService.class).getHomePlanDetail(classId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomePlanStatusRspV3> getHomePlanStatusV3() {
        return retrofit.create(GSportService.class).getHomePlanStatusV3()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillIntroRsp> getHomePracticeDrill(String drillCode) {
        return retrofit.create(GSportService.class).getHomePracticeDrill(drillCode)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomePracticeInfoRsp> getHomePracticeInfo(String classId) {
        return retrofit.create(GSportService.class).getHomePracticeInfo(classId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomePracticeListRsp> getHomePracticeList() {
        return retrofit.create(GSportService.class).getHomePracticeList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<RecommendDrills>> getHomeRecDrills(int storeId, int drillCount) {
        return retrofit.create(GSportService.class).getHomeRecDrills(storeId, drillCount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * 首页接口
     */
    public HomeServiceV2 getHomeService() {
        return retrofit.create(HomeServiceV2.class);
    }

    public Observable<HomeworkDetailRsp> getHomeworkDetail(String id, int type) {
        return retrofit.create(HomeService.class).getHomeworkDetail(id, type)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HwFinishListRsp> getHomeworkFinishList(String id) {
        return retrofit.create(HomeService.class).getHomeworkFinishList(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomeworkHeadRsp> getHomeworkHead() {
        return retrofit.create(HomeService.class).getHomeworkHead()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomeworkPrescriptionRsp> getHomeworkPrescription() {
        return retrofit.create(HomeService.class).getHomeworkPrescription()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HomeworkPrescriptionShareRsp> getHomeworkPrescriptionShare(String prescriptionId) {
        return retrofit.create(HomeService.class).getHomeworkPrescriptionShare(prescriptionId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public HomeworkService getHomeworkService() {
        return retrofit.create(HomeworkService.class);
    }

    public Observable<HomeworkStatusRsp> getHomeworkStatus() {
        return retrofit.create(HomeService.class).getHomeworkStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HwWeekDetailRsp> getHomeworkWeekDetail() {
        return retrofit.create(HomeService.class).getHomeworkWeekDetail()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<HonorListRsp> getHonorList(int maxId, int size) {
        return retrofit.create(UserService.class).getHonorList(maxId, size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public HonorService getHonorService() {
        return retrofit.create(HonorService.class);
    }

    public Observable<BaseResponse<HwPunchMonth>> getHwClockInfo() {
        return retrofit.create(HomeService.class).getHwClockInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public IdentifyService getIdentifyService() {
        return retrofit.create(IdentifyService.class);
    }

    /**
     * 获取暑假入口
     */
    public Observable<ClassInSummer> getInSummer() {
        return retrofit.create(UserService.class).getInSummer()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public InstitutionService getInstitutionService() {
        return retrofit.create(InstitutionService.class);
    }

    public Observable<BaseResponse<List<ClubInviteMsgRsp>>> getInviteMsgList() {
        return retrofit.create(ClubService.class).getInviteMsgList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ClsJoinInfoRsp> getJoinClassInfo(ClsJoinInfoReq info) {
        return retrofit.create(GSportService.class).getJoinClassInfo(info)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<JumpRopeStageInfoRsp> getJumpRopeStageInfo() {
        return retrofit.create(GSportService.class).getJumpRopeStageInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<JumpTargetInfoRsp> getJumpTargetInfo() {
        return retrofit.create(GSportService.class).getJumpTargetInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<JumpTargetListRsp> getJumpTargetInfoList(JumpTargetListReq req) {
        return retrofit.create(GSportService.class).getJumpTargetInfoList(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<KvConfigRsp> getKvConfig(String channel) {
        return retrofit.create(GSportService.class).getKvConfig(channel)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LabConfigRsp> getLabDrillConfig() {
        return retrofit.create(HomeService.class).getLabDrillConfig()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillListRsp> getLabDrillList() {
        return retrofit.create(HomeService.class).getLabDrillList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LadderRankCategoryRsp> getLadderRankCategory() {
        return retrofit.create(UserService.class).getLadderRankCategory()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LadderRankRsp> getLadderRanks(String classId, String rankType) {
        return retrofit.create(UserService.class).getLadderRanks(classId, rankType)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ClsLadderTypeRankRsp> getLadderRanksByType(String ladderTypeId) {
        return retrofit.create(UserService.class).getLadderRanksByType(ladderTypeId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    // Restores the lane info saved for the current user, or null when none is saved
    public LaneInfo getLaneInfo() {

        // The key uses getUserID, which is "" when logged out, so a lane saved while logged out is
        // read back under the bare prefix plus "_". A null laneInfo saved earlier is stored as the
        // text "null", which is not empty and parses back to null.
        String laneDataStr = PrefsUtil.getString(context, KEY_LANE_INFO + "_" + getUserID(), null);

        if (!TextUtils.isEmpty(laneDataStr)) {
            // The cast assumes the stored string converts into a LaneInfo. Whatever Gson.fromJson returns
            // for malformed data is passed straight to the caller.
            laneInfo = (LaneInfo) new com.google.gson.Gson().fromJson(laneDataStr, LaneInfo.class);
        } else {
            laneInfo = null;
        }

        return laneInfo;
    }

    public Observable<HomePracticeListRsp> getLargeRecessList() {
        return retrofit.create(GSportService.class).getLargeRecessList()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveCourseDetailRsp> getLiveCourseDetail(String courseId) {
        return retrofit.create(LiveService.class).getLiveCourseDetail(courseId, "1")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveCourseListRsp> getLiveCourseList(int pageIndex, int pageSize) {
        return retrofit.create(LiveService.class).getLiveCourseList(pageIndex, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveInfoRsp> getLiveInfo() {
        return retrofit.create(LiveService.class).getLiveInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<LiveLeagueInfo>>> getLiveLeagueInfo() {
        return retrofit.create(LiveService.class).getLiveLeagueInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveRankRsp> getLiveRank(String liveId, String courseId) {
        return retrofit.create(LiveService.class).getLiveRank(liveId, courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveRankRsp> getLiveScoreRank(String liveId, String courseId) {
        return retrofit.create(LiveService.class).getLiveScoreRank(liveId, courseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveTokenRsp> getLiveToken(String liveId, String courseId, String courseClassId) {
        return retrofit.create(LiveService.class).getLiveToken(liveId, courseId, courseClassId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LocatedSchoolsRsp> getLocatedSchools(LocatedSchoolsReq data) {
        return retrofit.create(GSportService.class).getLocatedSchools(data)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Returns the live cached object, not a copy. The save methods change it in place, so every
     * holder sees those updates.
     */
    public LoginRsp getLoginRsp() {
        return loginRsp;
    }

    public Observable<LongUrlRsp> getLongUrl(String id) {
        return retrofit.create(UserService.class).getLongUrl(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public String getManagerHost() {
        // A server typed in by hand (setUrl) serves the manager calls too, as it does the teacher-manager ones.
        if (customUrl != null) return customUrl;
        return isTest() ? "https://api-manage-test.service.example/" : "https://api-manage.service.example/";
    }

    public Observable<BaseResponse<MarsEntrance>> getMarsEntrance() {
        return retrofit.create(HomeService.class).getMarsEntrance()
                .subscribeOn(Schedulers.io())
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
    public Observable<MeActivityRsp> getMeActivities() {
        return retrofit.create(HomeService.class).getMeActivities()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<MyCompetitions>> getMyCompetitions() {
        // Always passes true; callers cannot ask for the other value.
        return retrofit.create(HomeService.class).getMyCompetitions(true)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Prefers the full name and falls back to the nickname when the full name is null or empty.
     * The nickname itself may still be null.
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

    public Observable<NewYearActivityRsp> getNewYearActivityInfo() {
        return retrofit.create(GSportService.class).getNewYearActivityInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Returns "" only when logged out or without user info; a null nickname is returned as null.
     */
    public String getNickName() {
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return loginRsp.data.user_info.getNick_name();
        }
        return "";
    }

    public Observable<BaseResponse<OnlineCompetitionRsp>> getOnlineCompetitions(int state, int count) {
        return retrofit.create(GSportService.class).getOnlineCompetitions(state, count)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public DrareTecService getDrareTecService() {
        return retrofit.create(DrareTecService.class);
    }

    public Observable<PhoneRegionRsp> getPhoneNoRegions() {
        return retrofit.create(UserService.class).getPhoneNoRegions()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<PlanDailyRsp> getPlanDailyV4(String superviseId) {
        return retrofit.create(GSportService.class).getPlanDailyV4(superviseId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CoursePlanIntroRsp> getPlanIntro(String planId) {
        return retrofit.create(HomeService.class).getPlanIntro(planId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Reads the token from loginRsp, which updateToken does not change, so the result can differ
     * from the token sent in the header.
     */
    public String getToken() {
        return loginRsp != null && loginRsp.data != null ? loginRsp.data.token : "";
    }

    public Observable<CoursePlanInfoRsp> getPlanIntroV2(String planId) {
        return retrofit.create(HomeService.class).getPlanIntroV2(planId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PlanPlayRsp> getPlanPlayInfo(String planId) {
        return retrofit.create(HomeService.class).getPlanPlayInfo(planId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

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

    public Observable<PunchGymnasticShareRsp> getPunchGymnasticsShare(String date) {
        return retrofit.create(UserService.class).punchGymnasticShare(date)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PunchCalendarShareRsp> getPunchCalendarShare(String date) {
        return retrofit.create(UserService.class).punchCalendarShare(date)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PunchTodayShareRsp> getPunchTodayShare() {
        return retrofit.create(UserService.class).punchTodayShare()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PunchTrainingShareRsp> getPunchTrainingShare() {
        return retrofit.create(UserService.class).punchTrainingShare()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PunchHomeworkShareRsp> getPunchHomeworkShare(String fetchDate) {
        return retrofit.create(UserService.class).punchHomeworkShare(fetchDate)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BaseResponse<PunchCalendarShareRun>> getPunchCalendarShareRun(String date) {
        return retrofit.create(UserService.class).punchCalendarShareRun(date)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BaseResponse<PunchCalendarShareRunOutdoor>> getPunchCalendarShareRunOutdoor(String date) {
        return retrofit.create(UserService.class).punchCalendarShareRunOutdoor(date)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<DrillListRsp> getRecommendDrills(String drillId) {
        return retrofit.create(HomeService.class).getRecommendDrills(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<DrillListRspV2> getRecommendDrillsV2() {
        return retrofit.create(HomeService.class).getRecommendDrillsV2()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<DrillListRspV2> getRunRecommendDrills() {
        return retrofit.create(GSportService.class).getRunRecommendDrills()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<CourseListRsp> getRecommendCourses(RecommendReq req) {
        return retrofit.create(HomeService.class).getRecommendCourses(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<RecordCountRsp> getRecordCounts() {
        return retrofit.create(GSportService.class).getRecordCounts()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<BaseResponse<RecordShareInfo>> getRecordShareInfo(String recordId) {
        return retrofit.create(HomeService.class).getRecordShareInfo(recordId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<PlayDrillRsp> getPlayDrill(String drillId) {
        return retrofit.create(HomeService.class).getPlayDrill(drillId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<RankCategoryRsp> getRankCategory() {
        return retrofit.create(GSportService.class).getRankCategory()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<UserVideoRestoreStatusRsp> getRestoreStatus(String deviceId) {
        // Wraps deviceId in a FavRestoreReq body.
        return retrofit.create(UserService.class).getRestoreStatus(new FavRestoreReq(deviceId))
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳能力配置
     */
    public Observable<RopeAbilityConfRsp> getRopeAbilityConfig() {
        return retrofit.create(GSportService.class).getRopeAbilityConfig()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳统计信息
     */
    public Observable<RopeStatisticRsp> getRopeStatistics() {
        return retrofit.create(GSportService.class).getRopeStatistics()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐课程
     */
    public Observable<CourseListRsp> getRopeCourses() {
        return retrofit.create(GSportService.class).getRopeCourses()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐活动
     */
    public Observable<ActivityListRsp> getRopeActivities() {
        return retrofit.create(GSportService.class).getRopeActivities()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的教学视频
     */
    public Observable<TutorialVideoRsp> getRopeVideos() {
        return retrofit.create(GSportService.class).getRopeVideos()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的推荐技巧
     */
    public Observable<RecDrillsRsp> getRopeRecDrills() {
        return retrofit.create(GSportService.class).getRopeRecDrills()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的热身
     */
    public Observable<WarmUpDrillsRsp> getRopeWarmUps() {
        return retrofit.create(GSportService.class).getRopeWarmUps()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的考级入口信息
     */
    public Observable<RopeExamEntranceRsp> getRopeExamEntrance() {
        return retrofit.create(GSportService.class).getRopeExamEntrance()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级的选择
     */
    public Observable<RopeDanLevelChoiceRsp> getRopeDanLevelChoices() {
        return retrofit.create(GSportService.class).getRopeDanLevelChoices()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级
     */
    public Observable<RopeDanLevelsRsp> getRopeDanLevels() {
        return retrofit.create(GSportService.class).getRopeDanLevels()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跳绳的dan级详情
     */
    public Observable<RopeDanLevelDetailRsp> getRopeDanLevelDetail(String qualified, int level) {
        return retrofit.create(GSportService.class).getRopeDanLevelDetail(qualified, level)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取我的跳绳dan级考试
     */
    public Observable<RopeDanMyExamsRsp> getRopeDanExams() {
        return retrofit.create(GSportService.class).getRopeDanExams()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取今日打卡信息
     */
    public Observable<TodaySignInfoRsp> getTodaySignInfo() {
        return retrofit.create(GSportService.class).getTodaySignInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取检测报告的信息
     */
    public Observable<ReportInfoRsp> getReportInfo(String assId) {
        return retrofit.create(GSportService.class).getReportInfo(assId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取新年虎跑的信息
     */
    public Observable<NewYearTigerRunningRsp> getTigerRunningInfo() {
        return retrofit.create(GSportService.class).getTigerRunningInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取分享码信息
     */
    public Observable<ShareCodeRsp> getShareCode(ShareCodeReq req) {
        return retrofit.create(GSportService.class).getShareCode(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的推荐课程
     */
    public Observable<CourseListRsp> getRunPageCourses() {
        return retrofit.create(GSportService.class).getRunPageCourses()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的推荐活动
     */
    public Observable<ActivityListRsp> getRunPageActivities() {
        return retrofit.create(GSportService.class).getRunPageActivities()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的教学视频
     */
    public Observable<TutorialVideoRsp> getRunPageVideos() {
        return retrofit.create(GSportService.class).getRunPageVideos()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的推荐技巧
     */
    public Observable<RecDrillsRsp> getRunPageRecDrills() {
        return retrofit.create(GSportService.class).getRunPageRecDrills()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的运动统计
     */
    public Observable<RunPageStatsRsp> getRunPageStats() {
        return retrofit.create(GSportService.class).getRunPageStats()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取跑步页面的热身
     */
    public Observable<WarmUpDrillsRsp> getRunPageWarmUps() {
        return retrofit.create(GSportService.class).getRunPageWarmUps()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取户外跑的分享信息
     */
    public Observable<RunOutsideReportShare> getRunShare(String id) {
        return retrofit.create(UserService.class).getRunOutsideShare(id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取户外跑的分享的信息
     */
    public Observable<ReportInfoRsp> getRunOutdoorShareInfo(String assessmentId) {
        // Calls the same getReportInfo endpoint as getReportInfo, with the assessment id as the
        // argument.
        return retrofit.create(GSportService.class).getReportInfo(assessmentId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取栏目资源更新结果
     */
    public Observable<ResUpdateInfoRsp> getResUpdateInfo(ResUpdateInfoReq req) {
        return retrofit.create(GSportService.class).getResUpdateInfo(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取运动任务
     */
    public Observable<HomeworkTasksRsp> getSportTask(String sportDate) {
        return retrofit.create(HomeService.class).getSportTask(sportDate)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取校级比赛
     */
    public Observable<HomeworkTasksRsp> getSchoolCompetition(String sportDate) {
        return retrofit.create(HomeService.class).getSchoolCompetition(sportDate)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取服务器时间
     */
    public Observable<ServerTimeRsp> getServerTime() {
        return retrofit.create(LiveService.class).getServerTime()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<StatusRsp> getStatus(StatusReq req) {
        return retrofit.create(UserService.class).getStatus(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取任务汇总
     */
    public Observable<TaskSummaryRsp> getTaskSummary(String taskId, String studentsId) {
        return retrofit.create(ClubService.class).getTaskSummary(taskId, studentsId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取完成任务的用户列表
     */
    public Observable<CompleteUserRsp> getTaskCompleteUsers(String taskId) {
        return retrofit.create(ClubService.class).getTaskCompleteUsers(taskId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取小分类的头部数据
     */
    public Observable<SmallSortHeaderRsp> getSmallSortHeaders() {
        // Calls the V3 headers endpoint.
        return retrofit.create(HomeService.class).getSmallSortHeadersV3()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取小分类下的课程数据
     */
    public Observable<SmallSortDrillRspV4> getSmallSortDrillsV4(String params) {
        return retrofit.create(HomeService.class).getSmallSortDrillsV4(params)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取老师消息
     */
    public Observable<BaseResponse<List<TeacherMessageRsp>>> getTeacherMessages(){
        return retrofit.create(HomeService.class).getTeacherMessages()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    /**
     * 获取节奏训练分类
     */
    public Observable<BaseResponse<List<TempoDrillCategory>>> getTempoDrillCategory() {
        return retrofit.create(GSportService.class).getTempoCategory()
                .subscribeOn(Schedulers.io())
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
     * Built on getH5BaseUrl, so it follows isTest.
     */
    public String getStudentAskForLeaveUrl(){
        return getH5BaseUrl()+"apph5/#/student-ask-for-leave";
    }

    /**
     * Ends in "?id=", so the caller appends the team id.
     */
    public String getTeamTipOffUrl() {
        return getH5BaseUrl() + "apph5/#/group-tip-off?id=";
    }

    /**
     * guideBrand is appended without URL encoding. The host follows isTest.
     */
    public String getRunPermissionH5Guide(String guideBrand) {
        String url = "apph5/#/backend-setting-guide?brand=" + guideBrand;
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

    /**
     * May return null before initArenaGameRetrofit has run.
     */
    public Retrofit getRetrofitGame() {
        return retrofitGame;
    }

    public ThematicService getThematicService() {
        return retrofit.create(ThematicService.class);
    }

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
     * An address from setUrl replaces both hosts; otherwise isTest chooses between them.
     */
    public String getTeachManagerHost(){
        if (customUrl != null) return customUrl;
        if (isTest()) {
            return "https://api-manage-test.sportsapp.example/";
        } else {
            return "https://api-manage.sportsapp.example/";
        }
    }

// =====================================================================================================
// wechat
// =====================================================================================================

    public Observable<WechatTokenRsp> getWechatAccessToken(String appId, String secret,
                                                                    String code,
                                                                    String grantType) {
        // Goes through retrofitWechat to the WeChat API. The app id, secret, code and grant type
        // are passed exactly as given.
        return retrofitWechat.create(ThirdPartyService.class).getWechatAccessToken(appId, secret, code, grantType)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<WechatUserInfo> getWechatUserInfo(String token, String openid) {
        return retrofitWechat.create(ThirdPartyService.class).getWechatUserInfo(token, openid)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<UserCateStatsRsp> getUserCateStats() {
        return retrofit.create(GSportService.class).getUserCateStats()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<CZRecordStatsRsp> getUserProfileStats() {
        return retrofit.create(GSportService.class).getUserProfileStats()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<DrillStatsRsp> getUserDrillStats(String cate_id) {
        return retrofit.create(GSportService.class).getUserDrillStats(cate_id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * True whenever a login response is held, visitor logins included. isRealLogIn also requires a
     * phone number or login name.
     */
    public boolean isLogin(){
        return loginRsp != null;
    }

    /**
     * The single test-or-production rule behind most host getters: test only in eng builds whose
     * serverGkid is false. Non-eng builds always get production, because init forces serverGkid to
     * true.
     */
    public boolean isTest() {
        return isEng && !serverGkid;
    }

    public boolean isServerGkid() {
        return serverGkid;
    }

    public Observable<TaskConfRsp> getTrainTaskConfig() {
        return retrofit.create(GSportService.class).getTrainTaskConfig()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<TutorialVideoRsp> getTutorialVideos() {
        return retrofit.create(HomeService.class).getTutorialVideos()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<WeChatSetting> getWeChatSetting(String linkId) {
        return retrofit.create(UserService.class).getWechatSetting(linkId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ObneTiaBimRsp> getUserBmi(String userId) {
        return retrofit.create(GSportService.class).getUserBmi(userId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<VideoPermissionIntro>> getVideoPermissionIntro() {
        return retrofit.create(GSportService.class).getVideoPermissionIntro()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<OrderWxPayResp> getWxPayOrder(PaymentReq req) {
        return retrofit.create(Payment.class).wxPayOrder(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<NotifyWxPayResp> getWxPayNotify(NotifyWxPayReq req) {
        return retrofit.create(Payment.class).wxPayNotify(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ClubJoinRsp> joinClub(BaseClub club) {
        return retrofit.create(ClubService.class).joinClub(club)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<Unit>> inviteToTeam(ClubInviteInfo info) {
        return retrofit.create(ClubService.class).inviteToTeam(info)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Rebuilds the shared client and the main Retrofit for url; init, setUrl and switchUrl call
     * it. It needs the static context for the cache folder. Requests already running keep the old
     * client, while new wrapper calls pick up the new Retrofit because each calls retrofit.create.
     */
    public void initGkidRetrofit(String url) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.debug("OkHttp", message);
            }
        });
        // Full bodies are logged only in eng builds; other builds log nothing through this
        // interceptor.
        if (isEng) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        String https_cache_dir = "HttpCache";
        String cachePath = new File(context.getCacheDir(), https_cache_dir).getAbsolutePath();
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()){
            cacheFile.mkdirs();
        }
        cacheFile = new File(cachePath);
        // OkHttp needs a size bound for its disk cache; 10 MiB, least recently used entries go first.
        // Only one cache may use a folder, so the client's open cache is kept when it is this one.
        Cache cache = okHttpClient != null && okHttpClient.cache() != null
                && okHttpClient.cache().directory().equals(cacheFile)
                ? okHttpClient.cache() : new Cache(cacheFile, 10L * 1024 * 1024);

        // Application interceptors run in the order added: the cache rewrite first, then the two
        // loggers, then UserAgentInterceptor, which adds the identity and Authorization headers
        // last. The loggers therefore see each request before those headers exist. The cache
        // rewrite is also registered as a network interceptor, so it runs again just before the
        // request leaves.
        OkHttpClient.Builder builder = new OkHttpClient.Builder()
                .cache(cache)
                .retryOnConnectionFailure(true)
                .addNetworkInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(REWRITE_CACHE_CONTROL_INTERCEPTOR)
                .addInterceptor(logInterceptor)
                .addInterceptor(new LogInterceptor())
                .addInterceptor(new UserAgentInterceptor())
                .connectTimeout(30, TimeUnit.SECONDS)
                .readTimeout(30, TimeUnit.SECONDS)
                .writeTimeout(30, TimeUnit.SECONDS);

        okHttpClient = builder.build();

        // Only the main Retrofit is rebuilt here; retrofitWechat and retrofitGame are left as they
        // are.
        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void initArenaGameRetrofit(String url, String g_server) {
        this.g_server = g_server;
        retrofitGame = new Retrofit.Builder()
                .baseUrl("https://" + url)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * True only when a non-empty default URL has been stored.
     */
    public boolean hasDefaultUrl(Context context) {
        return !TextUtils.isEmpty(PrefsUtil.getString(context, "defaultUrl", null));
    }

    public String getUserPrivacy() {
        return getH5BraveVikBaseUrl() + "app-privacy";
    }

    /**
     * The test socket is used only when isTest holds; both production branches return the same
     * address. getUrlEvalPhoneme and getUrlDecodeBias follow the same pattern.
     */
    public String getUrlEval() {
        if (isEng && !serverGkid) {
            return "wss://app-test.sportsapp.example/gkids/ai_serving/ws_eval";
        } else {
            if (isEng) {
                return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_eval";
            }
            return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_eval";
        }
    }

    public String getUrlEvalPhoneme() {
        if (isEng && !serverGkid) {
            return "wss://app-test.sportsapp.example/gkids/ai_serving/ws_eval_phoneme";
        } else {
            if (isEng) {
                return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_eval_phoneme";
            }
            return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_eval_phoneme";
        }
    }

    public String getUrlDecodeBias() {
        if (isEng && !serverGkid) {
            return "wss://app-test.sportsapp.example/gkids/ai_serving/ws_decode_bias";
        } else {
            if (isEng) {
                return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_decode_bias";
            }
            return "wss://app.sportsapp.example/api/gkids/ai_serving/ws_decode_bias";
        }
    }

    /**
     * The test page is used only when isTest holds.
     */
    public String getVideoStoreRuleUrl() {
        if (isEng && !serverGkid) {
            return "https://www-test.sportsapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
        }
        return "https://www.sportsapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
    }

    /**
     * Synchronized so two threads cannot interleave rebuilding the client. The order of steps
     * matters: context must be set before initGkidRetrofit, which needs the cache folder, and the
     * WeChat Retrofit is built last so that it uses the new client. A repeat call, as from reInit,
     * replaces every Retrofit except retrofitGame and reloads the stored login.
     */
    public synchronized void init(Context context, boolean isEng, String flavor) {
        // Assigns the static field, so the last init call decides the Context that every static
        // interceptor uses.
        this.context = context;
        this.isEng = isEng;
        this.flavor = flavor;
        String baseUrl = "https://api.sportsapp.example/";
        // Eng builds use the server stored by setUrl or switchUrl; other builds always use the
        // fixed production API host.
        if (isEng) {
            baseUrl = getDefaultUrl(context);
        }

        initGkidRetrofit(baseUrl);
        // serverGkid is set after the client is built. initGkidRetrofit reads only isEng and the
        // context, both set above.
        if (isEng) {
            serverGkid = PrefsUtil.getBoolean(context, "serverGkid", false);
        } else {
            serverGkid = true;
        }
        // Also sets the static token when the stored JSON parses.
        loginRsp = loadLoginRsp();

        String baseUrlWechat = "https://api.weixin.qq.com/";

        retrofitWechat = new Retrofit.Builder()
                .baseUrl(baseUrlWechat)
                .client(okHttpClient)
                .addConverterFactory(GsonConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns "" when logged out or without user info. The lane-info preference key is built from
     * this value.
     */
    public String getUserID(){
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return loginRsp.data.user_info.getUser_id();
        }
        return "";
    }

    /**
     * -1 marks the absence of a logged-in user with user info.
     */
    public int getUserLevel(){
        if (loginRsp != null && loginRsp.data.user_info!=null){
            return loginRsp.data.user_info.getLevel_no();
        }
        return -1;
    }

    public Observable<SmallSortGroupRsp> gymGroupsV4(String class_no,String group_type) {
        return retrofit.create(HomeService.class).gymGroupsV4(class_no,group_type)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<SmallSortGroupIntroRsp> gymIntro(String group_id) {
        return retrofit.create(HomeService.class).gymIntro(group_id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * A visitor login with neither phone number nor login name counts as logged in for isLogin but
     * not here.
     */
    public boolean isRealLogIn() {
        return loginRsp != null && loginRsp.data.user_info != null
                && (!TextUtils.isEmpty(loginRsp.data.user_info.getPhone()) || !TextUtils.isEmpty(loginRsp.data.user_info.getLogin_name()));
    }

    /**
     * Returns null when logged out. A null data or user_info object makes the chained call throw,
     * and that exception is caught, logged and turned into null.
     */
    public String getUserAvatar() {
        if (loginRsp == null) {
            return null;
        }
        try {
            return loginRsp.data.user_info.getHead_img_url();
        } catch(Exception e) {
            LogUtils.exception("NetworkApi", e);
        }
        return null;
    }

    /**
     * Turns the role into text by string concatenation, and returns "" when there is no user info.
     */
    public String getUserRole() {
        if (loginRsp == null || loginRsp.data.user_info == null) {
            return "";
        }
        return loginRsp.getUser().getUser_info().getUser_role() + "";
    }

    public String getUserNo() {
        if (loginRsp == null || loginRsp.data.user_info == null) {
            return "";
        }
        return loginRsp.getUser().getUser_info().getUser_no() + "";
    }

    /**
     * Goes through getInstance rather than this, so it reads the singleton's login and may trigger
     * its reInit. A class id of 0 or below means no class has been joined.
     */
    public boolean hasJoinedClass() {
        LoginRsp loginRsp = getInstance().getLoginRsp();
        if (loginRsp == null) {
            return false;
        }
        LoginRsp.User user = loginRsp.getUser();
        return user != null && user.user_school_info != null && user.user_school_info.getClass_id() > 0;
    }

    /**
     * Same check as hasJoinedClass, using the school id.
     */
    public boolean hasJoinedSchool() {
        LoginRsp loginRsp = getInstance().getLoginRsp();
        if (loginRsp == null) {
            return false;
        }
        LoginRsp.User user = loginRsp.getUser();
        return user != null && user.user_school_info != null && user.user_school_info.getSchool_id() > 0;
    }

    public Observable<LoginRsp> getUserInfo() {
        return retrofit.create(UserService.class).getUserInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public Observable<UserExpDetailRsp> getUserExpDetail() {
        return retrofit.create(UserService.class).getUserExpDetail()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<TalentVideoRsp>>> getUserTalentVideos(String user_id, int page, int page_size) {
        return retrofit.create(UserService.class).getUserTalentVideos(user_id, page, page_size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<WinterHomeworkStatusRsp> getWinterHomeworkStatus() {
        return retrofit.create(UserService.class).getWinterHomeworkStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * ymd is passed through unformatted, together with the same fixed "1" as the other live calls.
     */
    public Observable<LiveCoursesScheduleRsp> liveCoursesSchedule(String ymd) {
        return retrofit.create(LiveService.class).liveCoursesSchedule(ymd, "1")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<MsgListRsp> getUserMsgList(MsgListReq req) {
        return retrofit.create(GSportService.class).getUserMsgList(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<MsgInfoRsp> getUserMsgInfo() {
        return retrofit.create(GSportService.class).getUserMsgInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<RecordBeanReq>> getUserReports(int page, int page_size, String exercise_type) {
        return retrofit.create(GSportService.class).getUserReports(page, page_size, exercise_type)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<RecordBeanTZYReq>> getUserReportsRecent(String exercise_type, int day) {
        return retrofit.create(GSportService.class).getUserReportsRecent(exercise_type, day)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<RecordBeanTZYReq>> getUserReportsHistory(String exercise_type, int episode_id) {
        return retrofit.create(GSportService.class).getUserReportsHistory(exercise_type, episode_id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<List<RecordBean>>> getUserReportsV5(int page, int page_size) {
        return retrofit.create(GSportService.class).getUserReportsV5(page, page_size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ScheduleInfo> getUserScheduleInfo() {
        return retrofit.create(UserService.class).getUserScheduleInfo()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<UpgradeNoticeRsp> getUpgradeNotice() {
        return retrofit.create(GSportService.class).getUpgradeNotice()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveCoachesRsp> liveCoaches(int page, int page_size) {
        return retrofit.create(LiveService.class).liveCoaches(page, page_size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveCourseReplayRsp> liveCourseReplay(int page, int page_size) {
        return retrofit.create(LiveService.class).liveCourseReplay(page, page_size, "1")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<HwPunchRankBean>> hwPunchRank(String homework_id) {
        return retrofit.create(UserService.class).hwPunchRank(homework_id)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ImageUploadSignRsp> imageUploadSign(ImageUploadSignReq req) {
        return retrofit.create(PresignService.class).imageUploadSign(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ResponseBody> imageUploadResult(ImageUploadResultReq req) {
        return retrofit.create(PresignService.class).imageUploadResult(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<GymnasticsDailyRsp> gymnasticDaily() {
        return retrofit.create(HomeService.class).gymnasticDaily()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<GymnasticTagRsp> gymnasticTags() {
        return retrofit.create(HomeService.class).gymnasticTags()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LiveDateStatusRsp> liveDateStatus() {
        return retrofit.create(LiveService.class)
                .liveDateStatus()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LiveDateStatusRsp>());
    }

    public Observable<LiveSeriesCourseRsp> liveSeries(int page, int pageSize) {
        return retrofit.create(LiveService.class)
                .liveSeries(page, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LiveSeriesCourseRsp>());
    }

    /**
     * Parses the stored login JSON and, as a side effect, sets the static token from it. Absent or
     * empty text gives null without touching token. Malformed JSON, or a response without data, is
     * logged and also gives null, leaving token as it was.
     */
    public LoginRsp loadLoginRsp() {
        String string = PrefsUtil.get(context, "LogInRsp", null);
        if (!TextUtils.isEmpty(string)) {
            try {
                LoginRsp loginRsp = new Gson().fromJson(string, LoginRsp.class);
                token = loginRsp.data.token;
                return loginRsp;
            } catch (Exception e) {
                LogUtils.exception("NetworkApi", e);
            }
        }
        return null;
    }

    public Observable<ResponseBody> logInfoUpload(LogInfoUploadReq logInfoUploadReq) {
        return retrofit.create(PresignService.class)
                .logInfoUpload(logInfoUploadReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Returns the LoginRsp without storing it. Until the caller hands it to saveLoginRsp, the
     * static token and loginRsp keep their old values, so later requests still carry the previous
     * Authorization header.
     */
    public Observable<LoginRsp> login(LoginReq loginReq) {
        return retrofit.create(UserService.class)
                .login(loginReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public Observable<LoginRsp> loginAccount(LoginReq loginReq) {
        return retrofit.create(UserService.class)
                .loginAccount(loginReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LoginRsp> login_wechat(LoginWxReq loginWxReq) {
        return retrofit.create(UserService.class)
                .login_wechat(loginWxReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    /**
     * Clears the stored login through saveLoginRsp(null), which also drops the static token. The
     * HTTP cache and the lane info stay.
     */
    public void logout(Context  context) {
        saveLoginRsp(context, null);
    }

    public Observable<LiveAppointRsp> makeLiveAppoint(LiveAppointReq liveAppointReq) {
        return retrofit.create(LiveService.class)
                .makeAppointment(liveAppointReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LiveAppointRsp>());
    }

    public Observable<LiveMyAppointsRsp> myAppoints(int page, int pageSize) {
        return retrofit.create(LiveService.class)
                .myAppointments(page, pageSize, "1")
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LiveMyAppointsRsp>());
    }

    /**
     * 一键登录
     */
    public Observable<LoginRsp> oneKeyLogin(LoginOneKeyReq loginReq) {
        return retrofit
                .create(UserService.class)
                .oneKeyLogin(loginReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public Observable<HolidayBoxOpenRsp> openHolidayBox() {
        return retrofit.create(GSportService.class)
                .openHolidayBox()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ClsPeakRecordRsp> peakRecords(int page, int pageSize) {
        return retrofit.create(UserService.class)
                .peakRecord(page, pageSize)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<LoginRsp> phone(LoginReq phoneWasRegisteredReq) {
        return retrofit.create(UserService.class)
                .phone(phoneWasRegisteredReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * 根据手机号判断用户是否注册
     */
    public Observable<BaseResponse<Object>> phoneRegisterStatus(PhoneWasRegisteredReq phoneWasRegisteredReq) {
        return retrofit.create(UserService.class).phoneRegisterStatus(phoneWasRegisteredReq).subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<Object>>());
    }

    /**
     * Sends content as a JSON body to the path given by name: on the order host when unity is
     * true, on the main host otherwise. The full Response comes back, so HTTP error statuses
     * arrive as normal items rather than errors.
     */
    public Observable<retrofit2.Response<ResponseBody>> post(
            boolean unity, String name, String content) {
        RequestBody body =
                RequestBody.create(
                        MediaType.get("application/json;charset=utf-8"), content);
        return getUnityService(unity)
                .post(name, body)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<retrofit2.Response<ResponseBody>>());
    }

    public Observable<RecordThumbRsp> postRecordThumb(RecordThumbReq recordThumbReq) {
        return retrofit.create(UserService.class)
                .postRecordThumb(recordThumbReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseRsp> postSharedSchedule(ScheduleSharedReq scheduleSharedReq) {
        return retrofit.create(UserService.class)
                .postSharedSchedule(scheduleSharedReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Calls the avatar presign endpoint and returns its reply as a list of string maps.
     */
    public Observable<List<Map<String, String>>> presignGeneral(PresignAvatarReq customRequest) {
        return retrofit.create(PresignService.class)
                .presignAvatar(customRequest)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<PresignKeyFramesRsp> presignKeyFrames(PresignKeyFramesReq keyFramesReq) {
        return retrofit.create(PresignService.class)
                .presignKeyFrames(keyFramesReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<PresignKeyFramesRsp>());
    }

    public Observable<PresignLogRsp> presignLog(PresignLogReq logReq) {
        return retrofit.create(PresignService.class)
                .presignLog(logReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<PresignSkeletonRsp> presignSkeleton(PresignSkeletonReq skeletonReq) {
        return retrofit.create(PresignService.class)
                .presignSkeleton(skeletonReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<PresignSkeletonRsp>());
    }

    /**
     * presignVideo 返回ResponseBody，失败时最多重试一次
     */
    public Observable<ResponseBody> presignVideo(PresignVideoReq presignVideoReq) {
        // Network-type errors, HTTP errors included, get the extra attempt after a 2000 ms sleep
        // in isPresignRetryable.
        return retrofit.create(PresignService.class)
                .presignVideo(presignVideoReq)
                .subscribeOn(Schedulers.io())
                .retry(1L, e -> isPresignRetryable(e))
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    /**
     * v2 presignVideo 返回Json
     */
    public Observable<PresignVideoRsp> presignVideo2(PresignVideoReq presignVideoReq) {
        return retrofit.create(PresignService.class)
                .presignVideo2(presignVideoReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<PresignVideoRsp>());
    }

    public Observable<PresignVideoRsp> presignVideoAi(PresignVideoReq presignVideoReq) {
        return retrofit.create(PresignService.class)
                .presignVideoAi(presignVideoReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<PresignVideoRsp>());
    }

    public Observable<ResponseBody> presignVideoUrls(PresignVideoUrlReq presignVideoUrlReq) {
        return retrofit.create(PresignService.class)
                .presignVideoUrls(presignVideoUrlReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<ClubQuitRsp> quitClub(BaseClub baseClub) {
        return retrofit.create(ClubService.class)
                .quitClub(baseClub)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Resets failCount first, so the next getInstance does not trigger another rebuild, then
     * repeats init with the stored context, flags and flavor. successCount is left as it is.
     */
    public void reInit() {
        LogUtils.debug("NetworkApi", "reInit() called");
        failCount = 0;
        init(context, isEng, flavor);
    }

    /**
     * Returns true for network exceptions and false for everything else. On a network exception it
     * first blocks the calling thread for retried milliseconds. For example, retried = 500 pauses
     * half a second. A negative value makes Thread.sleep throw IllegalArgumentException.
     */
    public boolean retryPredicate(Throwable th, int retried) throws Exception {
        if(isNetworkException(th)){
            LogUtils.debug("NetworkApi", "retryPredicate");
            Thread.sleep(retried);
            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps three copies of the login in step: the static token used by UserAgentInterceptor, the
     * loginRsp field, and the JSON under "LogInRsp". Passing null clears all three.
     */
    public void saveLoginRsp(Context context, LoginRsp loginRsp) {
        if(loginRsp == null){
            token = null;
            PrefsUtil.put(context, "LogInRsp", null);
            this.loginRsp = null;
            try {
                // Any Throwable from AccountStore.getInstance is logged and does not undo the
                // clear.
                AccountStore.getInstance();
            } catch (Throwable t){
                LogUtils.exception("NetworkApi", t);
            }
        } else {
            token = loginRsp.data.token;
            this.loginRsp = loginRsp;
            LogUtils.error("NetworkApi", "saveToken");
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
            try {
                // Sets the crash reporter's user id to the user number. If the user or its user
                // info is null, the call throws here and the exception is caught after the login
                // has already been saved.
                CrashReport.setUserId(context, "" + loginRsp.getUser().getUser_info().getUser_no());
                AccountStore.getInstance();
            } catch (Throwable t){
                LogUtils.exception("NetworkApi", t);
            }
        }
    }

    /**
     * Replaces only the school part of the cached login and rewrites the whole JSON. It
     * dereferences loginRsp directly, so it must run while logged in; a null userSchoolInfo is
     * ignored.
     */
    public void saveSchoolInfo(Context context, UserSchoolInfo userSchoolInfo) {
        if (userSchoolInfo != null && loginRsp.data != null) {
            loginRsp.data.user_school_info = userSchoolInfo;
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
        }
    }

    /**
     * Updates each part that is non-null and always rewrites the stored JSON, even when both are
     * null. Requires a held loginRsp with data.
     */
    public void saveUserAndSchool (Context context, LoginRsp.UserInfo userInfo,UserSchoolInfo userSchoolInfo) {
        if (userSchoolInfo != null) {
            loginRsp.data.user_school_info = userSchoolInfo;
        }
        if (userInfo != null) {
            loginRsp.data.user_info = userInfo;
        }
        PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
    }

    /**
     * Requires a held loginRsp. A null userInfo changes nothing and writes nothing.
     */
    public void saveUserInfo(Context context, LoginRsp.UserInfo userInfo) {
        if (userInfo != null) {
            loginRsp.data.user_info = userInfo;
            LogUtils.error("NetworkApi", "saveUser: " + new Gson().toJson(userInfo));
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
        }
    }

    public Observable<BaseResponse<List<InviteUserInfo>>> searchByPhone(String accessToken, String phone) {
        return retrofit.create(ClubService.class)
                .searchByPhone(accessToken, phone)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<RunLaneSelectRsp> selectRunLane(RunLaneSelectReq runLaneSelectReq) {
        return retrofit.create(GSportService.class)
                .selectRunLane(runLaneSelectReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<ClsActivitySendCommendRsp>> sendActivityComment(
            ClsActivitySendCommentReq sendCommentReq) {
        return retrofit.create(UserService.class)
                .sendActivityComment(sendCommentReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse<SmsRsp>> sendSms(SmsReq req) {
        return retrofit.create(UserService.class)
                .sendSms(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<JumpTargetRsp> setDayJumpTarget(JumpTargetReq laneInfo) {
        return retrofit.create(GSportService.class)
                .setDayJumpTarget(laneInfo)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<JumpTargetRsp>());
    }

    public Observable<ResponseBody> setDebugMode(String enable, int disable) {
        return retrofit.create(DebugService.class)
                .setDebugMode(enable, disable)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<PlayAmountSetRsp> setDrillPlayAmount(PlayAmountSetReq playAmount) {
        return retrofit.create(UserService.class)
                .SetDrillPlayAmount(playAmount)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Memory only; call saveLaneInfo to persist the value for the current user.
     */
    public void setLaneInfo(LaneInfo laneInfo) {
        this.laneInfo = laneInfo;
    }

    public Observable<BaseRsp> setTodaySignIn() {
        return retrofit.create(GSportService.class)
                .setTodaySignIn()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public Observable<VideoShareRsp> shareVideo(VideoShareReq shareReq) {
        return retrofit.create(UserService.class)
                .shareVideo(shareReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<VideoShareRsp>());
    }

    public Observable<SignBatchRsp> signBatch(SignBatchReq accessToken) {
        return retrofit.create(PresignService.class)
                .signBatch(accessToken)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<SignCertRsp> signCertImage(SignCertReq signCertReq) {
        return retrofit.create(PresignService.class)
                .signCert(signCertReq)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<SignAvatarRsp> signUploadAvatar(SignAvatarReq req) {
        return retrofit.create(PresignService.class)
                .signUploadAvatar(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<SignBatchRsp> signBatchWithToken(String str, SignBatchReq req) {
        return retrofit.create(PresignService.class)
                .signBatchWithToken(str, req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse> readTeacherMessage(@Body TeacherMessageReadReq req) {
        return retrofit.create(HomeService.class)
                .readTeacherMessage(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseResponse> readAllTeacherMessages() {
        return retrofit.create(HomeService.class)
                .readAllTeacherMessages()
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<RefundApplyRsp> refundApply(RefundApplyReq req) {
        return retrofit.create(GSportService.class)
                .refundApply(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<BaseRsp> refundApplyCancel(RefundApplyCancelReq req) {
        return retrofit.create(GSportService.class)
                .refundApplyCancel(req)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Raw Map in and out, so value types are whatever Gson produces and callers cast them
     * themselves; numbers typically arrive as Double.
     */
    public Observable<Map> red_dot_status(Map map) {
        return retrofit.create(UserService.class)
                .red_dot_status(map)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<RefundDetailRsp> refundDetail(String orderNo) {
        return retrofit.create(GSportService.class)
                .refundDetail(orderNo)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<RefundInfoRsp> refundInfo(String productId) {
        return retrofit.create(GSportService.class)
                .refundInfo(productId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<ResponseBody> resetCount(String enable) {
        return retrofit.create(DebugService.class)
                .resetCount(enable)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<HomeworkResetRsp> resetHomework(HomeworkResetRequest resetRequest){
        return retrofit.create(HomeService.class)
                .resetHomework(resetRequest)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public Observable<RoomStatusRsp> roomStatus() {
        return getRetrofitGame().create(RoomService.class)
                .roomStatus(g_server)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<RoomStatusRsp>());
    }

    /**
     * Writes under the current getUserID, so it must run after login for the value to belong to
     * that user. A null laneInfo is written as the JSON text "null", which getLaneInfo reads back
     * as null.
     */
    public void saveLaneInfo(Context context) {
        PrefsUtil.put(context, KEY_LANE_INFO + "_" + getUserID(), new Gson().toJson(laneInfo));
    }

    /** A server typed in by hand (setUrl, the settings' URL dialog): it serves the teacher-manager calls too. */
    private String customUrl;

    /**
     * Points the main client at an address typed in by hand. serverGkid becomes true only for the
     * exact production string, so any other text, even one differing by a slash, counts as a test
     * server. customUrl also redirects the competition, manager and teacher-manager hosts, but it
     * lives only in memory: after a restart, init reads the stored defaultUrl for the main client
     * while those hosts fall back to isTest.
     */
    public void setUrl(Context context, String defaultUrl) {
        customUrl = defaultUrl;
        serverGkid = "https://api.service.example/".equals(defaultUrl);
        initGkidRetrofit(defaultUrl);
        PrefsUtil.put(context, "defaultUrl", defaultUrl);
        PrefsUtil.putBoolean(context, "serverGkid", serverGkid);
    }

    public Observable<SignAvatarRsp> signUploadClubAvatar(SignAvatarReq request) {
        return retrofit.create(ClubService.class)
                .signUploadClubAvatar(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<SignAvatarRsp>());
    }

    public Observable<BaseRsp> startChampionTrain(ChampionTrainRequest request) {
        return retrofit.create(HomeService.class)
                .startChampionTrain(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<CZRankOpRsp> submitCZRankOpSetting(CZRankOpReq request) {
        return retrofit.create(GSportService.class)
                .submitCZRankOpSetting(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<CZRankOpRsp>());
    }

    public Observable<DanExamEnrollRsp> submitDanExamEnrollInfo(DanExamEnrollReq request) {
        return retrofit.create(GSportService.class)
                .submitDanExamEnrollInfo(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<DanExamEnrollRsp>());
    }

    public Observable<BaseRsp> submitDanExamRecord(DanExamRecordReq request) {
        return retrofit.create(GSportService.class)
                .submitDanExamRecord(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BaseRsp> submitDrillFeedback(DrillFeedbackReq request) {
        return retrofit.create(GSportService.class)
                .submitDrillFeedback(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<PlanUpdateRsp> submitEditPlansV2(PlanEditReq request) {
        return retrofit.create(GSportService.class)
                .submitEditPlansV2(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<PlanUpdateRsp>());
    }

    public Observable<JRHonorShareRsp> submitJRHonorShareResult(JRHonorShareReq request) {
        return retrofit.create(UserService.class)
                .submitJRHonorShareResult(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<JRHonorShareRsp>());
    }

    public Observable<NewYearActivityRsp> submitNewYearActivityInfo(NewYearActivityReq request) {
        return retrofit.create(GSportService.class)
                .submitNewYearActivityInfo(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<NewYearActivityRsp>());
    }

    public Observable<FeedbackRsp> submitUserFeedback(UserFeedbackReq request) {
        return retrofit.create(UserService.class)
                .submitUserFeedback(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<FeedbackRsp>());
    }

    /**
     * Toggles the stored server between the production and test API hosts and rebuilds the main
     * client. Any other stored value, including a setUrl address or the getDefaultUrl fallback,
     * switches to production with serverGkid true. customUrl is not cleared, so an earlier setUrl
     * address still wins for the competition and manager hosts.
     */
    public void switchUrl(Context context) {
        String defaultUrl = "https://api.sportapp.example/";
        boolean newServerGkid = true;
        String url = getDefaultUrl(context);
        switch (url) {
            case "https://api.sportapp.example/":
                defaultUrl = "https://api-test.sportapp.example/";
                newServerGkid = false;
                break;
            case "https://api-test.sportapp.example/":
                defaultUrl = "https://api.sportapp.example/";
                newServerGkid = true;
                break;
        }
        this.serverGkid = newServerGkid;
        initGkidRetrofit(defaultUrl);
        PrefsUtil.putString(context, "defaultUrl", defaultUrl);
        PrefsUtil.putBoolean(context, "serverGkid", newServerGkid);
    }

    public Observable<ResponseBody> thumb(ThumbReq request) {
        return retrofit.create(GkidsService.class)
                .thumb(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<BaseResponse<Unit>> toPublishVideo(DrillId request) {
        return retrofit.create(DanceService.class)
                .toPublicVideo(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<Unit>>());
    }

    public Observable<BaseRsp> transferPhone(PhoneTransferReq request) {
        return retrofit.create(UserService.class)
                .transferPhone(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<BingoDataRsp> unlockBingoBit(BingoBitReq request) {
        return retrofit.create(GSportService.class)
                .unlockBingoBit(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BingoDataRsp>());
    }

    public Observable<ClubFoundRsp> updateClub(ClubFoundReq request) {
        return retrofit.create(ClubService.class)
                .updateClub(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ClubFoundRsp>());
    }

    public Observable<HomeTrainingConfRsp> updateHomeTrainingConf(HomeTrainingConfReq request) {
        return retrofit.create(GSportService.class)
                .updateHomeTrainingConf(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<HomeTrainingConfRsp>());
    }

    public Observable<ObneTiaBimRsp> updateUserBmi(ObneTiaBmiReq request) {
        return retrofit.create(GSportService.class)
                .updateUserBmi(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ObneTiaBimRsp>());
    }

    public Observable<UserInfoUpdateRsp> updateUserInfo(UserInfoUpdateReq request) {
        return retrofit.create(UserService.class)
                .updateUserInfoV2(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<UserInfoUpdateRsp>());
    }

    public Observable<MsgStateRsp> updateUserMsgState(MsgStateReq request) {
        return retrofit.create(GSportService.class)
                .updateUserMsgState(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<MsgStateRsp>());
    }

    public Observable<AdInfoRsp> uploadAdInfo(AdInfoReq request) {
        return retrofit.create(GSportService.class)
                .uploadAdInfo(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<AdInfoRsp>());
    }

    public Observable<ResponseBody> uploadApiStatistics(List<ApiStatistic> apiStatistics) {
        return retrofit.create(GSportService.class)
                .uploadApiStatistics(apiStatistics)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<UploadMessagesRsp> uploadLiveMessages(UploadMessagesReq request) {
        return retrofit.create(LiveService.class)
                .uploadLiveMessages(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<UploadMessagesRsp>());
    }

    public Observable<LiveScoreRsp> uploadLiveScore(LiveScoreReq request) {
        return retrofit.create(LiveService.class)
                .uploadLiveScore(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LiveScoreRsp>());
    }

    public Observable<BaseRsp> uploadRealPkScore(RealPkScoreReq request) {
        return retrofit.create(GSportService.class)
                .uploadRealPkScore(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    /**
     * fun selects the endpoint: "live_record", "drill_record_in_live" and "local_pk_record" have
     * their own upload calls, and any other value goes to the general uploadRecord. Writing the
     * default label first does not change this, because Java still matches the named cases.
     */
    public Observable<RecordRsp> uploadRecord(String fun, Object bodies) {
        // Deletes the cached day-target response when this method is called, before subscription,
        // so the next read of that page goes to the server and reflects the new record.
        clearCache("api/user/day_sport_target_info", "");
        Observable<RecordRsp> observable = null;
        switch (fun) {
            default:
                observable = retrofit.create(GSportService.class)
                        .uploadRecord(bodies);
                break;
            case "live_record":
                observable = retrofit.create(GSportService.class)
                        .uploadLiveWholeRecord(bodies);
                break;
            case "drill_record_in_live":
                observable = retrofit.create(GSportService.class)
                        .uploadLiveRecord(bodies);
                break;
            case "local_pk_record":
                observable = retrofit.create(GSportService.class)
                        .uploadLocalPkRecord(bodies);
                break;
        }
        // Allows one extra attempt on network-type errors, with no delay, unlike the presign
        // retry.
        return observable
                .subscribeOn(Schedulers.io())
                .retry(1, throwable -> isNetworkException(throwable))
                .onErrorResumeNext(new ExceptionHandleFunction<RecordRsp>());
    }

    public Observable<ClsVerifyRsp> verifyClsKey(ClsVerifyReq request) {
        return retrofit.create(GSportService.class)
                .verifyClsKey(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ClsVerifyRsp>());
    }

    public Observable<BaseRsp> verifyCode(LoginReq request) {
        return retrofit.create(UserService.class)
                .verifyCode(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseRsp>());
    }

    public Observable<ResponseBody> videoUploadResult(VideoUploadResultReq request) {
        return retrofit.create(PresignService.class)
                .videoUploadResult(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<ResponseBody> videoUploadResultWithToken(String callbackUrl, VideoUploadResultReq request) {
        return retrofit.create(PresignService.class)
                .videoUploadResultWithToken(callbackUrl, request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public Observable<LoginRsp> visitorLogIn(LoginVisitorReq request) {
        return retrofit.create(UserService.class)
                .visitorLogIn(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    /**
     * Removes one response from the OkHttp disk cache by recomputing its key. OkHttp names an
     * entry by the MD5 hex of the full URL and stores it as two files, key.0 for metadata and
     * key.1 for the body. For path "api/x" and query "a=1" the URL is getBaseUrl followed by
     * "api/x?a=1". The key matches only when that text equals the request URL exactly, base host
     * and parameter order included; otherwise nothing is deleted.
     */
    public void clearCache(String path, String query) {
        String url = String.format(Locale.CHINA, "%s%s", getBaseUrl(context), path);
        if (!TextUtils.isEmpty(query)) {
            url += "?" + query;
        }
        String key = okio.ByteString.encodeUtf8(url).md5().hex();
        String path1 = new File(context.getCacheDir(), "HttpCache").getAbsolutePath() + "/" + key;
        // Remove both cache entry files of this request
        AppFileUtils.deleteRecursively(path1 + ".0");
        AppFileUtils.deleteRecursively(path1 + ".1");
    }

    /**
     * Production site unless isTest holds. The leave and tip-off links are built on it.
     */
    public String getH5BaseUrl() {
        if (isEng && !serverGkid) {
            return "https://www-test.sportapp.example/";
        }
        return "https://www.sportapp.example/";
    }

    public Observable<BaseResponse<ClassCustomNames>> getClsInfo(int page, int page_size) {
        return retrofit
                .create(GSportService.class)
                .getClsInfo(page, page_size)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<ClassCustomNames>>());
    }

    /**
     * This int overload calls a different HomeService method and returns HwDetailRspV4, while
     * getHomeworkDetail(String, int) returns HomeworkDetailRsp.
     */
    public Observable<HwDetailRspV4> getHomeworkDetail(int homeWorkId) {
        return retrofit
                .create(HomeService.class)
                .getHomeworkDetail(homeWorkId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<HwDetailRspV4>());
    }

    /**
     * Derives a service for another host from the main Retrofit, keeping its converter and
     * call-adapter setup, and from the shared client through newBuilder, so connections, cache and
     * existing interceptors are shared. The extra interceptor runs after those, so it sees the
     * headers UserAgentInterceptor has set. A new client is built on each call.
     */
    public <T> T buildService(String baseUrl, Class<T> service, Interceptor interceptor) {
        Retrofit.Builder builder = retrofit.newBuilder().baseUrl(baseUrl);
        OkHttpClient okHttpClient = this.okHttpClient;
        OkHttpClient.Builder clientBuilder = okHttpClient.newBuilder();
        clientBuilder.addInterceptor(interceptor);
        return builder.client(clientBuilder.build()).build().create(service);
    }

    // Throws any throwable without declaring it as checked
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The unchecked cast lets the compiler infer an unchecked T at the call site, so checked
        // exceptions pass without a throws clause. The return type only exists to allow writing
        // "throw rethrow(e)".
        throw (T) thrown;
    }

    /**
     * Inner class, so each instance is tied to a NetworkApi object, and the private constructor
     * means only this class can create one. It never recovers: it always emits an error, so the
     * Observable still ends in onError.
     */
    public class ExceptionHandleFunction<T> implements Function<Throwable, Observable<T>> {
        private ExceptionHandleFunction() {}

        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            // Only network-type errors raise failCount. Other errors, such as parse failures, do
            // not count toward reInit.
            if (isNetworkException(throwable)) {
                failCount++;
                // 是网络，不是就是服务器了
            }
            // Mapped network errors reach subscribers as a RuntimeException carrying the user
            // text, with the caught throwable as its cause.
            return Observable.error(getThrowable(throwable));
        }
    }

    /**
     * Application interceptor that tags each request with a random id and counts outcomes. Every
     * 2xx is counted, in debug and release builds alike, and debug builds also store each request
     * in the request table. For non-2xx responses the body is read into memory and logged in every
     * build.
     */
    public static class LogInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // One random 64-bit id links the X-Gkid-RequestId header, the request tag and the
            // stored log row.
            Long requestId = new Random().nextLong();
            Request original = chain.request();
            Request.Builder requestBuilder =
                    original.newBuilder()
                            .tag(Object.class, requestId)
                            .header("X-Gkid-RequestId", requestId + "");
            // Logs the incoming request rather than the built one, so the logged headers lack the
            // request-id header and everything that later interceptors add.
            LogUtils.debug("NetworkApi", "" + chain.request().url());
            if (DebugConfig.isDebug()) {
                startRequest(requestId, chain.request().url().toString(), chain.request().method(), chain.request().body() + "");
            }
            try {
                Request request = requestBuilder.build();

                okhttp3.Response response = chain.proceed(request);

                // Any 2xx reply clears failCount, so transient failures do not lead getInstance to
                // reinitialise.
                if (response.code() >= 200 && response.code() < 300) {
                    failCount = 0;
                    successCount++;
                    if (DebugConfig.isDebug()) {
                        LogUtils.debug("NetworkApi", "success request header: " + chain.request().headers().toString());
                        LogUtils.debug("NetworkApi", "success request body: " + bodyToString(chain.request().body()));
                        LogUtils.debug("NetworkApi", "success response code: " + response.code());
                        LogUtils.debug("NetworkApi", "success response header: " + response.headers().toString());
                        // A response body can be read only once, so after reading it for the log
                        // the response is rebuilt around the same text; otherwise the caller would
                        // get a consumed body. The whole body is held in memory here.
                        String responseBody = response.body().string();
                        LogUtils.debug("NetworkApi", "success response body: " + responseBody);
                        endRequestSuccess(requestId, responseBody, bodyToString(response.request().body()));
                        response = response.newBuilder()
                                .body(ResponseBody.create(response.body().contentType(), responseBody))
                                .build();
                    }
                    return response;
                } else {
                    LogUtils.debug("NetworkApi", "fail request header: " + chain.request().headers().toString());
                    LogUtils.debug("NetworkApi", "fail request body: " + bodyToString(chain.request().body()));
                    LogUtils.debug("NetworkApi", "fail response code: " + response.code());
                    LogUtils.debug("NetworkApi", "fail response header: " + response.headers().toString());
                    // Read in every build, unlike on the success path, and rebuilt the same way so
                    // that Retrofit can still turn it into an HttpException error body.
                    String responseBody = response.body().string();
                    LogUtils.debug("NetworkApi", "fail response body: " + responseBody);
                    if (DebugConfig.isDebug()) {
                        endRequestFail(requestId, responseBody, response.code(), bodyToString(response.request().body()), "");
                    }
                    response = response.newBuilder()
                            .body(ResponseBody.create(response.body().contentType(), responseBody))
                            .build();
                    return response;
                }
            } catch (Exception e) {
                // The exception is logged, recorded in debug builds with code 0 and its class
                // name, and rethrown unchanged so OkHttp and Retrofit report it as usual.
                LogUtils.errorWithThrowable("NetworkApi", "LogInterceptor ", e);
                if (DebugConfig.isDebug()) {
                    endRequestFail(requestId, e.toString(), 0, "", e.getClass().getName());
                }
                throw e;
            }
        }

        private LogInterceptor() {}
    }

    /**
     * Adds identity headers to every request and logs how long it took. The headers are set with
     * header(), so they replace any value a caller set, except Authorization, which is added only
     * when the request has none.
     */
    public static class UserAgentInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder requestBuilder =
                    original.newBuilder().header("x_littlelights_source", "gkid");

            // A service method that sets its own Authorization header keeps it. Otherwise the
            // static token, when present, goes out as a Bearer header.
            boolean noToken = original.header("Authorization") == null;
            if (token != null && noToken) {
                requestBuilder.header("Authorization", "Bearer " + token);
            }

            // getUdid reads or creates the stored id through the static context, so init must have
            // run.
            requestBuilder.header("X-Gkid-udid", getUdid(context))
                    .header("X-Gkid-flavor", "" + getInstance().flavor);

            LoginRsp loginRsp = getInstance().getLoginRsp();
            // Falls back to "non-login" when logged out or without user info. Calling getInstance
            // here can itself trigger reInit when failCount is above three.
            requestBuilder.header("X-Gkid-no", loginRsp == null || loginRsp.data.user_info == null ? "non-login" : "" + loginRsp.data.user_info.getUser_no());


            String osVersion = Build.VERSION.RELEASE;
            if (osVersion == null) osVersion = "unknown";

            String deviceName = Build.MODEL;
            if (deviceName == null) deviceName = "unknown";

            String versionName = "unknown";
            // A failed package lookup is ignored, and the version header then says "unknown".
            try {
                versionName = context.getPackageManager()
                        .getPackageInfo(context.getPackageName(), 0)
                        .versionName;
            } catch (Exception e) {
                //do nothing
            }

            requestBuilder
                    .header("X-Gkid-appVersion", versionName)
                    .header("X-Gkid-systemVersion", osVersion)
                    .header("X-Gkid-deviceName", deviceName)
                    .header("X-Gkid-appName", "bravevik");

            // Measured around chain.proceed, so the time covers the rest of the chain and the
            // network, not the interceptors that ran before this one.
            long startNanos = System.nanoTime();

            okhttp3.Response response = chain.proceed(requestBuilder.build());

            long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - startNanos);

            LogUtils.debug("NetworkApi", "response "
                    + response.request().url()
                    + " *** "
                    + response.isSuccessful() + ""
                    + ",  耗时:" + tookMs + "ms");

            return response;
        }

        private UserAgentInterceptor() {}
    }

}
