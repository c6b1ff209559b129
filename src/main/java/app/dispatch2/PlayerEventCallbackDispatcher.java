package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;

import app.login.OneKeyClickListener;
import app.home.handlers.ActivityConfigLoader;

import com.aliyun.player.IPlayer;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.BodyBmiComputeRsp;
import com.fenratia.gkid.network.gsport.UpgradeNoticeRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.ui.base.DualPlayerAlignBase;
import com.fenratia.gsport.ui.base.ShareDialogFragment;
import com.fenratia.gsport.ui.base.ShareImageConsumer;
import com.fenratia.gsport.widget.PreAlignView;
import com.google.android.exoplayer2.util.ListenerSet;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.cloudtest.CloudTestFragment;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.detail.DrillDetailByIdDialog;
import com.bravevik.app.ui.home.GradeUpgradeDialog;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HwFinishDatesDialog;
import com.bravevik.app.ui.homework.HomePracticeAdapter;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.utils.DrillActivityHelper;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import org.json.JSONObject;
import io.reactivex.Observable;
import io.reactivex.functions.BiFunction;
import io.reactivex.functions.Consumer;
import permission.PermissionHelper;
import permission.PermissionRequestTransformer;

/**
 * Shared callback implementation; {@code tag} selects which handler runs for the given {@code target}.
 */
public final /* synthetic */ class PlayerEventCallbackDispatcher implements androidx.media3.common.util.ListenerSet.Event, Consumer, PreAlignView.ViewAnimListener, com.airbnb.lottie.ImageAssetDelegate, androidx.activity.result.ActivityResultCallback, BiFunction, HwFinishDatesDialog.DateSelectListener, IPlayer.OnCompletionListener {
    public final int tag;
    public final Object target;

    public PlayerEventCallbackDispatcher(Object obj, int tag) {
        this.tag = tag;
        target = obj;
    }

    @Override
    public final Bitmap fetchBitmap(com.airbnb.lottie.LottieImageAsset asset) {
        final File file = (File) target;
        return BitmapFactory.decodeFile(new File(file, asset.getFileName()).getAbsolutePath());
    }

    @Override
    public final void accept(Object obj) {
        // Kind 28 was taken out because nothing creates it.
        switch (tag) {
            case 11:
                {
                    BreakProgressBar bar = (BreakProgressBar) target;
                    Long progress = (Long) obj;
                    if (progress >= 0L) {
                        bar.running = true;
                        bar.post(() -> {
                            // Ten ticks per unit of durationSeconds: durationSeconds 30 and tick 150
                            // give (300 - 150) * 10 / 30 = 50. The listener hears every multiple of
                            // 10, and every multiple of 5 from tick 10 up, as whole seconds. Only
                            // tick 0 ends the run.
                            long startTime = bar.durationSeconds * 10;
                            long remainingTime = startTime - progress.longValue();
                            long totalTime = bar.durationSeconds;
                            bar.setProgress((int) ((remainingTime * 10) / totalTime));
                            boolean shouldNotify = progress.longValue() % 10 == 0 || (progress.longValue() % 5 == 0 && progress.longValue() >= 10);
                            if (bar.listener != null && shouldNotify) {
                                bar.listener.onProgressUpdate(progress.intValue() / 10);
                            }
                            if (progress.longValue() == 0) {
                                bar.running = false;
                            }
                        });
                    }
                    return;
                }
            case 13:
                {
                    ShareDialogFragment fragment = (ShareDialogFragment) target;
                    PermissionHelper permissions = new PermissionHelper(fragment.getActivity());
                    // Below Android 10 saving needs the storage permission first.
                    if (Build.VERSION.SDK_INT >= 29 ? false : !permissions.isGranted("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String[] requested = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        fragment.addDisposable(Observable.just(PermissionHelper.TRIGGER).compose(new PermissionRequestTransformer(permissions, requested)).subscribe(new ShareImageConsumer(fragment, 1)));
                    } else {
                        LogUtils.info("ShareFragment", "saveImage()");
                        Context context = fragment.getContext();
                        if (context != null) {
                            context.getExternalCacheDir();
                            throw null;
                        }
                    }
                    return;
                }
            case 17:
                {
                    WebActivity2 activity = (WebActivity2) target;
                    activity.shareView.setVisibility(View.VISIBLE);
                    return;
                }
            case 18:
                {
                    BodyDataActivity activity = (BodyDataActivity) target;
                    BodyBmiComputeRsp rsp = (BodyBmiComputeRsp) obj;
                    activity.progressBar.setVisibility(View.GONE);
                    if (rsp.isSuccess() && rsp.getData() != null) {
                        rsp.getData().getBmi();
                        activity.standardLabel.setText(String.format(Locale.CHINA, "%.1f (%s)",
                                Float.valueOf(rsp.getData().getBmi()), rsp.getData().getGrade_desc()));
                    } else {
                        LogUtils.error("BodyDataActivity", rsp.getMsg());
                        activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
            case 19:
                {
                    CloudTestFragment fragment = (CloudTestFragment) target;
                    Throwable e = (Throwable) obj;
                    fragment.toastShort(e.getMessage());
                    LogUtils.exception("CloudTestFragment", e);
                    return;
                }
            case 20:
                {
                    DrillDetailDialog dialog = (DrillDetailDialog) target;
                    DrillIntroRsp rsp = (DrillIntroRsp) obj;
                    if (rsp.isSuccess()) {
                        LogUtils.info("DrillDetailDialog", (new StringBuilder("launchDrill name: ").append(rsp.getData().display_name)
                                .append(" eventType: ").append(dialog.source).append(" eventId: ").append(dialog.trainingId)
                                .append(" extra: ")).append(dialog.origin).toString());
                        if (dialog.source != null) {
                            rsp.getData().event_type = dialog.source;
                        }
                        if (dialog.trainingId != null) {
                            rsp.getData().event_id = dialog.trainingId;
                        }
                        if (dialog.origin != null) {
                            rsp.getData().event_extra = dialog.origin;
                        }
                        if ("exercise_prescription".equals(dialog.source)) {
                            rsp.getData().event_type = dialog.source;
                            rsp.getData().event_id = dialog.trainingId;
                        } else if ("homework".equals(dialog.source)) {
                            try {
                                rsp.getData().homework_id = Long.parseLong(dialog.trainingId);
                            } catch (Exception e) {
                                LogUtils.exception("DrillDetailDialog", e);
                            }
                        } else if (!"champion".equals(dialog.source) && !"relay_race".equals(dialog.source)
                                && !"training_system".equals(dialog.source)) {
                            if ("plan".equals(dialog.source)) {
                                rsp.getData().plan_day_id_v2 = dialog.trainingId;
                                rsp.getData().train_item_id = dialog.origin;
                            } else if ("club_task".equals(dialog.source)) {
                                rsp.getData().team_task_item_id = dialog.origin;
                            }
                        } else {
                            rsp.getData().event_type = dialog.source;
                            rsp.getData().event_id = dialog.trainingId;
                            rsp.getData().event_extra = dialog.origin;
                        }
                        DrillActivityHelper.launchDrill(dialog.owner, rsp.getData(), 0);
                    } else {
                        dialog.owner.toastShort(rsp.getMsg());
                    }
                    return;
                }
            case 21:
                {
                    DrillDetailByIdDialog dialog = (DrillDetailByIdDialog) target;
                    Throwable e = (Throwable) obj;
                    LogUtils.error("DrillDetailByIdDialog", e.getMessage());
                    Toast.makeText(dialog.owner, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 22:
                {
                    HomeActivity activity = (HomeActivity) target;
                    UpgradeNoticeRsp rsp = (UpgradeNoticeRsp) obj;
                    if (rsp.isSuccess() && rsp.getData() != null) {
                        UpgradeNoticeRsp.DataBean data = rsp.getData();
                        if (data.isDisplay()) {
                            new GradeUpgradeDialog(activity, data, new ActivityConfigLoader(activity)).show();
                        }
                    } else {
                        LogUtils.error("HomeActivity", rsp.getMsg());
                    }
                    return;
                }
            case 25:
                {
                    HomePracticeAdapter adapter = (HomePracticeAdapter) target;
                    Throwable e = (Throwable) obj;
                    LogUtils.exception("LargeRecessAdapter", e);
                    adapter.activity.toastShort(e.getMessage());
                    return;
                }
            case 27:
                {
                    LogInEntranceActivity activity = (LogInEntranceActivity) target;
                    LogInEntranceActivity.wechatUserInfo = null;
                    LogInActivity.start(activity, null, 1);
                    return;
                }
            default:
                {
                    OneKeyClickListener handler = (OneKeyClickListener) target;
                    LoginRsp rsp = (LoginRsp) obj;
                    OneKeyLoginActivity activity = handler.activity;
                    HomeActivity.start(activity);
                    NetworkApi.getInstance().saveLoginRsp(activity, rsp);
                    AccountStore.getInstance();
                    EventTrackHelper.getInstance().flushEvents();
                    PhoneNumberAuthHelper authHelper = activity.phoneNumberAuthHelper;
                    if (authHelper != null) {
                        authHelper.removeAuthRegisterViewConfig();
                        authHelper.quitLoginPage();
                    }
                    activity.finish();
                    return;
                }
        }
    }

    @Override
    public final Object apply(Object obj, Object obj2) {
        return (ArrayList) ((kotlin.jvm.functions.Function2) target).invoke(obj, obj2);
    }

    @Override
    public final void onActivityResult(Object obj) {
        try {
            WebActivity2 activity = (WebActivity) target;
            ActivityResult result = (ActivityResult) obj;
            if (result.getResultCode() == Activity.RESULT_OK) {
                Intent data = result.getData();
                if (data != null) {
                    JSONObject object = new JSONObject().put("code", 0);
                    String mode = data.getStringExtra("competition_result_mode");
                    if (mode != null) {
                        switch (mode) {
                            case "manual":
                                {
                                    object.put("mode", "manual");
                                    object.put("participant_no", data.getStringExtra("competition_participant_number"));
                                    break;
                                }
                            case "qrcode":
                                {
                                    String qrContent = data.getStringExtra("competition_qr_content");
                                    if (qrContent == null) {
                                        return;
                                    }
                                    object.put("mode", "qrcode");
                                    object.put("qr_content", qrContent);
                                    break;
                                }
                            case "exit":
                                {
                                    object.put("mode", "exit");
                                    break;
                                }
                            case "face":
                                {
                                    object.put("mode", "face");
                                    object.put("image_url", data.getStringExtra("competition_image_url"));
                                    break;
                                }
                            default:
                                return;
                        }
                        String json = object.toString();
                        // Escape characters that would break the JavaScript string the result is passed in.
                        String escaped = kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(kotlin.text.StringsKt.replace(json, "'", "\\u0027", false), "\u2028", "\\u2028", false), "\u2029",
                                "\\u2029", false);
                        activity.webView.callHandler("onCompetitionFaceCaptureResult", escaped, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    @Override
    public final void invoke(Object obj) {
        switch (tag) {
            case 5:
                {
                    androidx.media3.exoplayer.ExoPlayer player = (androidx.media3.exoplayer.ExoPlayer) target;
                    androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) obj;
                    listener.onIsPlayingChanged(player.isPlaying());
                    return;
                }
            case 6:
                {
                    androidx.media3.common.MediaMetadata metadata = (androidx.media3.common.MediaMetadata) target;
                    androidx.media3.common.Player.Listener listener = (androidx.media3.common.Player.Listener) obj;
                    listener.onMediaMetadataChanged(metadata);
                    return;
                }
            case 7:
                {
                    List cues = (List) target;
                    ((androidx.media3.common.Player.Listener) obj).onCues(cues);
                    return;
                }
            case 8:
                {
                    androidx.media3.common.VideoSize value = (androidx.media3.common.VideoSize) target;
                    ((androidx.media3.common.Player.Listener) obj).onVideoSizeChanged(value);
                    return;
                }
        }
    }

    @Override
    public final void onAnimFinished() {
        DualPlayerAlignBase activity = (DualPlayerAlignBase) target;
        if (!activity.isFinishing()) {
            activity.onPreAlignSuccess();
        }
    }

    @Override
    public final void onCompletion() {
        // Playback completion needs no handling here.
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
