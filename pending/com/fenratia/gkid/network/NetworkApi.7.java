package com.fenratia.gkid.network;

import app.geometry.o_2;

import okhttp3.Cache;
import okhttp3.Interceptor;
import app.geometry.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okhttp3.logging.HttpLoggingInterceptor;

import android.content.Context;
import android.text.TextUtils;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.club.BaseClub;
import com.fenratia.gkid.network.club.ClubInviteInfo;
import com.fenratia.gkid.network.club.ClubJoinRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.TaskConfRsp;
import com.fenratia.gkid.network.gsport.ObneTiaBimRsp;
import com.fenratia.gkid.network.gsport.CZRecordStatsRsp;
import com.fenratia.gkid.network.gsport.DrillStatsRsp;
import com.fenratia.gkid.network.gsport.GSportService;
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
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.home.HwPunchRankBean;
import com.fenratia.gkid.network.home.SmallSortGroupIntroRsp;
import com.fenratia.gkid.network.home.SmallSortGroupRsp;
import com.fenratia.gkid.network.home.TutorialVideoRsp;
import com.fenratia.gkid.network.live.LiveCoachesRsp;
import com.fenratia.gkid.network.live.LiveCourseReplayRsp;
import com.fenratia.gkid.network.live.LiveCoursesScheduleRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.payment.NotifyWxPayReq;
import com.fenratia.gkid.network.payment.NotifyWxPayResp;
import com.fenratia.gkid.network.payment.OrderWxPayResp;
import com.fenratia.gkid.network.payment.Payment;
import com.fenratia.gkid.network.payment.PaymentReq;
import com.fenratia.gkid.network.presign.PresignService;
import com.fenratia.gkid.network.retrofit.CustomGsonConvertFactory;
import com.fenratia.gkid.network.thirdparty.ThirdPartyService;
import com.fenratia.gkid.network.thirdparty.WechatTokenRsp;
import com.fenratia.gkid.network.thirdparty.WechatUserInfo;
import com.fenratia.gkid.network.user.ImageUploadResultReq;
import com.fenratia.gkid.network.user.ImageUploadSignReq;
import com.fenratia.gkid.network.user.ImageUploadSignRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.ScheduleInfo;
import com.fenratia.gkid.network.user.TalentVideoRsp;
import com.fenratia.gkid.network.user.UserExpDetailRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.network.user.WeChatSetting;
import com.fenratia.gkid.network.user.WinterHomeworkStatusRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;

import java.io.File;
import java.util.List;
import java.util.concurrent.TimeUnit;

import io.reactivex.Observable;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;

import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Holds three Retrofit instances (main API, arena game, WeChat) that all use the OkHttpClient
 * built in initGkidRetrofit. init must run before any request method, because every request method
 * dereferences retrofit or retrofitWechat.
 */
public class NetworkApi {

    private static Context context;
    private boolean isEng;
    private Retrofit retrofit;
    public String flavor;

    private Retrofit retrofitGame;

    private Retrofit retrofitWechat;
    private OkHttpClient okHttpClient;

    private boolean serverGkid;

    private LoginRsp loginRsp;

    private String g_server = "v1";

    // Rewrites the Cache-Control header of responses
    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> {
        Request request = chain.request();
        Response originalResponse = chain.proceed(request);
        String cacheControl = request.cacheControl().toString();
        // CacheControl.toString() is empty when the request set no directives; the server's
        // headers are then kept unchanged.
        if (TextUtils.isEmpty(cacheControl)) {
            return originalResponse;
        }
        return originalResponse
                .newBuilder()
                .header("Cache-Control", cacheControl)
                .removeHeader("Pragma")
                .build();
    };
// =====================================================================================================
// wechat
// =====================================================================================================

    public Observable<WechatTokenRsp> getWechatAccessToken(String appId, String secret,
                                                                    String code,
                                                                    String grantType) {
        // Every request runs on the io scheduler. Errors go to ExceptionHandleFunction, which
        // supplies the Observable the subscriber receives in their place.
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
     * True as soon as a login response exists, even without user_info. Use isRealLogIn to require
     * a phone or login name.
     */
    public boolean isLogin(){
        return loginRsp != null;
    }
    /**
     * Always false in release builds, because init forces serverGkid to true there.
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
     * Replaces okHttpClient and retrofit. retrofitGame and retrofitWechat keep the client they
     * were built with, so calling this again after init leaves them on the previous client.
     */
    public void initGkidRetrofit(String url) {
        HttpLoggingInterceptor logInterceptor = new HttpLoggingInterceptor(new HttpLoggingInterceptor.Logger() {
            @Override
            public void log(String message) {
                LogUtils.debug("OkHttp", message);
            }
        });
        // Full request and response bodies are logged only in eng builds; release builds log
        // nothing through this interceptor.
        if (isEng) {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.BODY);
        } else {
            logInterceptor.setLevel(HttpLoggingInterceptor.Level.NONE);
        }
        String https_cache_dir = "HttpCache";
        String cachePath = o_2.M(context, https_cache_dir);
        File cacheFile = new File(cachePath);
        if (!cacheFile.exists()){
            cacheFile.mkdirs();
        }
        cacheFile = new File(cachePath);
        Cache cache = new Cache(cacheFile);

        // Application interceptors run in the order added, so both loggers see each request before
        // UserAgentInterceptor handles it. Connect, read and write each time out after 30 seconds.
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

        okHttpClient = new OkHttpClient(builder);

        retrofit = new Retrofit.Builder()
                .baseUrl(url)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    public void initArenaGameRetrofit(String url, String g_server) {
        // Replaces the default "v1".
        this.g_server = g_server;
        retrofitGame = new Retrofit.Builder()
                .baseUrl("https://" + url)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * An empty stored value counts as no default URL.
     */
    public boolean hasDefaultUrl(Context context) {
        return !TextUtils.isEmpty(PrefsUtil.getString(context, "defaultUrl", null));
    }
    public String getUserPrivacy() {
        return getH5BraveVikBaseUrl() + "app-privacy";
    }
    /**
     * The test host is used only when isEng is set and serverGkid is false. Its path has no "/api"
     * segment: test ".../gkids/ai_serving/ws_eval" versus production
     * ".../api/gkids/ai_serving/ws_eval".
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
    /**
     * Host selection follows the same rule as getUrlEval, and the test path likewise omits "/api".
     */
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
    /**
     * Host selection follows the same rule as getUrlEval, and the test path likewise omits "/api".
     */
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
     * Both hosts serve the same cfg file name; only the host changes between test and production.
     */
    public String getVideoStoreRuleUrl() {
        if (isEng && !serverGkid) {
            return "https://www-test.sportsapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
        }
        return "https://www.sportsapp.example/app/img?cfg=735f348c-552f-4829-8d77-3ef3631cb929.json";
    }

    /**
     * Order matters here. context and isEng are assigned before initGkidRetrofit because it reads
     * both. retrofitWechat is built last so it picks up the new okHttpClient, and WeChat calls
     * therefore share the same cache, logging and user-agent interceptors.
     */
    public synchronized void init(Context context, boolean isEng, String flavor) {
        // context is static, so this assignment is seen by every NetworkApi instance, not just
        // this one.
        this.context = context;
        this.isEng = isEng;
        this.flavor = flavor;
        String baseUrl = "https://api.sportsapp.example/";
        // Only eng builds take the base URL from getDefaultUrl. Release builds always use the
        // fixed host above.
        if (isEng) {
            baseUrl = getDefaultUrl(context);
        }

        initGkidRetrofit(baseUrl);
        // Release builds always talk to the gkid server. Only eng builds may switch via the
        // "serverGkid" preference, which defaults to false.
        if (isEng) {
            serverGkid = PrefsUtil.getBoolean(context, "serverGkid", false);
        } else {
            serverGkid = true;
        }
        loginRsp = loadLoginRsp();

        String baseUrlWechat = "https://api.weixin.qq.com/";

        retrofitWechat = new Retrofit.Builder()
                .baseUrl(baseUrlWechat)
                .client(okHttpClient)
                .addConverterFactory(CustomGsonConvertFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();
    }

    /**
     * Returns "" when not logged in. When loginRsp is present, data is assumed to be non-null.
     */
    public String getUserID(){
        if (loginRsp != null && loginRsp.data.user_info != null) {
            return loginRsp.data.user_info.getUser_id();
        }
        return "";
    }
    /**
     * -1 means no login or no user info.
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
     * Counts as logged in only if user_info has a non-empty phone or login name. A login response
     * without either does not qualify.
     */
    public boolean isRealLogIn() {
        return loginRsp != null && loginRsp.data.user_info != null
                && (!TextUtils.isEmpty(loginRsp.data.user_info.getPhone()) || !TextUtils.isEmpty(loginRsp.data.user_info.getLogin_name()));
    }

    /**
     * Returns null when not logged in. Unlike the sibling getters, any exception while reading the
     * avatar (for example a null data or user_info) is logged and also yields null.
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

    public String getUserRole() {
        if (loginRsp == null || loginRsp.data.user_info == null) {
            return "";
        }
        // Appending "" converts the role to its string form, so a role of 2 yields "2".
        return loginRsp.getUser().getUser_info().getUser_role() + "";
    }

    public String getUserNo() {
        if (loginRsp == null || loginRsp.data.user_info == null) {
            return "";
        }
        // Appending "" converts the user number to its string form.
        return loginRsp.getUser().getUser_info().getUser_no() + "";
    }

    /**
     * Reads the login state of the getInstance() object, not this object's field. A class_id of 0
     * or below counts as not joined.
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
     * Same source as hasJoinedClass. A school_id of 0 or below counts as not joined.
     */
    public boolean hasJoinedSchool() {
        LoginRsp loginRsp = getInstance().getLoginRsp();
        if (loginRsp == null) {
            return false;
        }
        LoginRsp.User user = loginRsp.getUser();
        return user != null && user.user_school_info != null && user.user_school_info.getSchool_id() > 0;
    }

    /**
     * The type argument is spelled out here, while the other methods leave it to inference.
     */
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

    public Observable<LiveCoursesScheduleRsp> liveCoursesSchedule(String ymd) {
        // The second argument is always "1"; callers cannot change it.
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
        // The third argument is always "1"; callers cannot change it.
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
    /**
     * Returns the raw ResponseBody; the subscriber must consume or close it to release the
     * connection.
     */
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

}
