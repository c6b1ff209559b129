package com.fenratia.gkid.network;

import debug.DebugConfig;

import app.geometry.o_2;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.club.ClubFoundReq;
import com.fenratia.gkid.network.club.ClubFoundRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.dance.DanceService;
import com.fenratia.gkid.network.dance.DrillId;
import com.fenratia.gkid.network.gkid.GkidsService;
import com.fenratia.gkid.network.gkid.ThumbReq;
import com.fenratia.gkid.network.gsport.AdInfoReq;
import com.fenratia.gkid.network.gsport.AdInfoRsp;
import com.fenratia.gkid.network.gsport.ApiStatistic;
import com.fenratia.gkid.network.gsport.BingoBitReq;
import com.fenratia.gkid.network.gsport.BingoDataRsp;
import com.fenratia.gkid.network.gsport.ObneTiaBimRsp;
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
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.HomeTrainingConfReq;
import com.fenratia.gkid.network.gsport.HomeTrainingConfRsp;
import com.fenratia.gkid.network.gsport.MsgStateReq;
import com.fenratia.gkid.network.gsport.MsgStateRsp;
import com.fenratia.gkid.network.gsport.NewYearActivityReq;
import com.fenratia.gkid.network.gsport.NewYearActivityRsp;
import com.fenratia.gkid.network.gsport.PlanEditReq;
import com.fenratia.gkid.network.gsport.PlanUpdateRsp;
import com.fenratia.gkid.network.gsport.RealPkScoreReq;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.home.ChampionTrainRequest;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.home.HwDetailRspV4;
import com.fenratia.gkid.network.live.LiveScoreReq;
import com.fenratia.gkid.network.live.LiveScoreRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.live.UploadMessagesReq;
import com.fenratia.gkid.network.live.UploadMessagesRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.presign.PresignService;
import com.fenratia.gkid.network.presign.SignAvatarReq;
import com.fenratia.gkid.network.presign.SignAvatarRsp;
import com.fenratia.gkid.network.user.FeedbackRsp;
import com.fenratia.gkid.network.user.JRHonorShareReq;
import com.fenratia.gkid.network.user.JRHonorShareRsp;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginVisitorReq;
import com.fenratia.gkid.network.user.PhoneTransferReq;
import com.fenratia.gkid.network.user.UserFeedbackReq;
import com.fenratia.gkid.network.user.UserInfoUpdateReq;
import com.fenratia.gkid.network.user.UserInfoUpdateRsp;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.network.user.VideoUploadResultReq;
import com.fenratia.gkid.utils.FileUtils2;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.IOException;
import java.util.List;
import java.util.Locale;
import java.util.Random;
import java.util.concurrent.TimeUnit;

import lh.q_2;

import okhttp3.Interceptor;
import app.geometry.OkHttpClient;
import app.geometry.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;

public class NetworkApi {
    private Retrofit retrofit;
    private OkHttpClient okHttpClient;
    /**
     * This is static because the static interceptors read it for the udid, the package info and
     * the cache directory. It must be set before the first request.
     */
    private static Context context;
    public String flavor;
    private static volatile String token;
    private boolean serverGkid;
    private boolean isEng;
    /**
     * These counters are shared by all instances. failCount goes back to 0 on any 2xx response and
     * goes up only for network exceptions.
     */
    private static int successCount;
    private static int failCount;

    /**
     * Each call creates its service from the current retrofit field, so calls made after switchUrl
     * rebuilds it go to the new host. Errors are mapped by ExceptionHandleFunction, and
     * subscription happens on the io scheduler.
     */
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
     * This toggles between the production and test hosts. Any stored URL that matches neither case
     * falls back to production with serverGkid true. The field is set and Retrofit rebuilt before
     * the choice is persisted, so calls made right after this method already use the new host.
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

    public Observable<BaseResponse<q_2>> toPublishVideo(DrillId request) {
        return retrofit.create(DanceService.class)
                .toPublicVideo(request)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<q_2>>());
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
     * A null fun throws NullPointerException at the string switch. Any unknown value, including an
     * empty string, takes the default uploadRecord path, even though default is listed first.
     */
    public Observable<RecordRsp> uploadRecord(String fun, Object bodies) {
        // The cached day_sport_target_info response, keyed with an empty query, is deleted before
        // uploading. That makes the next read fetch fresh totals instead of the stale cached ones.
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
     * The cache key is built from the full URL: the base URL, then the path, then "?query" only
     * when the query is non-empty. An example is "<base>api/user/day_sport_target_info". The same
     * path with a different query maps to a different entry.
     */
    public void clearCache(String path, String query) {
        String url = String.format(Locale.CHINA, "%s%s", getBaseUrl(context), path);
        if (!TextUtils.isEmpty(query)) {
            url += "?" + query;
        }
        String key = o_2.e0(url);
        String path1 = o_2.M(context, "HttpCache") + "/" + key;
        // Remove both cache entry files of this request
        FileUtils2.deleteRecursively(path1 + ".0");
        FileUtils2.deleteRecursively(path1 + ".1");
    }

    public String getH5BaseUrl() {
        // The test H5 host is used only when both isEng is set and serverGkid is false. Every
        // other combination gets the production host.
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

    public Observable<HwDetailRspV4> getHomeworkDetail(int homeWorkId) {
        return retrofit
                .create(HomeService.class)
                .getHomeworkDetail(homeWorkId)
                .subscribeOn(Schedulers.io())
                .onErrorResumeNext(new ExceptionHandleFunction<HwDetailRspV4>());
    }

    /**
     * The new service reuses the shared Retrofit and client settings, with a different base URL
     * and one extra interceptor. The extra interceptor is added after the ones already on the
     * client.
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
        throw (T) thrown;
    }

    /**
     * This handler never recovers. It always re-emits an error, mapped through getThrowable. Its
     * only side effect is counting network failures, which LogInterceptor resets to 0 on the next
     * 2xx response.
     */
    public class ExceptionHandleFunction<T> implements Function<Throwable, Observable<T>> {
        private ExceptionHandleFunction() {}

        @Override
        public Observable<T> apply(Throwable throwable) throws Exception {
            if (isNetworkException(throwable)) {
                failCount++;
                // 是网络，不是就是服务器了
            }
            return Observable.error(getThrowable(throwable));
        }
    }

    public static class LogInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            // This id is sent as the X-Gkid-RequestId header and also stored as the request tag
            // under Object.class, which lets debug start and end records be matched. It comes from
            // nextLong, so it can be negative, for example "-42".
            Long requestId = new Random().nextLong();
            Request original = chain.request();
            Request.Builder requestBuilder =
                    original.newBuilder()
                            .tag(Object.class, requestId)
                            .header("X-Gkid-RequestId", requestId + "");
            LogUtils.debug("NetworkApi", "" + chain.request().url());
            if (DebugConfig.isDebug()) {
                startRequest(requestId, chain.request().url().toString(), chain.request().method(), chain.request().body() + "");
            }
            try {
                Request request = requestBuilder.build();

                okhttp3.Response response = chain.proceed(request);

                // Only a 2xx status clears the running failure count. Any other status is returned
                // as a normal response, not thrown, so it does not reach the network branch of
                // ExceptionHandleFunction.
                if (response.code() >= 200 && response.code() < 300) {
                    failCount = 0;
                    successCount++;
                    if (DebugConfig.isDebug()) {
                        LogUtils.debug("NetworkApi", "success request header: " + chain.request().headers().toString());
                        LogUtils.debug("NetworkApi", "success request body: " + bodyToString(chain.request().body()));
                        LogUtils.debug("NetworkApi", "success response code: " + response.code());
                        LogUtils.debug("NetworkApi", "success response header: " + response.headers().toString());
                        // Reading the body with string() consumes it, so the response must be
                        // rebuilt with a fresh body holding the same text below. Without that, the
                        // converter further up would find the body already read. This only happens
                        // in debug builds; release builds pass the body through untouched.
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
                    // Unlike the success branch, failed responses are always read in full so the
                    // body can be logged. The response is then always rebuilt from the copied text
                    // so callers can still parse the error body.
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
                LogUtils.errorWithThrowable("NetworkApi", "LogInterceptor ", e);
                if (DebugConfig.isDebug()) {
                    endRequestFail(requestId, e.toString(), 0, "", e.getClass().getName());
                }
                throw e;
            }
        }

        private LogInterceptor() {}
    }


    public static class UserAgentInterceptor implements Interceptor {
        @Override
        public okhttp3.Response intercept(Chain chain) throws IOException {
            Request original = chain.request();

            Request.Builder requestBuilder =
                    original.newBuilder().header("x_littlelights_source", "gkid");

            // A header the caller set explicitly wins, so the stored token is only a fallback. The
            // token is a volatile static because it is read on OkHttp worker threads.
            boolean noToken = original.header("Authorization") == null;
            if (token != null && noToken) {
                requestBuilder.header("Authorization", "Bearer " + token);
            }

            requestBuilder.header("X-Gkid-udid", getUdid(context))
                    .header("X-Gkid-flavor", "" + getInstance().flavor);

            LoginRsp loginRsp = getInstance().getLoginRsp();
            // Requests sent before login carry "non-login" instead of a user number.
            requestBuilder.header("X-Gkid-no", loginRsp == null ? "non-login" : "" + loginRsp.data.user_info.getUser_no());


            String osVersion = Build.VERSION.RELEASE;
            // Build fields are treated as nullable here. The literal "unknown" is sent so the
            // header is never left out.
            if (osVersion == null) osVersion = "unknown";

            String deviceName = Build.MODEL;
            if (deviceName == null) deviceName = "unknown";

            String versionName = "unknown";
            // If the package lookup fails, the version header is still sent with "unknown", and
            // the request goes ahead.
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

            // The timing covers chain.proceed, so it includes every interceptor after this one as
            // well as the network round trip.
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
