/*
 * Acts as one listener for three callback interfaces, built from an int kind and two captured
 * objects held in final fields. accept switches on kind to handle a drill-intro, class-verify or
 * user-info-update response, and treats every other kind as a school selection. onUrlReady and
 * onPermission ignore kind and always read first and second as their own fixed types. The creator
 * must pass objects of the types the receiving method casts to, or that cast throws
 * ClassCastException.
 */
package pose;

import android.os.Build;
import android.widget.Toast;

import androidx.appcompat.widget.AppCompatImageView;


import app.ui.TextBitmapKt;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsVerifyRsp;
import com.fenratia.gkid.network.gsport.LocatedSchoolsRsp;
import com.fenratia.gkid.network.home.DrillIntroRsp;
import com.fenratia.gkid.network.user.UserInfoUpdateRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gsport.ui.base.H5InteractionParser;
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


import app.user.profile.ClsPwdConfirmListener;
import app.user.profile.GenderEditFragment;
import app.user.profile.IntStringPair;
import app.user.profile.SchoolEditFragment;


import io.reactivex.functions.Consumer;

public final class CallbackDispatcher implements PermissionDialog.PermissionListener, ShareUtils.ShareCallback, Consumer {
    /**
     * Picks the branch in accept only: 12, 13 and 14 have their own cases and any other value
     * falls to the default.
     */
    public final int kind;
    public final Object first;
    public final Object second;

    public CallbackDispatcher(int kind, Object first, Object second) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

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
                // Dereferencing first makes a null activity fail here with NullPointerException
                // before the response is touched.
                practiceDetailActivity.getClass();
                // Launches only when the response succeeded and carries data, which is first
                // tagged with event_type "home_practice" and the event id from second; otherwise
                // the server message is logged and toasted.
                if (drillIntroRsp.isSuccess() && drillIntroRsp.getData() != null) {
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
                // getData() is read only once isSuccess is true, since && stops early. Only the
                // exact string "false" rejects: a valid of "true" or null passes, posts
                // IntStringPair(1, classCode) on the default EventBus and dismisses the dialog.
                if (isSuccess && !"false".equals(clsVerifyRsp.getData().getValid())) {
                    org.greenrobot.eventbus.EventBus.getDefault().post(new IntStringPair(1, classCode));
                    classPwdDialog.dismiss();
                    return;
                } else {
                    // A rejection leaves the dialog open and shows a short toast in its context.
                    Toast.makeText(classPwdDialog.context, "口令错误，请核对班级信息", Toast.LENGTH_SHORT).show();
                    return;
                }
            case 14:
                GenderEditFragment genderEditFragment = (GenderEditFragment) first;
                BaseActivity baseActivity = (BaseActivity) second;
                UserInfoUpdateRsp userInfoUpdateRsp = (UserInfoUpdateRsp) value;
                int flag = GenderEditFragment.DEFAULT_FLAG;
                genderEditFragment.getClass();
                if (userInfoUpdateRsp.isSuccess()) {
                    // The message is toasted unless it is null or exactly "success": "Saved" would
                    // be shown, "success" would not.
                    if (userInfoUpdateRsp.getMsg() != null && !userInfoUpdateRsp.getMsg().equals("success")) {
                        genderEditFragment.toastShort(userInfoUpdateRsp.getMsg());
                    }
                    LogUtils.info("GenderEditFragment", "updateUserInfo nickName: " + userInfoUpdateRsp.data.user_info.getNick_name() + ", role: " + userInfoUpdateRsp.data.user_info.getUser_role());
                    // The returned user_info is stored through NetworkApi, with second as the
                    // activity.
                    NetworkApi.getInstance().saveUserInfo(baseActivity, userInfoUpdateRsp.data.user_info);
                } else {
                    LogUtils.error("GenderEditFragment", "updateUserInfo err " + userInfoUpdateRsp.getMsg());
                    genderEditFragment.toastShort(userInfoUpdateRsp.getMsg());
                }
                // Runs after success and failure alike: on API level 29 or higher DrillTask kind
                // 22 is posted to the fragment's root view with a 500 ms delay, and on lower
                // levels handleClipboardJoinCode runs at once.
                if (Build.VERSION.SDK_INT >= 29) {
                    genderEditFragment.rootView.postDelayed(new DrillTask(22, genderEditFragment, baseActivity), 500);
                    return;
                } else {
                    genderEditFragment.handleClipboardJoinCode(baseActivity);
                    return;
                }
            default:
                // Every other kind reads first as a school click handler, second as the chosen
                // school and value as a Throwable, then opens ClassGradeActivity for that school's
                // id and type with the outer fragment's context and initialName.
                SchoolEditFragment.SchoolItemClickHandler schoolItemClickHandler = (SchoolEditFragment.SchoolItemClickHandler) first;
                LocatedSchoolsRsp.DataBean.SchoolBean schoolBean = (LocatedSchoolsRsp.DataBean.SchoolBean) second;
                Throwable error = (Throwable) value;
                SchoolEditFragment schoolEditFragment = schoolItemClickHandler.outer;
                ClassGradeActivity.start(schoolEditFragment.getContext(), null, -1, schoolBean.getSchool_id(), schoolBean.getSchool_type(), false, schoolEditFragment.initialName);
                return;
        }
    }

    @Override
    public final void onUrlReady(String url) {
        ShareDialogBinding shareDialogBinding = (ShareDialogBinding) this.first;
        DrillBoxingPosterActivity drillBoxingPosterActivity = (DrillBoxingPosterActivity) this.second;
        int flags = DrillBoxingPosterActivity.NO_FLAGS;
        // Each check throws NullPointerException naming the parameter if that captured object is
        // null; url is checked the same way below.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(shareDialogBinding, "$this_with");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(drillBoxingPosterActivity, "this$0");
        AppCompatImageView codeImage = shareDialogBinding.toolbarInclude.qrCode;
        kotlin.jvm.internal.Intrinsics.checkNotNull(url);
        // The url is rendered by createTextBitmap into a square dpToPx(58) on each side and set on
        // the toolbar's qrCode image, after which the share and cancel listeners are attached to
        // the same binding's shareView.
        codeImage.setImageBitmap(TextBitmapKt.createTextBitmap(url, (int) androidx.navigation.GeneralUtils.dpToPx(58), (int) androidx.navigation.GeneralUtils.dpToPx(58)));
        DrillBoxingPosterShareCapture drillBoxingPosterShareCapture = new DrillBoxingPosterShareCapture(shareDialogBinding, drillBoxingPosterActivity);
        ShareView shareView = shareDialogBinding.shareView;
        shareView.setShareListener(drillBoxingPosterShareCapture);
        shareView.setCancelListener(new DrillBoxingPosterFinishRef(drillBoxingPosterActivity));
    }

    @Override
    public final void onPermission(boolean granted, boolean neverAsk, boolean alreadyGranted) {
        WebActivity2 webActivity2 = (WebActivity2) this.first;
        H5InteractionParser h5InteractionParser = (H5InteractionParser) this.second;
        int requestCode = WebActivity2.REQUEST_CODE_DRILL;
        webActivity2.getClass();
        // Work runs only when permission is granted now or was granted before; any exception
        // inside the try is logged under the H5DoingInteraction tag instead of propagating.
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
