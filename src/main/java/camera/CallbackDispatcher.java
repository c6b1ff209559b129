/*
 * Routes app callbacks through one class. accept picks a response handler by the type number: type
 * 12 handles SMS login, 13 starts a course, 14 handles report errors, 15 handles leaving a class,
 * and any other type handles an avatar upload. Each handler casts target and argument to the
 * objects that branch expects. accept2 and onChecked ignore type; they use target and argument as
 * a racing-drill scene plus a chained callback, and as a search-bar binding plus a name editor. A
 * dispatcher built with mismatched objects fails with ClassCastException on first use.
 */
package camera;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;



import org.greenrobot.eventbus.EventBus;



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

import app.live.action.LiveEntryUtils;


import java.io.File;
import java.util.ArrayList;
import java.util.List;


import app.user.profile.AvatarUploadTask;
import app.user.profile.ClassGradeChangeEvent;

import io.reactivex.functions.Consumer;

import kotlin.text.StringsKt;


import com.fenratia.gsport.utils.pose.MathUtils;

// Shared callback whose behaviour is selected by type; target and argument are the captured values.
// The merged original also held CameraX initialisation and ExoPlayer listener-event branches
// (CallbackToFutureAdapter.Resolver, ListenerSet.Event) that no app code reaches; they were taken
// out, the real libraries being on the class path.
public final class CallbackDispatcher implements RacingCarDrill.ItemCallback, Consumer, AutoExamineEditText.OnCheckErrorListener {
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
        switch (this.type) {
            case 12:
                {
                    LogInActivity activity = (LogInActivity) this.target;
                    String phone = (String) this.argument;
                    BaseResponse response = (BaseResponse) obj;
                    LogUtils.error("LogInActivity",
                            "sendSms resp msg: " + response.getMsg() + " code: " + response.getCode() + " isSuc: "
                            + response.getSuccess());
                    // On success the send time is stored per phone number under "sms_to_" plus the
                    // phone, so later screens can tell when this number last received a code.
                    if (response.getSuccess()) {
                        PrefsUtil.putLong(activity, MathUtils.concat("sms_to_", phone), System.currentTimeMillis());
                        int mode = activity.type;
                        // For modes 4 and 8 the login payload and switch flag are dropped and the
                        // login screen closes. For every other mode both are passed along and the
                        // login screen stays on the back stack.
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
                        if (rsp.data != null && rsp.data.drills != null) {
                            Log.i("CoursePlay",
                                    "loadCourseInfo name: " + rsp.data.display_name + " desc: " + rsp.data.desc
                                    + " drills : " + rsp.data.drills.size() + " picture: " + rsp.data.picture);
                        }
                        // Only non-empty drill resource URLs are collected. For example, three
                        // drills where one has an empty URL give a list of two, which sends the
                        // flow down the live-entry path.
                        ArrayList<String> urls = new ArrayList<>();
                        CoursePlayingRsp.Data playingData = rsp.data;
                        if (playingData != null) {
                            List<BaseDrill> drills = playingData.drills;
                            if (drills != null && !drills.isEmpty()) {
                                for (int i = 0; i < rsp.data.drills.size(); i++) {
                                    String drill_resources_url = rsp.data.drills.get(i).drill_resources_url;
                                    if (!TextUtils.isEmpty(drill_resources_url)) {
                                        urls.add(drill_resources_url);
                                    }
                                }
                            }
                        }
                        // A missing data block or empty drill list also lands here, so the play
                        // screen opens with whatever the response held. The course and the playing
                        // response are passed as Gson JSON extras.
                        if (urls.isEmpty()) {
                            Intent intent = new Intent(activity, CoursePlayActivity.class);
                            intent.putExtra("course_json", new Gson().toJson(data));
                            intent.putExtra("course_play_json", new Gson().toJson(rsp));
                            activity.startActivity(intent);
                        } else {
                            List<BaseDrill> drills = rsp.data.drills;
                            CoursePlayStartAction startAction = new CoursePlayStartAction(activity, data, rsp);
                            // When resources exist, launching is handed to LiveEntryUtils with the
                            // drills. CoursePlayStartAction carries the activity, course and
                            // response for the step after it.
                            LiveEntryUtils.INSTANCE.launchWithScope(activity, drills, true, null, startAction);
                        }
                    } else {
                        Log.e("CoursePlay", "loadCourseInfo: " + rsp.getMsg() + " code: " + rsp.getCode());
                        activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
            case 14:
                {
                    // Error consumer: target is used only as a BaseActivity for the toast, and
                    // argument is the action name placed in front of the fixed failure text.
                    BaseActivity activity = (ReportActivity) this.target;
                    String action = (String) this.argument;
                    Throwable error = (Throwable) obj;
                    activity.toastShort(action + "\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5!");
                    LogUtils.error("ReportActivity", error.getMessage());
                    return;
                }
            case 15:
                final ClassGradeActivity classGradeActivity = (ClassGradeActivity) this.target;
                final LoginRsp loginRsp = (LoginRsp) this.argument;
                ClsExitRsp clsExitRsp = (ClsExitRsp) obj;
                classGradeActivity.getClass();
                // Anything other than a successful response whose data reports isExited stops here
                // with a log and a toast, leaving the stored school info unchanged.
                if (!clsExitRsp.isSuccess() || clsExitRsp.getData() == null || !clsExitRsp.getData().isExited()) {
                    LogUtils.error("ClsBlackBoard", clsExitRsp.getMsg());
                    classGradeActivity.toastShort(clsExitRsp.getMsg());
                    return;
                }
                // Class and grade numbers go to 0 and class id to -1, but grade id to 0. The same
                // user_school_info object is then saved, so the cleared values are what get
                // persisted.
                loginRsp.getUser().user_school_info.setClass_no(0);
                loginRsp.getUser().user_school_info.setClass_id(-1);
                loginRsp.getUser().user_school_info.setGrade_no(0);
                loginRsp.getUser().user_school_info.setGrade_id(0);
                NetworkApi.getInstance().saveSchoolInfo(classGradeActivity, loginRsp.getUser().user_school_info);
                classGradeActivity.startActivity(new Intent(classGradeActivity, UserProfileEditActivity.class).setFlags(603979776));
                final ClassGradeChangeEvent classGradeChangeEvent = new ClassGradeChangeEvent();
                // Listeners receive classNo -1 on the default EventBus as the sign that the user
                // no longer belongs to a class.
                classGradeChangeEvent.classNo = -1;
                EventBus.getDefault().post(classGradeChangeEvent);
                return;
            default:
                {
                    // This branch is also reached for type 0, the value
                    // CameraXConfigWrapper.Builder.fromConfig passes.
                    UserProfileEditActivity activity = (UserProfileEditActivity) this.target;
                    File file = (File) this.argument;
                    SignAvatarRsp rsp = (SignAvatarRsp) obj;
                    if (rsp.isSuccess()) {
                        // On success the response data must be non-null, because getUpload_url is
                        // called on it without a check. The upload runs on the activity's executor
                        // with the local file path and the signed URL.
                        String absolutePath = file.getAbsolutePath();
                        SignAvatarRsp.DataBean data = rsp.getData();
                        String uploadUrl = data.getUpload_url();
                        activity.executor.submit(new AvatarUploadTask(activity, absolutePath, uploadUrl, data, activity));
                    } else {
                        activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
        }
    }

    @Override
    public final void accept2(RacingCarDrill.DrillItem drillItem) {
        // Target is the scene whose player picks up an item, and argument is the next callback in
        // the chain, which receives the original item at the end.
        RacingCarDrill.SceneManager sceneManager = (RacingCarDrill.SceneManager) this.target;
        RacingCarDrill.ItemCallback itemCallback = (RacingCarDrill.ItemCallback) this.argument;
        RacingCarDrill.PlayerSprite playerSprite = sceneManager.player;
        RacingCarDrill.DrillItem drillItem2 = playerSprite.currentItem;
        // While the current item is nitrogen the pickup is ignored completely: no speed change, no
        // secondary item and no forwarding.
        if (drillItem2 == null || drillItem2.type != RacingCarDrill.ItemType.nitrogen) {
            RacingCarDrill.DrillItem drillItem3 = playerSprite.secondaryItem;
            if (drillItem3 == null || drillItem3.type != RacingCarDrill.ItemType.decelerate) {
                // Unless a decelerate item is already active, each pickup lowers scrollRate by
                // five units, with trackWidth as its floor. For example, with scrollRate 100 and
                // unit 4 the result is 80; with trackWidth 90 it is raised back to 90.
                final float scrollRate = playerSprite.scrollRate - playerSprite.unit * 5.0f;
                playerSprite.scrollRate = scrollRate;
                final float trackWidth = playerSprite.trackWidth;
                if (scrollRate < trackWidth) {
                    playerSprite.scrollRate = trackWidth;
                }
            }
            // A copy of the picked item becomes the secondary item, and its expiry is the current
            // time plus its duration. The passed item itself is not stored and goes on to the next
            // callback unchanged.
            final RacingCarDrill.DrillItem drillItem4 = new RacingCarDrill.DrillItem();
            drillItem4.setType(drillItem.type);
            drillItem4.durationMills = drillItem.durationMills;
            if (playerSprite.secondaryItem != null) {
                playerSprite.secondaryItem = null;
            }
            drillItem4.expireMills = System.currentTimeMillis() + drillItem4.durationMills;
            playerSprite.secondaryItem = drillItem4;
            itemCallback.accept2(drillItem);
        }
    }

    @Override
    public final void onChecked(boolean hasError) {
        SearchBarBindingBase binding = (SearchBarBindingBase) this.target;
        NameEditActivity activity = (NameEditActivity) this.argument;
        AutoExamineEditText nameInput = binding.searchInput;
        // With no validation error, the name is trimmed with Kotlin's trim and returned in the
        // result Intent under "name" before the editor closes. Otherwise the input's error text is
        // toasted and the editor stays open.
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
