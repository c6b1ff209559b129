/*
 * Records analytics events in a local database and uploads them in batches. trackEvent builds an
 * EventTrack on a single-thread executor and saves it. flushTask, an endless loop, calls
 * flushEvents, which queues a job on a second one-thread pool. That job reads every stored row,
 * converts the rows with convertToEventsBeans, sends them and deletes them on success. The shared
 * state is the singleton with its context, appName and appVersion, which both paths read from
 * their worker threads.
 */
package com.fenratia.gkid.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Build;

import com.fenratia.gkid.database.ManagerFactory;
import com.fenratia.gkid.database.EventTrackManager;
import com.fenratia.gkid.database.bean.EventTrack;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gkid.EventTrackReq;
import com.fenratia.gkid.network.gkid.EventTrackRsp;
import com.google.gson.Gson;
import com.google.gson.JsonParseException;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import io.reactivex.disposables.CompositeDisposable;

public final class EventTrackHelper {

    /**
     * The single instance handed out by getInstance, created on its first call.
     */
    public static transient EventTrackHelper instance;
    public final Gson gson = new Gson();
    /**
     * Runs trackEvent jobs one at a time, so saves happen in call order.
     */
    public final ExecutorService singleExecutor = Executors.newSingleThreadExecutor();
    /**
     * Kept apart from singleExecutor, so a waiting upload does not hold up the queue of saves.
     */
    public final ExecutorService fixedExecutor = Executors.newFixedThreadPool(1);
    public final CompositeDisposable dataCache = new CompositeDisposable();
    /**
     * Copied into each EventTrack at save time, so a row keeps the version that was set when it
     * was saved, even if this field changes before the upload.
     */
    public String appVersion;
    /**
     * run never returns on its own. A Throwable thrown anywhere, an interrupt during sleep
     * included, is swallowed, and the outer loop starts the checks again.
     */
    public final Runnable flushTask = new Runnable() {
        @Override
        public final void run() {
            // Report every 15 minutes while allowed, otherwise check again after 10 seconds
            while (true) {
                try {
                    while (true) {
                        // Events are reported only after the user accepted the privacy policy.
                        if (context != null && PrefsUtil.getBoolean(context, "privacy.dialog.confirm", false) && NetworkUtils.isNetworkConnected(context)) {
                            // flushEvents only queues the upload and returns, so the 15-minute
                            // wait counts from queueing, not from the end of the upload.
                            flushEvents();
                            Thread.sleep(900000L);
                            continue;
                        }
                        Thread.sleep(10000L);
                    }
                } catch (Throwable e) {
                    // keep polling after any failure
                }
            }
        }
    };

    /**
     * Double-checked creation: the lock is taken only while instance is still null, and the second
     * check stops two racing callers from each making a helper.
     */
    public static EventTrackHelper getInstance() {
        if (instance == null) {
            synchronized (EventTrackHelper.class) {
                if (instance == null) {
                    instance = new EventTrackHelper();
                }
            }
        }
        return instance;
    }

    /**
     * May be null; flushTask then keeps waiting in 10-second steps, while trackEvent and
     * flushEvents pass it as it is to the database and network helpers.
     */
    public Context context;
    /**
     * Sent as the app of every uploaded event; unlike appVersion, it is read at upload time and is
     * not stored with the row.
     */
    public String appName;

    /**
     * Finds the name of the running process by matching this process's pid in the ActivityManager
     * list; a null list, no match or an exception gives null.
     */
    public static String getCurrentProcessName(Context context) {
        try {
            int pid = android.os.Process.myPid();
            ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
            List<ActivityManager.RunningAppProcessInfo> runningAppProcesses = manager.getRunningAppProcesses();
            if (runningAppProcesses == null) {
                return null;
            }
            for (ActivityManager.RunningAppProcessInfo processInfo : runningAppProcesses) {
                if (processInfo.pid == pid) {
                    return processInfo.processName;
                }
            }
        } catch (Exception e) {
            LogUtils.exception("EventTrackHelper", e);
        }
        return null;
    }

    public final void trackEvent(final String event_type, final String event_id, final Object event_value) {
        // The time is taken on the calling thread before queueing, so a delay in the executor does
        // not shift it.
        final long timestamp = System.currentTimeMillis();
        singleExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                try {
                    EventTrack track = new EventTrack();
                    // Stored in whole seconds: 12345678 ms becomes 12345.
                    track.setTimestamp(timestamp / 1000L);
                    track.setEvent_id(event_id);
                    track.setEvent_type(event_type);
                    // A null value is not serialized, so the row's event_value stays unset.
                    if (event_value != null) {
                        track.setEvent_value(gson.toJson(event_value));
                    }
                    track.setApp_version(appVersion);
                    // The user number is stored as text, or as an empty string when no one is
                    // logged in, so rows saved before login carry no user.
                    track.setGkidno(NetworkApi.getInstance().isLogin()
                            ? "" + NetworkApi.getInstance().getLoginRsp().data.user_info.getUser_no() : "");
                    track.setSource("Android");
                    track.setPlatform(Build.MANUFACTURER + " " + Build.MODEL);
                    track.setNetwork_type(NetworkUtils.getNetworkType(context));
                    LogUtils.debug("EventTrackHelper", gson.toJson(track));
                    // Any failure while building or saving is logged, and that event is dropped.
                    ManagerFactory.getInstance().getEventTrackManager(context).save(track);
                } catch (Exception e) {
                    LogUtils.exception("EventTrackHelper", e);
                }
            }
        });
    }

    /**
     * Shorthand for trackEvent with the type Result and the result as the value.
     */
    public final void trackResult(Object result, String event_id) {
        this.trackEvent("Result", event_id, result);
    }

    /**
     * Keeps the order of the stored rows. An event_value that is null or not a JSON object gives a
     * null map; the parse failure is logged.
     */
    public final ArrayList<EventTrackReq.EventsBean> convertToEventsBeans(List<EventTrack> eventTracks) {
        ArrayList<EventTrackReq.EventsBean> list = new ArrayList<>();
        // The TypeToken subclass carries the full Map<String, Object> type, so Gson parses each
        // value into such a map.
        Type type = new StringObjectMapTypeToken().getType();
        for (EventTrack eventTrack : eventTracks) {
            EventTrackReq.EventsBean eventsBean = new EventTrackReq.EventsBean();
            eventsBean.setApp(appName);
            eventsBean.setApp_version(eventTrack.getApp_version());
            eventsBean.setEvent_id(eventTrack.getEvent_id());
            eventsBean.setEvent_type(eventTrack.getEvent_type());
            String EventValue = eventTrack.getEvent_value();
            Map<String, Object> eventValueMap = null;
            try {
                eventValueMap = gson.fromJson(EventValue, type);
            } catch (JsonParseException e) {
                LogUtils.exception("EventTrackHelper", e);
            }
            eventsBean.setEvent_value(eventValueMap);
            eventsBean.setUser_no(eventTrack.getGkidno());
            eventsBean.setNetwork_type(eventTrack.getNetwork_type());
            eventsBean.setPlatform(eventTrack.getPlatform());
            eventsBean.setSource(eventTrack.getSource());
            eventsBean.setTimestamp(eventTrack.getTimestamp());
            list.add(eventsBean);
        }
        return list;
    }

    /**
     * The upload runs on fixedExecutor and this returns at once; nothing here reports whether it
     * worked.
     */
    public final void flushEvents() {
        fixedExecutor.submit(new Runnable() {
            @Override
            public final void run() {
                // All stored events go up in one request. The rows are deleted only once the server
                // accepted them, so a failed upload is sent again by the next flush. The request
                // is awaited here, which keeps flushes from overlapping.
                try {
                    EventTrackManager manager = ManagerFactory.getInstance().getEventTrackManager(context);
                    List<EventTrack> tracks = manager.queryAll();
                    // A null or empty table ends the job without sending a request.
                    if (tracks == null || tracks.isEmpty()) {
                        return;
                    }
                    EventTrackReq req = new EventTrackReq();
                    req.setEvents(convertToEventsBeans(tracks));
                    // blockingFirst waits for the first response; an error from the call is
                    // thrown, caught below, and the rows stay in place.
                    EventTrackRsp rsp = NetworkApi.getInstance().eventTrack(req).blockingFirst();
                    if (rsp != null && rsp.isSuccess()) {
                        // The same list that was read and sent is passed to delete, not a fresh
                        // query, so rows saved during the request are not part of it.
                        manager.delete(tracks);
                    }
                } catch (Exception e) {
                    LogUtils.exception("EventTrackHelper", e);
                }
            }
        });
    }

    public enum EventName {
        Homepage, GoToClass, BookStore, Profile, PayExperience, PayClass,
        DailyStoreBook, DailyStoreBookView, Footprint, ProfileWeekReport,
        ClassTeacher, ClassSchedule, WechatFriend, WechatTimeline, ReportShare, CompleteViewAmyVideo,
        ClickAmyVideo, BannerScroll, ClickBanner1, ClickBanner2, ClickBanner3, ClassReportClick,
        WeekReportClick, PreDownload, SpeakCorrect, Jump,
        AdView, AdClick, Show, ClickTeacherCourse, CopyWechatId, ShareWechatQrCode, CardTeacher, CardBonus, CardGuide,
        GuideLesson, GuideGilly, GuideInvite, GuideVideoPlay, Punch, ChangeGillyDress, CardSurvey,
        ToBackground, ToForeground, GroupBuy, GroupBuyPay, GroupBuyShare, GroupBuyInvite,
        OrderDetail, GroupBuyH5, BindWechatPop, BindWechat, BindWechatSuccess, BindWechatComplete, BindWechatCompleteCopy,
        BindWechatCompleteJump, FollowWechatPop, FollowWechatCopy, FollowWechatJump, MeBindWechat, MeBindWechatSuccess, MeBindWechatComplete,
        NewYearCourseEnterPurchasePage, NewYearCourseOneYuanBuy, NewYearCourseTrialCard, NewYearCourseRouletteCard,
        StarGameHomeClick, StarGameStartCountTimeClick, StarGameEndShareDerectClick, StarGamePosterShareToPersonClick,
        StarGamePosterShareToGroupClick, StarGameMyGainStarButtonClick, StarGameMyWaitGainStarShareButtonClick,
        PushArrived, PushClicked, NotificationCard, VideoUpload, Eval, ShortVideo,
        FM_Enter_Click, FM_Audio_StartPlay, FM_Audio_Finish, FM_Audio_PlayPrev, FM_Audio_PlayNext, FM_Audio_PlayPause, FM_Audio_PlayResume, FM_Audio_Replay_Click,
        LLChangeBindMobileNO, Change_Tele_NO_Result, EnterDrillDetail, EnterDrillPk, EnterDrill, DrillStartAlign,
        DrillAlignSucc, DrillAlignFail, DrillComplete, DrillNotComplete, HomeworkDoClick, HomeworkStartClick,
        DownloadVideoClick, DownloadVideoSuccess, DownloadVideoFail, NewYearAnimation, TamperDetected,
        CalendarSharePop, CalendarShareButton, CalendarShareJump, CameraInfo, LaunchImageClick,
        HomeCardRopeStart, HomeRopeCardClick, RhythmOn, ToutiaoInit, ToutiaoRegister, ToutiaoLogin,
        ToutiaoSetUserId, KuaishouInit, KuaishouRegister, KuaishouAppActive, KuaishouOnDayStay,
        VideoShare, BingoEntrance, BingoDailyShare,BingoCompleteShare, ClassSettingClick, DrillRecommend, WelvoDexRecommend,
        CourseRecommend, DanceDrillRecommend, BasketballDrillRecommend, SuperHeroShare,NotifyFriendClockIn,VideoRecordShare,
        DrillEndRecommend,DouyinShare,Sticker,RunningAdventureStart,RunningAdventureFinish,OneKeyLoginError,IslandShare,
        UploadRecordSucc, UploadRecordFail,DrillDetailPoster,CopyModelFileFailed
    }
}
