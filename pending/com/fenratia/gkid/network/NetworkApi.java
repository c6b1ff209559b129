package com.fenratia.gkid.network;

import android.content.Context;
import android.text.TextUtils;

import ck.c_2;

import com.bytedance.common.wschannel.utils.a_2;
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
import app.geometry.OkHttpClient;
import app.geometry.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;

import retrofit2.HttpException;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.gson.GsonConverterFactory;

import rk.z_2;

/**
 * 管理网络访问接口的API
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

    private String g_server = "v1";
    private static int successCount = 0;
    private static int failCount = 0;
    private static Context context;
    private static volatile NetworkApi instance;
    private static volatile String token;
    private boolean serverGkid;
    private String KEY_LANE_INFO = "pref_key_lane_info";
    private boolean isEng;

    public static String getH5TzyParam() {
        return "app=tzy";
    }

    private OkHttpClient okHttpClient;
    private Retrofit retrofit;
    private LaneInfo laneInfo;

    private Retrofit retrofitWechat;
    private Retrofit retrofitGame;

    public String flavor;
    public static NetworkApi getInstance() {

        // Double-checked locking; it relies on instance being volatile so other threads never see
        // a half-built object.
        if (instance == null) {
            synchronized (NetworkApi.class) {
                if (instance == null) {
                    instance = new NetworkApi();
                }
            }
        } else {
            // 请求失败超过3次，重新初始化
            if (failCount > 3) {
                instance.reInit();
            }
        }

        return instance;
    }

    public final z_2<CommonConfig> commonConfig = c_2.d(null);

    private LoginRsp loginRsp;

    /**
     * 更新Token
     */
    public static void updateToken(String token) {
        // token is volatile, so a token set from any thread is seen by the next request built on
        // another thread.
        NetworkApi.token = token;
    }

    /**
     * Moves the stored start time to the retry time. An unknown requestId is ignored.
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
     * Start and end time are both set to now. The end time is overwritten only by
     * endRequestSuccess or endRequestFail for the same requestId. Each record gets its own random
     * request_id in addition to the device udid.
     */
    public static void startRequest(Long requestId, String requestName, String requestBody, String token) {
        try {
            long time = System.currentTimeMillis();
            String udid = getUdid(context);
            String uuid = UUID.randomUUID().toString().toUpperCase();
            LogUtils.debug(TAG, "startRequest " + requestId + ", request_id: " + uuid);
            NetRequest netRequest = new NetRequest(requestId, udid, requestName, 0, requestBody, token, "", time, time, a_2.i0(context), false, true, "", uuid);
            ManagerFactory.getInstance().getNetRequestManager(context).save(netRequest);
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }

    }

    /**
     * Marks the request as not a network failure, so this is for replies the server actually sent.
     * The caller's code is stored as given. All record helpers swallow and log exceptions so
     * bookkeeping never fails the request itself.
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
            netRequest.setIs_network_fail(false);
            netRequest.setFail_reason(responseMsg);
            ManagerFactory.getInstance().getNetRequestManager(context).saveOrUpdate(netRequest);
            LogUtils.debug(TAG, "endRequestFail " + requestId + " , " + new Gson().toJson(netRequest));
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }

    }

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
            // The code is forced to 200 whatever the real HTTP status was.
            netRequest.setCode(200);
            ManagerFactory.getInstance().getNetRequestManager(context).saveOrUpdate(netRequest);
            LogUtils.debug(TAG, "endRequestSuccess " + new Gson().toJson(netRequest));
        } catch (Exception ignore) {
            LogUtils.exception(TAG, ignore);
        }
    }

    /**
     * Can still return null when the throwable has no message.
     */
    public static String getErrorMessage(Throwable t) {
        String msg = getNetworkError(t);
        if (msg == null) {
            msg = t.getMessage();
        }
        return msg;
    }

    /**
     * Returns null for any throwable type not listed, so callers can tell "no network message"
     * apart.
     */
    public static String getNetworkError(Throwable t) {
        String errorMsg = null;
        if (t instanceof UnknownHostException || t instanceof ConnectException) {
            errorMsg = "无法连接到服务器，请检查网络连接是否已打开";
        } else if (t instanceof HttpException) {
            try {
                // Uses the raw error body text as the message. The body can be read only once, so
                // later readers of this HttpException get nothing.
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
     * Wraps only known network errors, keeping the original as the cause. Other throwables are
     * returned unchanged.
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
     * The id is generated once, stored under "android-udid", and reused until the prefs are
     * cleared. The format is an upper-case random UUID.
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

    private final Interceptor REWRITE_CACHE_CONTROL_INTERCEPTOR = chain -> rewriteCacheControl(chain);

    /**
     * The order service gets a new Retrofit on every call, on its own base URL. It shares
     * okHttpClient, so the same interceptors and cache apply. Otherwise the main retrofit is
     * reused.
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
     * Decides the cache policy before the request is sent and checks a_2.Y(context) again after
     * the response, so the two branches can disagree if connectivity changes mid-request. The
     * original request's cache policy is what gets copied onto the response.
     */
    private static Response rewriteCacheControl(Interceptor.Chain chain) throws IOException {
        Request request = chain.request();
        // 网络不可用
        if (!a_2.Y(context)) {
            // FORCE_CACHE makes OkHttp answer only from its cache. With no cached entry it returns
            // a 504 response instead of touching the network.
            request = request.newBuilder()
                    .cacheControl(CacheControl.FORCE_CACHE)
                    .build();
            LogUtils.debug(TAG, "no network");
        }

        Response response = chain.proceed(request);

        if (a_2.Y(context)) {
            // 网络可用
            try {
                // connection() is null when no connection is attached to this chain. The socket
                // lookup is only for logging, so any failure is caught and the response is still
                // returned.
                if (chain.connection() != null) {
                    Socket socket = chain.connection().socket();
                    LogUtils.debug(TAG, "connection: " + socket.toString());
                }
            } catch (Exception e) {
                LogUtils.exception(TAG, e);
            }

            String cacheControl = request.cacheControl().toString();
            // An empty request Cache-Control means the server's caching headers are kept as they
            // are.
            if (TextUtils.isEmpty(cacheControl)) {
                return response;
            }
            return response.newBuilder()
                    .header("Cache-Control", cacheControl)
                    .removeHeader("Pragma")
                    .build();
        } else {
            // Lets cached responses up to 60*60*24*28 = 2,419,200 seconds (28 days) old be served.
            return response.newBuilder()
                    .header("Cache-Control", "public, only-if-cached, max-stale=" + 60 * 60 * 24 * 28)
                    .removeHeader("Pragma")
                    .build();
        }
    }

    public static boolean isNetworkAvailable(Context c) {
        boolean networkAvailable = true;
        boolean networkConnected = a_2.Y(c);
        if (!networkConnected) {
            networkAvailable = false;
        } else {
            // Reports available only when connected, at least one request has succeeded and no
            // failure is counted. Right after start, with successCount at 0, this is false even
            // when online.
            if ((successCount <= 0) || failCount != 0) {
                networkAvailable = false;
            }
        }
        return networkAvailable;
    }

    public static boolean isNetworkException(Throwable e) {
        if (e  == null) {
            return false;
        }

        // HttpException is included, so any non-2xx server reply counts as a network exception
        // here. TimeoutException is the java.util.concurrent one, separate from
        // SocketTimeoutException.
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
     * A null body gives "". A write failure gives a placeholder text instead of throwing, so
     * logging a body never breaks a request.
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
     * Presign and upload pass 2000 to retryPredicate, where the score uploads pass 1000.
     */
    private boolean isPresignRetryable(Throwable throwable) throws Exception {
        return retryPredicate(throwable, 2000);
    }

    private boolean isUploadRetryable(Throwable throwable) throws Exception {
        return retryPredicate(throwable, 2000);
    }

    public Observable<AlignSuccessRsp> alignSuccess() {

        // Uses the game Retrofit instead of the main one, with g_server ("v1") passed as the first
        // argument.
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
        // All four query arguments are fixed, including an empty third one.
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

    public Observable<ArenaFinalScoreRsp> arenaFinalScore(ArenaFinalScoreReq arenaFinalScoreReq) {
        // retry(2, ...) resubscribes at most twice, for up to three attempts in total, and only
        // while retryPredicate returns true. It sits before onErrorResumeNext, so the handler sees
        // only the last error.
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

    public Observable<ArenaFinalScoreRsp> arenaFinalScoreMulti( ArenaScoreMultiReq arenaFinalScoreReq) {
        // Same retry rule as arenaFinalScore: at most two retries with argument 1000.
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

}
