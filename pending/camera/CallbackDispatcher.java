package camera;

import android.content.Context;
import android.content.Intent;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.media3.common.Player;
import androidx.media3.common.VideoSize;

import app.callbacks2.PlaybackListener;
import analytics.PlaybackStateHolder;

import bus.AppEventBus;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import camerax.CameraXHolder;
import camerax.CameraXInitTask;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.CourseListRsp;
import com.fenratia.gkid.network.home.CoursePlayingRsp;
import com.fenratia.gkid.network.presign.SignAvatarRsp;
import com.fenratia.gkid.network.user.ClsExitRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.SmsRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.decoder.DecoderCounters;
import com.google.android.exoplayer2.metadata.Metadata;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.NameEditActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.widegt.AutoExamineEditText;

import app.dispatch.CoursePlayStartAction;

import app.databinding.SearchBarBindingBase;

import download.ResourceDownloader;

import futures.FutureCallbacks;
import futures.FutureChainer;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

import listeners.ListenerRegistry;

import app.user.profile.AvatarUploadTask;
import app.user.profile.ClassGradeChangeEvent;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;

import app.geometry.AppUtils;

import com.fenratia.gsport.utils.pose.MathUtils;

// Shared callback whose behaviour is selected by type; target and argument are the captured values.
public final class CallbackDispatcher implements CallbackToFutureAdapter.Resolver, ListenerRegistry.ListenerAction, ListenerRegistry.FlagsCallback, ListenerSet.Event, RacingCarDrill.ItemCallback, Consumer, AutoExamineEditText.OnCheckErrorListener {
    /**
     * Selects which branch of the shared methods runs. Target and argument are cast according to
     * it, so a mismatched pair throws ClassCastException.
     */
    public final int type;
    public final Object target;
    public final Object argument;

    public CallbackDispatcher(int type, Object target, Object argument) {
        this.type = type;
        this.target = target;
        this.argument = argument;
    }

    @Override
    public final void accept(Object obj) {
        // Types 12 to 15 are handled explicitly here; every other type falls to the avatar branch.
        switch (this.type) {
            case 12:
                {
                    LogInActivity activity = (LogInActivity) this.target;
                    String phone = (String) this.argument;
                    BaseResponse response = (BaseResponse) obj;
                    LogUtils.error("LogInActivity",
                            "sendSms resp msg: " + response.getMsg() + " code: " + response.getCode() + " isSuc: "
                            + response.getSuccess());
                    if (response.getSuccess()) {
                        // The send time is stored under "sms_to_" followed by the phone number, so
                        // each number has its own record.
                        PrefsUtil.putLong(activity, MathUtils.concat("sms_to_", phone), System.currentTimeMillis());
                        int mode = activity.type;
                        // For modes 4 and 8 the bind extras are dropped and this activity
                        // finishes. Other modes pass the bind data along and keep this activity
                        // open.
                        if (mode != 4 && mode != 8) {
                            SmsCodeActivity.start(activity, phone, activity.countryCode, activity.loginTarget, activity.loginPayload, activity.isSwitchMode, mode);
                        } else {
                            SmsCodeActivity.start(activity, phone, activity.countryCode, activity.loginTarget, null, false, mode);
                            activity.finish();
                        }
                    } else if (10010 == response.getCode()) {
                        if (response.getData() != null) {
                            Intent intent = new Intent(activity, WebActivity.class)
                                    .putExtra("url", ((SmsRsp) response.getData()).jump_h5)
                                    .putExtra("title", "\u8d26\u53f7\u4e0e\u5b89\u5168");
                            activity.webLauncher.launch(intent);
                        }
                    } else {
                        // The duration 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(activity, response.getMsg(), 0).show();
                    }
                    return;
                }
            case 13:
                {
                    BaseActivity activity = (BaseActivity) this.target;
                    CourseListRsp.Data data = (CourseListRsp.Data) this.argument;
                    CoursePlayingRsp rsp = (CoursePlayingRsp) obj;
                    if (rsp.isSuccess()) {
                        Log.i("CoursePlay",
                                "loadCourseInfo name: " + rsp.data.display_name + " desc: " + rsp.data.desc
                                + " drills : " + rsp.data.drills.size() + " picture: " + rsp.data.picture);
                        ArrayList<String> urls = new ArrayList<>();
                        CoursePlayingRsp.Data playingData = rsp.data;
                        if (playingData != null) {
                            List<BaseDrill> drills = playingData.drills;
                            if (drills != null && !drills.isEmpty()) {
                                // Only non-empty resource URLs are collected. An empty list means
                                // the course can start without downloading anything.
                                for (int i = 0; i < rsp.data.drills.size(); i++) {
                                    String drill_resources_url = rsp.data.drills.get(i).drill_resources_url;
                                    if (!TextUtils.isEmpty(drill_resources_url)) {
                                        urls.add(drill_resources_url);
                                    }
                                }
                            }
                        }
                        // With no resources, the course and the playing response are passed to
                        // CoursePlayActivity as Gson JSON. Otherwise the drills are downloaded
                        // first, and startAction is handed to ResourceDownloader.
                        if (urls.isEmpty()) {
                            Intent intent = new Intent(activity, CoursePlayActivity.class);
                            intent.putExtra("course_json", new Gson().toJson(data));
                            intent.putExtra("course_play_json", new Gson().toJson(rsp));
                            activity.startActivity(intent);
                        } else {
                            List<BaseDrill> drills = rsp.data.drills;
                            CoursePlayStartAction startAction = new CoursePlayStartAction(activity, data, rsp);
                            ResourceDownloader.download(activity, drills, null, startAction, 12);
                        }
                    } else {
                        Log.e("CoursePlay", "loadCourseInfo: " + rsp.getMsg() + " code: " + rsp.getCode());
                        activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
            case 14:
                {
                    BaseActivity activity = (ReportActivity) this.target;
                    String action = (String) this.argument;
                    Throwable error = (Throwable) obj;
                    // The toast text is the failed action's name followed by a fixed suffix.
                    activity.toastShort(action + "\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!");
                    LogUtils.error("ReportActivity", error.getMessage());
                    return;
                }
            case 15:
                final ClassGradeActivity classGradeActivity = (ClassGradeActivity) this.target;
                final LoginRsp loginRsp = (LoginRsp) this.argument;
                ClsExitRsp clsExitRsp = (ClsExitRsp) obj;
                classGradeActivity.getClass();
                // An unsuccessful response, missing data, or isExited() false leaves the cached
                // profile untouched and shows the server message.
                if (!clsExitRsp.isSuccess() || clsExitRsp.getData() == null || !clsExitRsp.getData().isExited()) {
                    LogUtils.error("ClsBlackBoard", clsExitRsp.getMsg());
                    classGradeActivity.toastShort(clsExitRsp.getMsg());
                    return;
                }
                // Clears class and grade locally: class id becomes -1, and class number, grade
                // number and grade id become 0. The result is saved through NetworkApi before
                // navigating.
                loginRsp.getUser().user_school_info.setClass_no(0);
                loginRsp.getUser().user_school_info.setClass_id(-1);
                loginRsp.getUser().user_school_info.setGrade_no(0);
                loginRsp.getUser().user_school_info.setGrade_id(0);
                NetworkApi.getInstance().saveSchoolInfo(classGradeActivity, loginRsp.getUser().user_school_info);
                classGradeActivity.startActivity(new Intent(classGradeActivity, UserProfileEditActivity.class).setFlags(603979776));
                final ClassGradeChangeEvent classGradeChangeEvent = new ClassGradeChangeEvent();
                // The posted event carries classId -1, matching the cleared profile.
                classGradeChangeEvent.classNo = -1;
                AppEventBus.getDefault().post(classGradeChangeEvent);
                return;
            default:
                {
                    UserProfileEditActivity activity = (UserProfileEditActivity) this.target;
                    File file = (File) this.argument;
                    SignAvatarRsp rsp = (SignAvatarRsp) obj;
                    if (rsp.isSuccess()) {
                        String absolutePath = file.getAbsolutePath();
                        SignAvatarRsp.DataBean data = rsp.getData();
                        String uploadUrl = data.getUpload_url();
                        // The upload runs on the activity's uploadExecutor, not on the thread
                        // delivering this response.
                        activity.uploadExecutor.submit(new AvatarUploadTask(activity, absolutePath, uploadUrl, data, activity));
                    } else {
                        activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
        }
    }

    @Override
    public final void dispatchAudioEvent(Object obj, androidx.media3.common.FlagSet flags) {
        // Runs for every type. The flags are wrapped with the holder's eventTimes before the
        // listener is notified.
        PlaybackStateHolder stateHolder = (PlaybackStateHolder) this.target;
        Player player = (Player) this.argument;
        ((PlaybackListener) obj).onPlayerEvents(player, new PlaybackListener.ListenerEvents(flags, stateHolder.eventTimes));
    }

    @Override
    public final String initializeCameraX(final CallbackToFutureAdapter.Completer completer) {
        // Type 1 schedules CameraX initialization on the holder's executor. Any other type goes
        // through the camera provider chain.
        switch (this.type) {
            case 1:
                {
                    CameraXHolder cameraXHolder = (CameraXHolder) this.target;
                    Context context = (Context) this.argument;
                    Executor executor = cameraXHolder.executor;
                    // The elapsed-realtime clock is monotonic, so the timestamp of this request is
                    // unaffected by wall-clock changes.
                    long elapsedRealtime = SystemClock.elapsedRealtime();
                    executor.execute(new CameraXInitTask(cameraXHolder, context, executor, completer, elapsedRealtime));
                    return "CameraX initInternal";
                }
            default:
                {
                    androidx.camera.lifecycle.d_2 cameraProvider = (androidx.camera.lifecycle.d_2) this.target;
                    CameraXHolder cameraXHolder = (CameraXHolder) this.argument;
                    synchronized (cameraProvider.a) {
                        FutureCallbacks.addCallback(FutureChainer.from(cameraProvider.c).transform(new androidx.camera.lifecycle.b_2(cameraXHolder), AppUtils.directExecutor()),
                                new androidx.camera.lifecycle.c_2(cameraXHolder, completer), AppUtils.directExecutor());
                        return "ProcessCameraProvider-initializeCameraX";
                    }
                }
        }
    }

    @Override
    public final void scrollStep(RacingCarDrill.DrillItem drillItem) {
        RacingCarDrill.SceneManager sceneManager = (RacingCarDrill.SceneManager) this.target;
        RacingCarDrill.ItemCallback itemCallback = (RacingCarDrill.ItemCallback) this.argument;
        RacingCarDrill.PlayerSprite playerSprite = sceneManager.player;
        RacingCarDrill.DrillItem drillItem2 = playerSprite.currentItem;
        // While a nitrogen item is current, the pickup is ignored entirely and the next callback
        // is not called.
        if (drillItem2 == null || drillItem2.type != RacingCarDrill.ItemType.nitrogen) {
            RacingCarDrill.DrillItem drillItem3 = playerSprite.secondaryItem;
            // Slows the scroll by 5 units unless a decelerate item is already active, so repeated
            // pickups do not stack. trackWidth is the floor: scrollRate 100 and unit 4 give 80,
            // and with trackWidth 90 it becomes 90.
            if (drillItem3 == null || drillItem3.type != RacingCarDrill.ItemType.decelerate) {
                final float scrollRate = playerSprite.scrollRate - playerSprite.unit * 5.0f;
                playerSprite.scrollRate = scrollRate;
                final float trackWidth = playerSprite.trackWidth;
                if (scrollRate < trackWidth) {
                    playerSprite.scrollRate = trackWidth;
                }
            }
            // A copy is stored so expiry counts from now. For example, a duration of 3000 ms
            // expires 3 s after pickup, and any earlier secondary item is replaced.
            final RacingCarDrill.DrillItem drillItem4 = new RacingCarDrill.DrillItem();
            drillItem4.setType(drillItem.type);
            drillItem4.durationMills = drillItem.durationMills;
            if (playerSprite.secondaryItem != null) {
                playerSprite.secondaryItem = null;
            }
            drillItem4.expireMills = System.currentTimeMillis() + drillItem4.durationMills;
            playerSprite.secondaryItem = drillItem4;
            // The original item, not the copy, is passed to the next callback.
            itemCallback.scrollStep(drillItem);
        }
    }

    @Override
    public final void invoke(Object obj) {
        // Types 3, 5 and 6 call PlaybackListener methods. Types 7, 8, 9 and all others forward to
        // DefaultAnalyticsCollector with the event time taken from target.
        switch (this.type) {
            case 3:
                ((PlaybackListener) obj).onStateSignal();
                return;
            case 5:
                ((PlaybackListener) obj).onStateCleared();
                return;
            case 6:
                {
                    VideoSize value = (VideoSize) this.argument;
                    PlaybackListener listener = (PlaybackListener) obj;
                    listener.onValueChanged(value);
                    int sizeValue = value.a;
                    listener.onValueApplied();
                    return;
                }
            case 7:
                DefaultAnalyticsCollector.D((AnalyticsListener.EventTime) this.target, (Metadata) this.argument, (AnalyticsListener) obj);
                return;
            case 8:
                DefaultAnalyticsCollector.x((AnalyticsListener.EventTime) this.target, (Exception) this.argument, (AnalyticsListener) obj);
                return;
            case 9:
                DefaultAnalyticsCollector.m0((AnalyticsListener.EventTime) this.target, (String) this.argument, (AnalyticsListener) obj);
                return;
            // Any type not listed lands here, so its argument must be DecoderCounters.
            default:
                DefaultAnalyticsCollector.a0((AnalyticsListener.EventTime) this.target, (DecoderCounters) this.argument,
                        (AnalyticsListener) obj);
                return;
        }
    }

    @Override
    public final void onChecked(boolean hasError) {
        SearchBarBindingBase binding = (SearchBarBindingBase) this.target;
        NameEditActivity activity = (NameEditActivity) this.argument;
        AutoExamineEditText nameInput = binding.nameInput;
        // Without an error, the trimmed name is returned with result code -1 (Activity.RESULT_OK)
        // and the activity finishes. With an error the activity stays open and shows the message.
        if (!hasError) {
            Intent intent = new Intent();
            intent.putExtra("name", StringsKt.trim((CharSequence) nameInput.getText().toString()).toString());
            activity.setResult(-1, intent);
            activity.finish();
        } else {
            activity.toastShort(nameInput.getErrorInfo());
        }
    }
}
