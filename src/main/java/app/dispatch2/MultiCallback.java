/*
 * Bundles many unrelated callback bodies into one class, so a single object can be handed to
 * RxJava, CameraX, activity-result, player and app listener interfaces. Each instance holds a
 * target object and an integer kind. accept and onUrlReady switch on kind to pick a body. The
 * other interface methods ignore kind and always cast target to one fixed type. An instance
 * therefore only works when its creator pairs the right target type and kind with the interface it
 * registers it under; any other pairing fails with a ClassCastException when the callback runs.
 */
package app.dispatch2;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import debug.DebugConfig;
import app.databinding.PunchBindingBase;
import app.detect.FestivalConfigHolder;
import app.drill3.PrivoRiaBaseActivity;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Predicate;
import app.geometry.AppUtils;
import app.home.handlers.MeTabFragment;

import com.aliyun.player.IPlayer;
import com.aliyun.player.bean.ErrorInfo;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.FestivalConfigRsp;
import com.fenratia.gkid.network.home.DrillDetailRsp;
import com.fenratia.gkid.network.room.GameEndRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.VideoActivity;
import com.fenratia.gkid.utils.GlideImageUtil;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.fenratia.gkid.utils.QRCodeUtils;
import com.fenratia.gsport.ui.base.ShareDialogFragment;
import com.google.gson.Gson;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.calendar.PunchActivity;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.detail.WarmUpActivity;
import com.bravevik.app.ui.drill.FlyingPigActivity;
import com.bravevik.app.ui.drill.RacingCarDrill;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.PracticeDetailActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.ShareUtils;

import org.json.JSONObject;

// Shared callback object; kind selects which of the bundled callback bodies runs.
public final class MultiCallback implements androidx.camera.core.ImageAnalysis.Analyzer, Predicate, Consumer, ActivityResultCallback, ShareUtils.ShareCallback, FlyingPigActivity.RemovalListener2, RacingCarDrill.ItemCallback, IPlayer.OnErrorListener {
    // Taken out because nothing creates them: onCaptured (AnnualReportPoseDrill),
    // onFragmentResult (HomeworkFragment) and onItemSelect (RhythmDialog.CallBack, CustomWatermarkActivity).
    public final int kind;
    /**
     * Receiver of every callback body; each method casts it to the type that body needs, so the
     * creator must supply a matching object.
     */
    public final Object target;

    /**
     * Takes the target first and the kind second; nothing here checks that the two fit together.
     */
    public MultiCallback(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    /**
     * Retry filter for RxJava: the failure is passed to the NetworkApi target's retryPredicate,
     * which decides whether the stream resubscribes.
     */
    @Override
    public final boolean test(Object obj) throws Exception {
        return ((NetworkApi) this.target).retryPredicate((Throwable) obj, 2000);
    }

    /**
     * Consumer body chosen by kind. Kinds not listed as cases, not only one specific value, fall
     * through to the LogInActivity error handler at the bottom.
     */
    @Override
    public final void accept(Object obj) {
        int i;
        // Only case 25 uses str, as the stored user id; it stays null when there is no stored
        // user_info.
        String str = null;
        switch (this.kind) {
            case 9:
                // Fires on a Unit event and resumes playback of the activity's video view.
                VideoActivity videoActivity = (VideoActivity) this.target;
                kotlin.Unit unit = (kotlin.Unit) obj;
                videoActivity.videoView.resume();
                return;
            case 11:
                ShareDialogFragment shareDialogFragment = (ShareDialogFragment) this.target;
                kotlin.Unit unit2 = (kotlin.Unit) obj;
                i = ShareDialogFragment.INITIAL_VALUE;
                shareDialogFragment.getClass();
                LogUtils.info("ShareFragment", "shareMoments()");
                // The toast below only shows when the installed-app check returns false.
                if (AppUtils.getWxApi(DebugConfig.appContext).isWXAppInstalled()) {
                    throw null;
                }
                Toast.makeText(shareDialogFragment.getContext(), "手机不支持微信分享", 0).show();
                return;
            case 12:
                Context context = (Context) this.target;
                FestivalConfigRsp festivalConfigRsp = (FestivalConfigRsp) obj;
                // The response goes into the static holder fields and is also written as Gson JSON
                // under a prefs key, so the value outlives this process.
                FestivalConfigHolder.festivalConfig = festivalConfigRsp;
                FestivalConfigHolder.festivalShown = true;
                PrefsUtil.putString(context, "festivalConfigRspJson", new Gson().toJson(festivalConfigRsp));
                return;
            case 14:
                PrivoRiaBaseActivity privoRiaBaseActivity = (PrivoRiaBaseActivity) this.target;
                GameEndRsp gameEndRsp = (GameEndRsp) obj;
                privoRiaBaseActivity.getClass();
                Integer code = gameEndRsp.getCode();
                // A null code or any code other than 0 is ignored. Only a success updates room
                // status, stamps lastPollTime with the current time, then runs onGameEnd.
                if (code != null && code.intValue() == 0) {
                    privoRiaBaseActivity.updateRoomStatus(gameEndRsp.getData().getStatus());
                    privoRiaBaseActivity.lastPollTime = System.currentTimeMillis();
                    privoRiaBaseActivity.onGameEnd(gameEndRsp);
                    return;
                }
                return;
            case 17:
                BodyDataActivity bodyDataActivity = (BodyDataActivity) this.target;
                // Error consumer: logs the throwable and shows its message as a short toast. Cases
                // 18, 20 and 27 and the default follow the same pattern for other screens.
                Throwable th = (Throwable) obj;
                bodyDataActivity.getClass();
                LogUtils.exception("BodyDataActivity", th);
                bodyDataActivity.toastShort(th.getMessage());
                return;
            case 18:
                DrillDetailDialog drillDetailDialog = (DrillDetailDialog) this.target;
                Throwable th2 = (Throwable) obj;
                i = DrillDetailDialog.DEFAULT_FLAG;
                drillDetailDialog.getClass();
                LogUtils.error("DrillDetailDialog", th2.getMessage());
                Toast.makeText(drillDetailDialog.owner, th2.getMessage(), 0).show();
                return;
            case 19:
                DrillDetailByIdDialog drillDetailDialog2 = (DrillDetailByIdDialog) this.target;
                DrillDetailRsp drillDetailRsp = (DrillDetailRsp) obj;
                i = DrillDetailByIdDialog.DEFAULT_FLAG;
                drillDetailDialog2.getClass();
                LogUtils.info("DrillDetailByIdDialog", new Gson().toJson(drillDetailRsp));
                // A failed flag or a missing data body both end here with the server message
                // logged and toasted, so the fields below are never filled from an empty response.
                if (!drillDetailRsp.isSuccess() || drillDetailRsp.getData() == null) {
                    LogUtils.error("DrillDetailByIdDialog", drillDetailRsp.getMsg());
                    Toast.makeText(drillDetailDialog2.owner, drillDetailRsp.getMsg(), 0).show();
                    return;
                }
                DrillDetailRsp.DataBean data = drillDetailRsp.getData();
                // Without intro videos the mask and skip views are hidden. Otherwise only the
                // first video URL is kept and both views are shown.
                if (data.getIntro_videos() == null || data.getIntro_videos().isEmpty()) {
                    drillDetailDialog2.maskView.setVisibility(View.GONE);
                    drillDetailDialog2.skipText.setVisibility(View.GONE);
                } else {
                    drillDetailDialog2.videoUrl = (String) data.getIntro_videos().get(0);
                    String introPicture = data.getIntro_picture();
                    // The cover image loads only for a non-null, non-empty picture URL. An empty
                    // string leaves the existing image in place.
                    if (introPicture != null) {
                        ImageView ivCover = drillDetailDialog2.fullscreenIcon;
                        if (!TextUtils.isEmpty(introPicture)) {
                            GlideImageUtil.loadUrlSimple(ivCover, introPicture);
                        }
                    }
                    drillDetailDialog2.maskView.setVisibility(View.VISIBLE);
                    drillDetailDialog2.skipText.setVisibility(View.VISIBLE);
                }
                drillDetailDialog2.label = data.getDisplay_name();
                // The label field is always overwritten, but the text view only changes when the
                // new label is non-empty.
                if (!TextUtils.isEmpty(drillDetailDialog2.label)) {
                    drillDetailDialog2.nameText.setText(drillDetailDialog2.label);
                }
                if (data.getDetail_description() != null) {
                    StringBuilder content = new StringBuilder();
                    int length = data.getDetail_description().size();
                    // Joins the description lines with newlines but adds none after the last. For
                    // example, ["a", "b", "c"] becomes "a\nb\nc", and an empty list gives "".
                    for (int i3 = 0; i3 < length; i3++) {
                        if (i3 != length - 1) {
                            content.append((String) data.getDetail_description().get(i3));
                            content.append("\n");
                        } else {
                            content.append((String) data.getDetail_description().get(i3));
                        }
                    }
                    drillDetailDialog2.descText.setText(content.toString());
                    return;
                }
                return;
            case 20:
                WarmUpActivity warmUpActivity = (WarmUpActivity) this.target;
                Throwable th3 = (Throwable) obj;
                i = WarmUpActivity.DEFAULT_FLAG;
                warmUpActivity.getClass();
                LogUtils.exception("WarmUpActivity", th3);
                warmUpActivity.toastShort(th3.getMessage());
                return;
            case 25:
                MeTabFragment meTabFragment = (MeTabFragment) this.target;
                LoginRsp loginRsp = (LoginRsp) obj;
                meTabFragment.getClass();
                // An unsuccessful response does nothing. A successful one is only saved when its
                // user id matches the stored one.
                if (loginRsp.isSuccess()) {
                    if (NetworkApi.getInstance().getLoginRsp().data.user_info != null) {
                        str = NetworkApi.getInstance().getLoginRsp().data.user_info.getUser_id();
                    }
                    // String.equals(null) is false, so with no stored user the fresh response is
                    // treated as a different user and nothing is saved.
                    boolean isCurrentUser = loginRsp.data.user_info.getUser_id().equals(str);
                    LogUtils.info("MeTabFragment", "fetchUserInfo newUserId: " + loginRsp.data.user_info.getUser_id() + " oldUserId: " + str + " isCurrentUser: " + isCurrentUser);
                    if (isCurrentUser) {
                        // Saves the login response before refreshUserInfo so the refresh can read
                        // the new data. Lane info is then set and persisted only when data is
                        // non-null.
                        NetworkApi.getInstance().saveLoginRsp(meTabFragment.getContext(), loginRsp);
                        meTabFragment.refreshUserInfo();
                        meTabFragment.getActivity();
                        if (loginRsp.data != null) {
                            NetworkApi.getInstance().setLaneInfo(loginRsp.data.lane_info);
                            NetworkApi.getInstance().saveLaneInfo(meTabFragment.requireContext());
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 27:
                PracticeDetailActivity practiceDetailActivity = (PracticeDetailActivity) this.target;
                Throwable th4 = (Throwable) obj;
                practiceDetailActivity.getClass();
                LogUtils.exception("PracticeDetailActivity", th4);
                practiceDetailActivity.toastShort(th4.getMessage());
                return;
            default:
                LogInActivity logInActivity = (LogInActivity) this.target;
                Throwable th5 = (Throwable) obj;
                i = LogInActivity.defaultType;
                logInActivity.getClass();
                LogUtils.errorWithThrowable("LogInActivity", "LogIn sms code err ", th5);
                logInActivity.toastShort(th5.getMessage());
                return;
        }
    }

    /**
     * Activity-result body for WebActivity. Any throwable is rethrown unchanged through
     * sneakyThrow, because this override cannot declare JSONException.
     */
    @Override
    public final void onActivityResult(Object obj) {
        try {
            WebActivity webActivity = (WebActivity) this.target;
            ActivityResult activityResult = (ActivityResult) obj;
            kotlin.jvm.internal.Intrinsics.checkNotNullParameter(webActivity, "this$0");
            Intent intent = activityResult.getData();
            // A result with no Intent, for example a cancelled picker, sends nothing to the page.
            if (intent == null) {
                return;
            }
            String filePath = intent.getStringExtra("file_path");
            String imageUrl = intent.getStringExtra("image_url");
            JSONObject jsonObject = new JSONObject();
            // org.json drops a key whose value is null, so a missing extra simply leaves that
            // field out of the JSON sent to the page.
            jsonObject.put("file_path", filePath);
            jsonObject.put("image_url", imageUrl);
            // Calls the page's JavaScript handler with the JSON string and no response callback.
            webActivity.webView.callHandler("onStudentPhotoUpload", jsonObject.toString(), null);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void analyze(androidx.camera.core.ImageProxy cameraFrame) {
        // CameraX analyzer that forwards each frame to another analyzer held as target. The frame
        // is not closed here, so closing it is left to the delegate.
        androidx.camera.core.ImageAnalysis.Analyzer analyzer = (androidx.camera.core.ImageAnalysis.Analyzer) this.target;
        androidx.camera.core.ImageAnalysis.Defaults defaults = androidx.camera.core.ImageAnalysis.DEFAULT_CONFIG;
        analyzer.analyze(cameraFrame);
    }

    /**
     * When a power-up sprite is removed, builds a fresh PowerUp from its type and duration and
     * applies it to the scene's pig.
     */
    @Override
    public final void onRemoved(FlyingPigActivity.Sprite sprite) {
        FlyingPigActivity.FlyingPigScene scene = (FlyingPigActivity.FlyingPigScene) this.target;
        scene.getClass();
        FlyingPigActivity.PowerUp p = (FlyingPigActivity.PowerUp) sprite;
        FlyingPigActivity.PowerUp powerUp = new FlyingPigActivity.PowerUp();
        int type = p.type;
        powerUp.type = type;
        if (type == 0) {
            throw null;
        }
        // The speed depends only on type. Type 1 decrements to 0 and gets speed 6; type 2
        // decrements to 1 and gets speed 2, as does every other nonzero type.
        if (--type != 0) {
            powerUp.speed = 2;
        } else {
            powerUp.speed = 6;
        }
        powerUp.durationMillis = p.durationMillis;
        scene.pig.applyPowerUp(powerUp);
    }

    /**
     * Pure forwarding to another ItemCallback held as target.
     */
    @Override
    public final void accept2(RacingCarDrill.DrillItem drillItem) {
        ((RacingCarDrill.ItemCallback) this.target).accept2(drillItem);
    }

    /**
     * URL callback chosen by kind: kind 16 renders the URL as a QR code in PunchActivity, and any
     * other kind passes it to HomeActivity's scheme handler.
     */
    @Override
    public final void onUrlReady(String str) {
        switch (this.kind) {
            case 16:
                PunchActivity punchActivity = (PunchActivity) this.target;
                int i = PunchActivity.DEFAULT_FLAG;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(punchActivity, "this$0");
                PunchBindingBase binding = (PunchBindingBase) punchActivity.getBinding();
                // Builds the bitmap synchronously on the calling thread and hands it to Glide for
                // the ivQrCode view of the activity's binding.
                Bitmap bitmap = QRCodeUtils.createQrCode(str, 800, 800, -16777216, -1);
                GlideImageUtil.loadBitmap(binding.ivQrCode, bitmap);
                return;
            default:
                ((HomeActivity) this.target).handleSchemeUri(str);
                return;
        }
    }

    /**
     * Player error listener. The error is only reported while the lifecycle owner is RESUMED, so a
     * screen that is paused or already gone shows no toast.
     */
    @Override
    public final void onError(ErrorInfo errorInfo) {
        LifecycleOwner lifecycleOwner = (LifecycleOwner) this.target;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(lifecycleOwner, "$lifecycleOwner");
        if (lifecycleOwner.getLifecycle().getCurrentState() == Lifecycle.State.RESUMED) {
            // The toast text carries the player's numeric error code and its message.
            AppCommonUtils.showToast("播放错误：" + errorInfo.getCode() + ", " + errorInfo.getMsg());
        }
    }

    // Rethrows a checked exception without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T is erased at runtime, so the original throwable propagates as
        // is. The RuntimeException return type lets callers write "throw sneakyThrow(x)", which
        // tells the compiler that control ends there.
        throw (T) thrown;
    }
}
