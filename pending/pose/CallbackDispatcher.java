package pose;

import android.os.Build;
import android.util.Size;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;

import app.camera.d0_2;
import app.camera.e0_2;
import app.camera.g0_2;

import app.ui.TextBitmapKt;

import com.coze.openapi.client.common.pagination.PageFetcher;
import com.coze.openapi.client.common.pagination.PageRequest;
import com.coze.openapi.client.common.pagination.PageResponse;
import com.coze.openapi.client.dataset.ListDatasetReq;
import com.coze.openapi.service.service.dataset.DatasetService;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsVerifyRsp;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.user.UserInfoUpdateRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.H5InteractionParser;
import com.google.android.exoplayer2.MediaMetadata;
import com.google.android.exoplayer2.analytics.AnalyticsListener;
import com.google.android.exoplayer2.analytics.DefaultAnalyticsCollector;
import com.google.android.exoplayer2.util.ListenerSet;
import com.google.common.util.concurrent.ListenableFuture;
import com.bravevik.app.ui.base.WebActivity2;
import com.bravevik.app.ui.drill.DrillBoxingPosterActivity;
import com.bravevik.app.ui.drill.DrillBoxingPosterFinishRef;
import com.bravevik.app.ui.drill.DrillBoxingPosterShareCapture;
import com.bravevik.app.ui.drill.DrillTask;
import com.bravevik.app.ui.homework.PracticeDetailActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.ClassPwdDialog;
import com.bravevik.app.utils.DrillActivityHelper;
import com.bravevik.app.utils.ShareUtils;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.widegt.ShareView;

import app.databinding.ShareDialogBinding;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.user.profile.ClsPwdConfirmListener;
import app.user.profile.GenderEditFragment;
import app.user.profile.IntStringPair;
import app.user.profile.SchoolEditFragment;

import app.dispatch2.e2_2;

import app.dispatch4.q0_2;
import app.dispatch4.v_2;
import io.reactivex.functions.Consumer;

/**
 * One object serves several callback interfaces. kind picks the branch inside each method, and
 * first and second hold the two captured values, whose types depend on kind.
 */
public final class CallbackDispatcher implements p0.b_2.c_2, androidx.media3.common.util.ListenerSet.Event, PageFetcher, ListenerSet.Event, PermissionDialog.PermissionListener, ShareUtils.ShareCallback, Consumer {
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    /**
     * Kinds 12, 13 and 14 handle a response object. Any other kind treats value as a Throwable,
     * with first as the school click handler and second as the picked school.
     */
    @Override
    public final void accept(Object value) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 12:
                PracticeDetailActivity practiceDetailActivity = (PracticeDetailActivity) first;
                String eventId = (String) second;
                DrillIntroRsp drillIntroRsp = (DrillIntroRsp) value;
                int code = PracticeDetailActivity.DEFAULT_CODE;
                practiceDetailActivity.getClass();
                // The drill launches only when the response succeeds and carries data. Otherwise
                // the message is logged and shown as a toast.
                if (drillIntroRsp.isSuccess() && drillIntroRsp.getData() != null) {
                    // Both event fields are written onto the data object before it is handed to
                    // launchDrill.
                    drillIntroRsp.getData().event_type = "home_practice";
                    drillIntroRsp.getData().event_id = eventId;
                    DrillActivityHelper.launchDrill(practiceDetailActivity, drillIntroRsp.getData(), 0);
                } else {
                    LogUtils.error("PracticeDetailActivity", drillIntroRsp.getMsg());
                    practiceDetailActivity.toastShort(drillIntroRsp.getMsg());
                }
                return;
            case 13:
                ClsPwdConfirmListener clsPwdConfirmListener = (ClsPwdConfirmListener) first;
                String classCode = (String) second;
                ClsVerifyRsp clsVerifyRsp = (ClsVerifyRsp) value;
                clsPwdConfirmListener.getClass();
                boolean isSuccess = clsVerifyRsp.isSuccess();
                ClassPwdDialog classPwdDialog = clsPwdConfirmListener.dialog;
                // Only the exact string "false" rejects the code. Any other value, including null,
                // counts as valid once the request succeeds.
                if (isSuccess && !"false".equals(clsVerifyRsp.getData().getValid())) {
                    // The class code is passed on with tag 1 before the dialog is dismissed.
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IntStringPair(1, classCode));
                    classPwdDialog.dismiss();
                    return;
                } else {
                    // A duration of 0 is Toast.LENGTH_SHORT. A failed request and a rejected code
                    // show the same message.
                    Toast.makeText(classPwdDialog.context, "口令错误，请核对班级信息", 0).show();
                    return;
                }
            case 14:
                GenderEditFragment genderEditFragment = (GenderEditFragment) first;
                BaseActivity baseActivity = (BaseActivity) second;
                UserInfoUpdateRsp userInfoUpdateRsp = (UserInfoUpdateRsp) value;
                int flag = GenderEditFragment.DEFAULT_FLAG;
                genderEditFragment.getClass();
                if (userInfoUpdateRsp.isSuccess()) {
                    // A message of exactly "success" is not shown. Any other non-null message is
                    // toasted, even on success.
                    if (userInfoUpdateRsp.getMsg() != null && !userInfoUpdateRsp.getMsg().equals("success")) {
                        genderEditFragment.toastShort(userInfoUpdateRsp.getMsg());
                    }
                    LogUtils.info("GenderEditFragment", "updateUserInfo nickName: " + userInfoUpdateRsp.data.user_info.getNick_name() + ", role: " + userInfoUpdateRsp.data.user_info.getUser_role());
                    NetworkApi.getInstance().saveUserInfo(baseActivity, userInfoUpdateRsp.data.user_info);
                } else {
                    LogUtils.error("GenderEditFragment", "updateUserInfo err " + userInfoUpdateRsp.getMsg());
                    genderEditFragment.toastShort(userInfoUpdateRsp.getMsg());
                }
                // This step runs after both outcomes of the update. On API 29 and up it is posted
                // to the root view with a 500 ms delay. On older versions handleClipboardJoinCode
                // runs at once.
                if (Build.VERSION.SDK_INT >= 29) {
                    genderEditFragment.rootView.postDelayed(new DrillTask(22, genderEditFragment, baseActivity), 500);
                    return;
                } else {
                    genderEditFragment.handleClipboardJoinCode(baseActivity);
                    return;
                }
            // The error itself is not read. The class/grade screen opens anyway with the picked
            // school's id and type.
            default:
                SchoolEditFragment.SchoolItemClickHandler schoolItemClickHandler = (SchoolEditFragment.SchoolItemClickHandler) first;
                LocatedSchoolsRsp.DataBean.SchoolBean schoolBean = (LocatedSchoolsRsp.DataBean.SchoolBean) second;
                Throwable error = (Throwable) value;
                SchoolEditFragment schoolEditFragment = schoolItemClickHandler.outer;
                ClassGradeActivity.start(schoolEditFragment.getContext(), null, -1, schoolBean.getSchool_id(), schoolBean.getSchool_type(), false, schoolEditFragment.initialName);
                return;
        }
    }

    /**
     * Kind 1 issues the picture request and links its outcome to completer. Any other kind stores
     * completer on the settable object. The returned string is a tag for the completer.
     */
    @Override
    public final String e(p0.b_2.a_2 completer) {
        switch (this.kind) {
            case 1: {
                androidx.camera.core.h_2 imageCapture = (androidx.camera.core.h_2) this.first;
                androidx.camera.core.h_2.i_2 request = (androidx.camera.core.h_2.i_2) this.second;
                imageCapture.A.e(new z.w_2(completer, 1), androidx.camera.core.impl.utils.executor.CameraXExecutors.mainThreadExecutor());
                imageCapture.G();
                q0_2.a("ImageCapture", "issueTakePicture");
                // This list receives one capture config per capture stage of the bundle.
                ArrayList captureConfigs = new ArrayList<>();
                ListenableFuture future;
                // Leaving this block early carries a failed future instead of the built requests
                buildRequests:
                {
                    d0_2 captureBundle;
                    String tagKey;
                    // With a processing node B, several stages are allowed only when x is set, and
                    // the stage count may not exceed w. Without B, at most one stage is accepted.
                    if (imageCapture.B != null) {
                        captureBundle = imageCapture.A(v_2.a());
                        List<g0_2> stages = ((v_2.a_2) captureBundle).a;
                        if (stages == null) {
                            future = new e0.i_2.a_2<>(new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"));
                            break buildRequests;
                        }
                        if (imageCapture.x == null && stages.size() > 1) {
                            future = new e0.i_2.a_2<>(new IllegalArgumentException("No CaptureProcessor can be found to process the images captured for multiple CaptureStages."));
                            break buildRequests;
                        }
                        if (stages.size() > imageCapture.w) {
                            future = new e0.i_2.a_2<>(new IllegalArgumentException("ImageCapture has CaptureStages > Max CaptureStage size"));
                            break buildRequests;
                        }
                        imageCapture.B.j(captureBundle);
                        androidx.camera.core.n_2 processingNode = imageCapture.B;
                        d0.a_2 callbackExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor();
                        e2_2 callback = new e2_2(request, 2);
                        // Executor and callback are set together under the node's lock a, so a
                        // reader holding that lock sees both or neither.
                        synchronized (processingNode.a) {
                            processingNode.u = callbackExecutor;
                            processingNode.t = callback;
                        }
                        tagKey = imageCapture.B.p;
                    } else {
                        captureBundle = imageCapture.A(v_2.a());
                        List<g0_2> stages = ((v_2.a_2) captureBundle).a;
                        if (stages == null) {
                            future = new e0.i_2.a_2<>(new IllegalArgumentException("ImageCapture has CaptureBundle with null capture stages"));
                            break buildRequests;
                        }
                        if (stages.size() > 1) {
                            future = new e0.i_2.a_2<>(new IllegalArgumentException("ImageCapture have no CaptureProcess set with CaptureBundle size > 1."));
                            break buildRequests;
                        }
                        tagKey = null;
                    }
                    // Every config starts from the base config u. The stage's own options are
                    // applied after the base ones.
                    for (g0_2 stage : ((v_2.a_2) captureBundle).a) {
                        e0_2.a_2 builder = new e0_2.a_2();
                        e0_2 baseConfig = imageCapture.u;
                        builder.c = baseConfig.c;
                        builder.c(baseConfig.b);
                        builder.a(Collections.unmodifiableList(imageCapture.z_3.f));
                        builder.d(imageCapture.E);
                        // 256 is ImageFormat.JPEG. Only JPEG captures get option i, and option h
                        // is added only when h0.a_2.a has no h0.b_2 entry.
                        if (imageCapture.e() == 256) {
                            androidx.camera.core.h_2.I.getClass();
                            int flag;
                            if (h0.a_2.a.f(h0.b_2.class) != null) {
                                b0.d_2 option = e0_2.h;
                                flag = 0;
                            } else {
                                flag = 1;
                            }
                            if (flag != 0) {
                                builder.b.D(e0_2.h, request.a);
                            }
                            builder.b.D(e0_2.i, request.b);
                        }
                        builder.c(stage.a().b);
                        // Every stage is tagged with the same key and the value 0.
                        if (tagKey != null) {
                            stage.getId();
                            builder.f.a.put(tagKey, Integer.valueOf(0));
                        }
                        builder.b(imageCapture.D);
                        captureConfigs.add(builder.e());
                    }
                    future = imageCapture.H(captureConfigs);
                }
                // Completion runs on executor t for both cases: the early failure and the future
                // returned by H.
                e0.f_2.a(future, new androidx.camera.core.i_2(imageCapture, completer), imageCapture.t);
                androidx.activity.b_2 futureListener = new androidx.activity.b_2(future, 4);
                d0.a_2 listenerExecutor = androidx.camera.core.impl.utils.executor.CameraXExecutors.directExecutor();
                p0.a_2 completerFuture = completer.c;
                // The listener is attached only when the completer already has a future c.
                if (completerFuture != null) {
                    completerFuture.addListener(futureListener, listenerExecutor);
                }
                return "takePictureInternal";
            }
            default: {
                k0.b_2 settable = (k0.b_2) this.first;
                Size size = (Size) this.second;
                // The completer is kept so the settable can be completed later. The returned tag
                // includes size and hashCode to tell instances apart.
                settable.m = completer;
                return "SettableFuture size: " + size + " hashCode: " + settable.hashCode();
            }
        }
    }

    /**
     * Fetches one page of the dataset listing, reusing the captured request for every page.
     */
    @Override
    public final PageResponse fetch(PageRequest pageRequest) {
        return DatasetService.a((DatasetService) this.first, (ListDatasetReq) this.second, pageRequest);
    }

    /**
     * The url is drawn as a square bitmap, with both sides from E(58). The share and cancel
     * listeners are set only after the image is in place.
     */
    @Override
    public final void onUrlReady(String url) {
        ShareDialogBinding shareDialogBinding = (ShareDialogBinding) this.first;
        DrillBoxingPosterActivity drillBoxingPosterActivity = (DrillBoxingPosterActivity) this.second;
        int flags = DrillBoxingPosterActivity.NO_FLAGS;
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareDialogBinding, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillBoxingPosterActivity, "this$0");
        AppCompatImageView codeImage = shareDialogBinding.toolbarInclude.qrCode;
        kotlin.jvm.internal.Intrinsics.checkNotNull(url);
        codeImage.setImageBitmap(TextBitmapKt.createTextBitmap(url, (int) androidx.navigation.GeneralUtils.dpToPx(58), (int) androidx.navigation.GeneralUtils.dpToPx(58)));
        DrillBoxingPosterShareCapture drillBoxingPosterShareCapture = new DrillBoxingPosterShareCapture(shareDialogBinding, drillBoxingPosterActivity);
        ShareView shareView = shareDialogBinding.shareView;
        shareView.setShareListener(drillBoxingPosterShareCapture);
        shareView.setCancelListener(new DrillBoxingPosterFinishRef(drillBoxingPosterActivity));
    }

    /**
     * Kinds 3 to 6 each call one method on the listener. Kind 8 reports an Exception. Every other
     * kind, 7 included, reports MediaMetadata.
     */
    @Override
    public final void invoke(Object listener) {
        int kind = this.kind;
        Object second = this.second;
        Object first = this.first;
        switch (kind) {
            case 3:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).j0();
                return;
            case 4:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).l0();
                return;
            case 5:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).E();
                return;
            case 6:
                ((androidx.media3.exoplayer.analytics.AnalyticsListener) listener).T();
                return;
            default:
                DefaultAnalyticsCollector.w((AnalyticsListener.EventTime) first, (MediaMetadata) second, (AnalyticsListener) listener);
                return;
            case 8:
                DefaultAnalyticsCollector.Q((AnalyticsListener.EventTime) first, (Exception) second, (AnalyticsListener) listener);
                return;
        }
    }

    /**
     * neverAsk is not read. A denial does nothing at all.
     */
    @Override
    public final void onPermission(boolean granted, boolean neverAsk, boolean alreadyGranted) {
        WebActivity2 webActivity2 = (WebActivity2) this.first;
        H5InteractionParser h5InteractionParser = (H5InteractionParser) this.second;
        int requestCode = WebActivity2.REQUEST_CODE_DRILL;
        webActivity2.getClass();
        if (granted || alreadyGranted) {
            webActivity2.getApplicationContext();
            h5InteractionParser.getClass();
            try {
                LogUtils.debug("H5DoingInteraction", "method");
                throw null;
            } catch (Exception e) {
                LogUtils.exception("H5DoingInteraction", e);
            }
        }
    }
}
