package com.fenratia.gkid.network;

import android.content.Context;
import android.text.TextUtils;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.club.BaseClub;
import com.fenratia.gkid.network.club.ClubQuitRsp;
import com.fenratia.gkid.network.club.ClubService;
import com.fenratia.gkid.network.club.InviteUserInfo;
import com.fenratia.gkid.network.debug.DebugService;
import com.fenratia.gkid.network.gsport.GSportService;
import com.fenratia.gkid.network.gsport.HolidayBoxOpenRsp;
import com.fenratia.gkid.network.gsport.JumpTargetReq;
import com.fenratia.gkid.network.gsport.JumpTargetRsp;
import com.fenratia.gkid.network.gsport.LaneInfo;
import com.fenratia.gkid.network.gsport.RefundApplyCancelReq;
import com.fenratia.gkid.network.gsport.RefundApplyReq;
import com.fenratia.gkid.network.gsport.RefundApplyRsp;
import com.fenratia.gkid.network.gsport.RefundDetailRsp;
import com.fenratia.gkid.network.gsport.RefundInfoRsp;
import com.fenratia.gkid.network.home.HomeService;
import com.fenratia.gkid.network.home.HomeworkResetRequest;
import com.fenratia.gkid.network.home.HomeworkResetRsp;
import com.fenratia.gkid.network.home.TeacherMessageReadReq;
import com.fenratia.gkid.network.live.LiveAppointReq;
import com.fenratia.gkid.network.live.LiveAppointRsp;
import com.fenratia.gkid.network.live.LiveDateStatusRsp;
import com.fenratia.gkid.network.live.LiveMyAppointsRsp;
import com.fenratia.gkid.network.live.LiveSeriesCourseRsp;
import com.fenratia.gkid.network.live.LiveService;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.presign.PresignAvatarReq;
import com.fenratia.gkid.network.presign.PresignKeyFramesReq;
import com.fenratia.gkid.network.presign.PresignKeyFramesRsp;
import com.fenratia.gkid.network.presign.PresignLogReq;
import com.fenratia.gkid.network.presign.PresignLogRsp;
import com.fenratia.gkid.network.presign.PresignService;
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
import com.fenratia.gkid.network.room.RoomService;
import com.fenratia.gkid.network.room.RoomStatusRsp;
import com.fenratia.gkid.network.run.RunLaneSelectReq;
import com.fenratia.gkid.network.run.RunLaneSelectRsp;
import com.fenratia.gkid.network.user.ClsActivitySendCommendRsp;
import com.fenratia.gkid.network.user.ClsActivitySendCommentReq;
import com.fenratia.gkid.network.user.ClsPeakRecordRsp;
import com.fenratia.gkid.network.user.LogInfoUploadReq;
import com.fenratia.gkid.network.user.LoginOneKeyReq;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.LoginWxReq;
import com.fenratia.gkid.network.user.PhoneWasRegisteredReq;
import com.fenratia.gkid.network.user.PlayAmountSetReq;
import com.fenratia.gkid.network.user.PlayAmountSetRsp;
import com.fenratia.gkid.network.user.RecordThumbReq;
import com.fenratia.gkid.network.user.RecordThumbRsp;
import com.fenratia.gkid.network.user.ScheduleSharedReq;
import com.fenratia.gkid.network.user.SmsReq;
import com.fenratia.gkid.network.user.SmsRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.network.user.UserService;
import com.fenratia.gkid.network.user.VideoShareReq;
import com.fenratia.gkid.network.user.VideoShareRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.AccountStore;
import com.google.gson.Gson;
import com.tencent.bugly.crashreport.CrashReport;
import java.util.List;
import java.util.Map;

import lg.n_2;

import app.geometry.MediaType;
import okhttp3.RequestBody;
import okhttp3.ResponseBody;
import retrofit2.Retrofit;
import retrofit2.http.Body;

/**
 * Facade over the Retrofit service interfaces. Every request method creates its service from the
 * retrofit field at call time, so calls made after that field is replaced use the new instance.
 * Each result is subscribed on ih.a_2.b and routed through a fresh ExceptionHandleFunction on
 * error.
 */
public class NetworkApi {
    public String flavor;
    private static Context context;

    /**
     * Static and volatile, so the token is shared by every NetworkApi instance and a write on one
     * thread is seen by the request threads. It is set by loadLoginRsp and saveLoginRsp, and
     * cleared by a null saveLoginRsp.
     */
    private static volatile String token;

    private boolean isEng;
    private LaneInfo laneInfo;
    private LoginRsp loginRsp;
    private String g_server = "v1";
    /**
     * Prefix only. saveLaneInfo appends "_" and the user id, so each user keeps a separate lane
     * entry.
     */
    private String KEY_LANE_INFO = "pref_key_lane_info";

    public n_2<LiveDateStatusRsp> liveDateStatus() {
        return retrofit.create(LiveService.class)
                .liveDateStatus()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LiveDateStatusRsp>());
    }

    public n_2<LiveSeriesCourseRsp> liveSeries(int page, int pageSize) {
        return retrofit.create(LiveService.class)
                .liveSeries(page, pageSize)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LiveSeriesCourseRsp>());
    }

    /**
     * Static, so reInit resets the count for all instances, not just this one.
     */
    private static int failCount;
    private Retrofit retrofit;
    private boolean serverGkid;

    public LoginRsp loadLoginRsp() {
        // Reads the same "LogInRsp" key that saveLoginRsp and the saveUser/School methods write.
        String string = PrefsUtil.get(context, "LogInRsp", null);
        if (!TextUtils.isEmpty(string)) {
            try {
                LoginRsp loginRsp = new Gson().fromJson(string, LoginRsp.class);
                // Side effect: restoring the cached response also restores the static token. The
                // loginRsp field is not set here, so the save* methods that read it still need
                // saveLoginRsp first.
                token = loginRsp.data.token;
                return loginRsp;
            } catch (Exception e) {
                LogUtils.exception("NetworkApi", e);
            }
        }
        return null;
    }

    public n_2<ResponseBody> logInfoUpload(LogInfoUploadReq logInfoUploadReq) {
        return retrofit.create(PresignService.class)
                .logInfoUpload(logInfoUploadReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LoginRsp> login(LoginReq loginReq) {
        return retrofit.create(UserService.class)
                .login(loginReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public n_2<LoginRsp> loginAccount(LoginReq loginReq) {
        return retrofit.create(UserService.class)
                .loginAccount(loginReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LoginRsp> login_wechat(LoginWxReq loginWxReq) {
        return retrofit.create(UserService.class)
                .login_wechat(loginWxReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public void logout(Context  context) {
        // Logging out is the null branch of saveLoginRsp. It clears the token, the cached field
        // and the persisted JSON together.
        saveLoginRsp(context, null);
    }

    public n_2<LiveAppointRsp> makeLiveAppoint(LiveAppointReq liveAppointReq) {
        return retrofit.create(LiveService.class)
                .makeAppointment(liveAppointReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LiveAppointRsp>());
    }

    public n_2<LiveMyAppointsRsp> myAppoints(int page, int pageSize) {
        return retrofit.create(LiveService.class)
                .myAppointments(page, pageSize, "1")
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LiveMyAppointsRsp>());
    }

    /**
     * 一键登录
     */
    public n_2<LoginRsp> oneKeyLogin(LoginOneKeyReq loginReq) {
        return retrofit
                .create(UserService.class)
                .oneKeyLogin(loginReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<LoginRsp>());
    }

    public n_2<HolidayBoxOpenRsp> openHolidayBox() {
        return retrofit.create(GSportService.class)
                .openHolidayBox()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ClsPeakRecordRsp> peakRecords(int page, int pageSize) {
        return retrofit.create(UserService.class)
                .peakRecord(page, pageSize)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<LoginRsp> phone(LoginReq phoneWasRegisteredReq) {
        return retrofit.create(UserService.class)
                .phone(phoneWasRegisteredReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * 根据手机号判断用户是否注册
     */
    public n_2<BaseResponse<Object>> phoneRegisterStatus(PhoneWasRegisteredReq phoneWasRegisteredReq) {
        return retrofit.create(UserService.class).phoneRegisterStatus(phoneWasRegisteredReq).subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<BaseResponse<Object>>());
    }

    /**
     * Sends content as a raw JSON body to the endpoint given by name. The unity flag selects which
     * service getUnityService returns. The response is kept as a full retrofit2.Response so the
     * caller can read the status and headers.
     */
    public n_2<retrofit2.Response<ResponseBody>> post(
            boolean unity, String name, String content) {
        // content is sent as given, with the charset fixed to UTF-8. It is not validated as JSON
        // here.
        RequestBody body =
                RequestBody.create(
                        MediaType.Companion.b("application/json;charset=utf-8"), content);
        return getUnityService(unity)
                .post(name, body)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<retrofit2.Response<ResponseBody>>());
    }

    public n_2<RecordThumbRsp> postRecordThumb(RecordThumbReq recordThumbReq) {
        return retrofit.create(UserService.class)
                .postRecordThumb(recordThumbReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseRsp> postSharedSchedule(ScheduleSharedReq scheduleSharedReq) {
        return retrofit.create(UserService.class)
                .postSharedSchedule(scheduleSharedReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<List<Map<String, String>>> presignGeneral(PresignAvatarReq customRequest) {
        return retrofit.create(PresignService.class)
                .presignAvatar(customRequest)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<PresignKeyFramesRsp> presignKeyFrames(PresignKeyFramesReq keyFramesReq) {
        return retrofit.create(PresignService.class)
                .presignKeyFrames(keyFramesReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<PresignKeyFramesRsp>());
    }

    public n_2<PresignLogRsp> presignLog(PresignLogReq logReq) {
        return retrofit.create(PresignService.class)
                .presignLog(logReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<PresignSkeletonRsp> presignSkeleton(PresignSkeletonReq skeletonReq) {
        return retrofit.create(PresignService.class)
                .presignSkeleton(skeletonReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<PresignSkeletonRsp>());
    }

    /**
     * presignVideo 返回ResponseBody，失败时最多重试一次
     */
    public n_2<ResponseBody> presignVideo(PresignVideoReq presignVideoReq) {
        return retrofit.create(PresignService.class)
                .presignVideo(presignVideoReq)
                .subscribeOn(ih.a_2.b)
                .retry(1L, e -> presignRetryPredicate(this, e))
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    /**
     * v2 presignVideo 返回Json
     */
    public n_2<PresignVideoRsp> presignVideo2(PresignVideoReq presignVideoReq) {
        return retrofit.create(PresignService.class)
                .presignVideo2(presignVideoReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<PresignVideoRsp>());
    }

    public n_2<PresignVideoRsp> presignVideoAi(PresignVideoReq presignVideoReq) {
        return retrofit.create(PresignService.class)
                .presignVideoAi(presignVideoReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<PresignVideoRsp>());
    }

    public n_2<ResponseBody> presignVideoUrls(PresignVideoUrlReq presignVideoUrlReq) {
        return retrofit.create(PresignService.class)
                .presignVideoUrls(presignVideoUrlReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public n_2<ClubQuitRsp> quitClub(BaseClub baseClub) {
        return retrofit.create(ClubService.class)
                .quitClub(baseClub)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Rebuilds using the static context and the isEng and flavor values held by this instance. The
     * failure count is zeroed first, so the rebuilt state starts with no recorded failures.
     */
    public void reInit() {
        LogUtils.debug("NetworkApi", "reInit() called");
        failCount = 0;
        init(context, isEng, flavor);
    }

    /**
     * Returns false for network exceptions and true for everything else. On a network exception it
     * first blocks the calling thread for retried milliseconds. For example, retried = 500 pauses
     * half a second. A negative value makes Thread.sleep throw IllegalArgumentException.
     */
    public boolean retryPredicate(Throwable th, int retried) throws Exception {
        if(isNetworkException(th)){
            LogUtils.debug("NetworkApi", "retryPredicate");
            Thread.sleep(retried);
            return false;
        } else {
            return true;
        }
    }

    /**
     * A null loginRsp means logged out. A non-null one must have non-null data: data.token is read
     * outside the try block, so a missing data throws to the caller before anything is persisted.
     */
    public void saveLoginRsp(Context context, LoginRsp loginRsp) {
        if(loginRsp == null){
            token = null;
            PrefsUtil.put(context, "LogInRsp", null);
            this.loginRsp = null;
            // Only AccountStore.getInstance() is called, and its result is unused. Any Throwable
            // from it is logged so the logout itself still completes.
            try {
                AccountStore.getInstance();
            } catch (Throwable t){
                LogUtils.exception("NetworkApi", t);
            }
        } else {
            // The token and the cached field are updated before the prefs write, so requests
            // issued right after this call already carry the new token.
            token = loginRsp.data.token;
            this.loginRsp = loginRsp;
            LogUtils.error("NetworkApi", "saveToken");
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
            // A missing user or user_info chain, or a crash-reporting failure, is caught and
            // logged. The login is already persisted by this point.
            try {
                CrashReport.setUserId(context, "" + loginRsp.getUser().getUser_info().getUser_no());
                AccountStore.getInstance();
            } catch (Throwable t){
                LogUtils.exception("NetworkApi", t);
            }
        }
    }

    public void saveSchoolInfo(Context context, UserSchoolInfo userSchoolInfo) {
        // Only data is null-checked. The loginRsp field must already be set by saveLoginRsp, or
        // this throws a NullPointerException.
        if (userSchoolInfo != null && loginRsp.data != null) {
            loginRsp.data.user_school_info = userSchoolInfo;
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
        }
    }

    /**
     * Either argument may be null and is then left unchanged. The JSON is rewritten even when both
     * are null. loginRsp and its data must be non-null.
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
     * A null userInfo is ignored and nothing is written. Otherwise it replaces user_info in the
     * cached response and persists the whole response.
     */
    public void saveUserInfo(Context context, LoginRsp.UserInfo userInfo) {
        if (userInfo != null) {
            loginRsp.data.user_info = userInfo;
            LogUtils.error("NetworkApi", "saveUser: " + new Gson().toJson(userInfo));
            PrefsUtil.put(context, "LogInRsp", new Gson().toJson(loginRsp));
        }
    }

    public n_2<BaseResponse<List<InviteUserInfo>>> searchByPhone(String accessToken, String phone) {
        return retrofit.create(ClubService.class)
                .searchByPhone(accessToken, phone)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<RunLaneSelectRsp> selectRunLane(RunLaneSelectReq runLaneSelectReq) {
        return retrofit.create(GSportService.class)
                .selectRunLane(runLaneSelectReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<ClsActivitySendCommendRsp>> sendActivityComment(
            ClsActivitySendCommentReq sendCommentReq) {
        return retrofit.create(UserService.class)
                .sendActivityComment(sendCommentReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse<SmsRsp>> sendSms(SmsReq req) {
        return retrofit.create(UserService.class)
                .sendSms(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<JumpTargetRsp> setDayJumpTarget(JumpTargetReq laneInfo) {
        return retrofit.create(GSportService.class)
                .setDayJumpTarget(laneInfo)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<JumpTargetRsp>());
    }

    public n_2<ResponseBody> setDebugMode(String enable, int disable) {
        return retrofit.create(DebugService.class)
                .setDebugMode(enable, disable)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public n_2<PlayAmountSetRsp> setDrillPlayAmount(PlayAmountSetReq playAmount) {
        return retrofit.create(UserService.class)
                .SetDrillPlayAmount(playAmount)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    /**
     * Only updates memory. Call saveLaneInfo to persist the value.
     */
    public void setLaneInfo(LaneInfo laneInfo) {
        this.laneInfo = laneInfo;
    }

    public n_2<BaseRsp> setTodaySignIn() {
        return retrofit.create(GSportService.class)
                .setTodaySignIn()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction());
    }

    public n_2<VideoShareRsp> shareVideo(VideoShareReq shareReq) {
        return retrofit.create(UserService.class)
                .shareVideo(shareReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<VideoShareRsp>());
    }

    public n_2<SignBatchRsp> signBatch(SignBatchReq accessToken) {
        return retrofit.create(PresignService.class)
                .signBatch(accessToken)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<SignCertRsp> signCertImage(SignCertReq signCertReq) {
        return retrofit.create(PresignService.class)
                .signCert(signCertReq)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<SignAvatarRsp> signUploadAvatar(SignAvatarReq req) {
        return retrofit.create(PresignService.class)
                .signUploadAvatar(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<SignBatchRsp> signBatchWithToken(String str, SignBatchReq req) {
        return retrofit.create(PresignService.class)
                .signBatchWithToken(str, req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse> readTeacherMessage(@Body TeacherMessageReadReq req) {
        return retrofit.create(HomeService.class)
                .readTeacherMessage(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<BaseResponse> readAllTeacherMessages() {
        return retrofit.create(HomeService.class)
                .readAllTeacherMessages()
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<RefundApplyRsp> refundApply(RefundApplyReq req) {
        return retrofit.create(GSportService.class)
                .refundApply(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }
    public n_2<BaseRsp> refundApplyCancel(RefundApplyCancelReq req) {
        return retrofit.create(GSportService.class)
                .refundApplyCancel(req)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<Map> red_dot_status(Map map) {
        return retrofit.create(UserService.class)
                .red_dot_status(map)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<RefundDetailRsp> refundDetail(String orderNo) {
        return retrofit.create(GSportService.class)
                .refundDetail(orderNo)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<RefundInfoRsp> refundInfo(String productId) {
        return retrofit.create(GSportService.class)
                .refundInfo(productId)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<ResponseBody> resetCount(String enable) {
        return retrofit.create(DebugService.class)
                .resetCount(enable)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<ResponseBody>());
    }

    public n_2<HomeworkResetRsp> resetHomework(HomeworkResetRequest resetRequest){
        return retrofit.create(HomeService.class)
                .resetHomework(resetRequest)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<>());
    }

    public n_2<RoomStatusRsp> roomStatus() {
        // Goes through getRetrofitGame() instead of the main retrofit field, and sends g_server
        // ("v1") as the server argument.
        return getRetrofitGame().create(RoomService.class)
                .roomStatus(g_server)
                .subscribeOn(ih.a_2.b)
                .onErrorResumeNext(new ExceptionHandleFunction<RoomStatusRsp>());
    }

    public void saveLaneInfo(Context context) {
        // The key is per user. If getUserID() returned 42, the key would be
        // "pref_key_lane_info_42". A null laneInfo is serialized by Gson as the string "null".
        PrefsUtil.put(context, KEY_LANE_INFO + "_" + getUserID(), new Gson().toJson(laneInfo));
    }

    public void setUrl(Context context, String defaultUrl) {
        // Exact string match, so the value must include the scheme and the trailing slash. For
        // example, the same host without the final "/" gives false.
        serverGkid = "https://api.service.example/".equals(defaultUrl);
        // Retrofit is rebuilt before the URL and flag are persisted. If the rebuild throws, the
        // previously saved values stay in prefs.
        initGkidRetrofit(defaultUrl);
        PrefsUtil.put(context, "defaultUrl", defaultUrl);
        PrefsUtil.putBoolean(context, "serverGkid", serverGkid);
    }

}
