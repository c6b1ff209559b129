package app.dispatch2;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Build;
import android.view.View;
import android.widget.Toast;

import androidx.activity.result.ActivityResult;
import androidx.camera.view.PreviewView;

import app.dispatch.RunnableDispatcher;
import auth.LoginStateEvent;
import auth.OneKeyLoginHandler;
import upgrade.GradeUpgradeCallback;

import com.aliyun.player.IPlayer;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.BodyBmiComputeRsp;
import com.fenratia.gkid.network.gsport.UpgradeNoticeRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AppStateManager;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.UserManager;
import com.fenratia.gkid.widget.BreakProgressBar;
import com.fenratia.gsport.ui.base.DualPlayerAlignBase;
import com.fenratia.gsport.ui.base.ShareDialogFragment;
import com.fenratia.gsport.ui.base.ShareImageConsumer;
import com.fenratia.gsport.widget.PreAlignView;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.mobile.auth.gatewayauth.PhoneNumberAuthHelper;
import com.bravevik.app.ui.base.BaseWebActivity;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.BodyDataActivity;
import com.bravevik.app.ui.cloudtest.CloudTestFragment;
import com.bravevik.app.ui.detail.DrillDetailDialog;
import com.bravevik.app.ui.detail.DrillDetailDialog2;
import com.bravevik.app.ui.home.GradeUpgradeDialog;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.homework.HwFinishDatesDialog;
import com.bravevik.app.ui.homework.LargeRecessAdapter;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity;
import com.bravevik.app.utils.DrillLauncher;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import org.json.JSONObject;

/**
 * Shared callback implementation; {@code tag} selects which handler runs for the given {@code target}.
 */
public final /* synthetic */ class CallbackDispatcher3 implements x.p_2.b_2, androidx.camera.core.h_2.j_2.c_2, p0.b_2.c_2, q.a_2, f2.m_2.a_2, f2.f_2, w2.q_2, qg.g_2, PreAlignView.ViewAnimListener, com.airbnb.lottie.b_2, ListenerSet.Event, androidx.activity.result.a_2, qg.c_2, HwFinishDatesDialog.DateSelectListener, IPlayer.OnCompletionListener {
    public final int tag;
    public final Object target;

    public CallbackDispatcher3(Object obj, int tag) {
        this.tag = tag;
        target = obj;
    }

    @Override
    public final Bitmap a(com.airbnb.lottie.c0_2 asset) {
        final File file = (File) target;
        return BitmapFactory.decodeFile(new File(file, asset.c).getAbsolutePath());
    }

    @Override
    public final void accept(Object obj) {
        switch (tag) {
            case 9:
                {
                    Exception e = (Exception) target;
                    ((m2.g_2.a_2) obj).e(e);
                    return;
                }
            case 11:
                {
                    BreakProgressBar bar = (BreakProgressBar) target;
                    Long progress = (Long) obj;
                    if (progress >= 0L) {
                        bar.updating = true;
                        bar.post(new RunnableDispatcher(10, bar, progress));
                    }
                    return;
                }
            case 13:
                {
                    ShareDialogFragment fragment = (ShareDialogFragment) target;
                    fc.e_2 permissions = new fc.e_2(fragment.getActivity());
                    // Below Android 10 saving needs the storage permission first.
                    if (Build.VERSION.SDK_INT >= 29 ? false : !permissions.a("android.permission.WRITE_EXTERNAL_STORAGE")) {
                        String[] requested = {"android.permission.WRITE_EXTERNAL_STORAGE"};
                        fragment.addDisposable(lg.n_2.just(fc.e_2.b).compose(new fc.c_2(permissions, requested)).subscribe(new ShareImageConsumer(fragment, 1)));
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
                    BaseWebActivity activity = (BaseWebActivity) target;
                    activity.overlayView.setVisibility(View.VISIBLE);
                    return;
                }
            case 18:
                {
                    BodyDataActivity activity = (BodyDataActivity) target;
                    BodyBmiComputeRsp rsp = (BodyBmiComputeRsp) obj;
                    activity.loadingView.setVisibility(View.GONE);
                    if (rsp.isSuccess() && rsp.getData() != null) {
                        rsp.getData().getBmi();
                        activity.bmiText.setText(String.format(Locale.CHINA, "%.1f (%s)",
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
                        a1.s_2.j(new StringBuilder("launchDrill name: ").append(rsp.getData().display_name)
                                .append(" eventType: ").append(dialog.eventType).append(" eventId: ").append(dialog.eventId)
                                .append(" extra: "), dialog.eventExtra, "DrillDetailDialog");
                        if (dialog.eventType != null) {
                            rsp.getData().event_type = dialog.eventType;
                        }
                        if (dialog.eventId != null) {
                            rsp.getData().event_id = dialog.eventId;
                        }
                        if (dialog.eventExtra != null) {
                            rsp.getData().event_extra = dialog.eventExtra;
                        }
                        if ("exercise_prescription".equals(dialog.eventType)) {
                            rsp.getData().event_type = dialog.eventType;
                            rsp.getData().event_id = dialog.eventId;
                        } else if ("homework".equals(dialog.eventType)) {
                            try {
                                rsp.getData().homework_id = Long.parseLong(dialog.eventId);
                            } catch (Exception e) {
                                LogUtils.exception("DrillDetailDialog", e);
                            }
                        } else if (!"champion".equals(dialog.eventType) && !"relay_race".equals(dialog.eventType)
                                && !"training_system".equals(dialog.eventType)) {
                            if ("plan".equals(dialog.eventType)) {
                                rsp.getData().plan_day_id_v2 = dialog.eventId;
                                rsp.getData().train_item_id = dialog.eventExtra;
                            } else if ("club_task".equals(dialog.eventType)) {
                                rsp.getData().team_task_item_id = dialog.eventExtra;
                            }
                        } else {
                            rsp.getData().event_type = dialog.eventType;
                            rsp.getData().event_id = dialog.eventId;
                            rsp.getData().event_extra = dialog.eventExtra;
                        }
                        DrillLauncher.launch(dialog.activity, rsp.getData(), 0);
                    } else {
                        dialog.activity.toastShort(rsp.getMsg());
                    }
                    return;
                }
            case 21:
                {
                    DrillDetailDialog2 dialog = (DrillDetailDialog2) target;
                    Throwable e = (Throwable) obj;
                    LogUtils.error("DrillDetailDialog2", e.getMessage());
                    Toast.makeText(dialog.activity, e.getMessage(), Toast.LENGTH_SHORT).show();
                    return;
                }
            case 22:
                {
                    HomeActivity activity = (HomeActivity) target;
                    UpgradeNoticeRsp rsp = (UpgradeNoticeRsp) obj;
                    if (rsp.isSuccess() && rsp.getData() != null) {
                        UpgradeNoticeRsp.DataBean data = rsp.getData();
                        if (data.isDisplay()) {
                            new GradeUpgradeDialog(activity, data, new GradeUpgradeCallback(activity)).show();
                        }
                    } else {
                        LogUtils.error("HomeActivity", rsp.getMsg());
                    }
                    return;
                }
            case 25:
                {
                    LargeRecessAdapter adapter = (LargeRecessAdapter) target;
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
            case 28:
                {
                    OneKeyLoginActivity activity = (OneKeyLoginActivity) target;
                    BaseRsp rsp = (BaseRsp) obj;
                    if (rsp.isSuccess()) {
                        LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
                        LoginRsp.User data;
                        if (loginRsp != null && (data = loginRsp.data) != null
                                && "exercise_room".equals(data.accountTag)) {
                            SchoolExerciseRoomActivity.start(activity);
                        } else {
                            HomeActivity.start(activity);
                        }
                        activity.finish();
                    } else if ("41003".equals(rsp.getCode())) {
                        NetworkApi.getInstance().logout(activity.getApplicationContext());
                        am.c_2.b().f(new LoginStateEvent(false));
                        try {
                            activity.initOneKeyLogin();
                        } catch (Exception e) {
                            LogUtils.error("OneKeyAuthActivity", e.getMessage());
                        }
                    }
                    return;
                }
            default:
                {
                    OneKeyLoginHandler handler = (OneKeyLoginHandler) target;
                    LoginRsp rsp = (LoginRsp) obj;
                    OneKeyLoginActivity activity = handler.activity;
                    HomeActivity.start(activity);
                    NetworkApi.getInstance().saveLoginRsp(activity, rsp);
                    UserManager.getInstance();
                    AppStateManager.getInstance().onLoginChanged();
                    PhoneNumberAuthHelper authHelper = activity.authHelper;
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
        return (ArrayList) ((zh.p_2) target).invoke(obj, obj2);
    }

    @Override
    public final void b(Object obj) {
        try {
            BaseWebActivity activity = (WebActivity) target;
            ActivityResult result = (ActivityResult) obj;
            if (result.a == Activity.RESULT_OK) {
                Intent data = result.b;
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
                        String escaped = mk.l_2.o0(mk.l_2.o0(mk.l_2.o0(json, "'", "\\u0027"), "\u2028", "\\u2028"), "\u2029",
                                "\\u2029");
                        activity.webView.callHandler("onCompetitionFaceCaptureResult", escaped, null);
                    }
                }
            }
        } catch (Throwable thrown) {
            throw sneakyThrow(thrown);
        }
    }

    public final w2.m_2[] c() {
        androidx.media3.common.h_2 format = (androidx.media3.common.h_2) target;
        w2.m_2[] extractors = new w2.m_2[1];
        r2.b_2 factory = r2.b_2.a;
        extractors[0] = factory.b(format) ? new m3.g_2(factory.a(format), format) : new p2.l_2.b_2(format);
        return extractors;
    }

    @Override
    public final w2.m_2[] createExtractors(Uri uri, Map map) {
        return c();
    }

    public final void d(androidx.camera.core.h_2.i_2 info) {
        f0.l_2 state = (f0.l_2) target;
        if (Build.VERSION.SDK_INT >= 26) {
            int value = info.b;
            synchronized (state.b) {
                state.c = value;
            }
            state.e(info.a);
        }
    }

    @Override
    public final String e(p0.b_2.a_2 completer) {
        ((a0.g_2) target).a = completer;
        return "CaptureCompleteFuture";
    }

    @Override
    public final void invoke(Object obj) {
        switch (tag) {
            case 5:
                {
                    j2.s0_2 player = (j2.s0_2) target;
                    androidx.media3.common.o_2.c_2 listener = (androidx.media3.common.o_2.c_2) obj;
                    listener.onIsPlayingChanged(player.k());
                    return;
                }
            case 6:
                {
                    androidx.media3.common.k_2 metadata = (androidx.media3.common.k_2) target;
                    androidx.media3.common.o_2.c_2 listener = (androidx.media3.common.o_2.c_2) obj;
                    listener.s(metadata);
                    return;
                }
            case 7:
                {
                    List cues = (List) target;
                    ((androidx.media3.common.o_2.c_2) obj).onCues(cues);
                    return;
                }
            case 8:
                {
                    androidx.media3.common.x_2 value = (androidx.media3.common.x_2) target;
                    ((androidx.media3.common.o_2.c_2) obj).a(value);
                    return;
                }
            default:
                DefaultAnalyticsCollector.j0((AnalyticsListener.EventTime) target, (AnalyticsListener) obj);
                return;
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

    @Override
    public final Object apply(Object obj) {
        androidx.camera.view.a_2 observer = (androidx.camera.view.a_2) target;
        observer.a(PreviewView.f_2.STREAMING);
        return null;
    }

    // Rethrows a checked exception without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
