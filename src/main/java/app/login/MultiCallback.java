/*
 * Gathers many unrelated screen callbacks into one object that is an RxJava Consumer, an
 * ActivityResultCallback and a PermissionDialog listener. In accept, the type chosen at
 * construction decides how the emitted value is cast and which class target is cast to. The
 * branches cover SMS send errors, course assistant and report responses, account and feedback
 * errors, video-permission texts, the splash countdown, tutorial video loading and class status.
 * onActivityResult always treats target as UserProfileEditActivity and onPermission always treats
 * it as ImagePickerCompat, ignoring type. The caller must pair type, target and the stream's value
 * type, or a cast throws ClassCastException.
 */
package app.login;

import android.content.Intent;
import android.graphics.Color;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.activity.result.ActivityResultCallback;

import app.video.TutorialViewModel;


import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.gsport.ClsStatusRsp;
import com.fenratia.gkid.network.gsport.CourseAssistQrCodeRsp;
import com.fenratia.gkid.network.gsport.CoursePlanReportRsp;
import com.fenratia.gkid.network.gsport.VideoPermissionIntro;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.home.TutorialVideoRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.R;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.play.PlanPlayActivity;
import com.bravevik.app.ui.play.PlanPlayAdapter;
import com.bravevik.app.ui.play.drill.DrillCourseActivity;
import com.bravevik.app.ui.settings.AccountBindActivity;
import com.bravevik.app.ui.settings.AccountSwitchActivity;
import com.bravevik.app.ui.settings.FeedbackActivity;
import com.bravevik.app.ui.settings.SetRankOpActivity;
import com.bravevik.app.ui.splash.SplashActivity;
import com.bravevik.app.ui.user.ClassGradeFragment;
import com.bravevik.app.ui.user.ClassPwdDialog;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.widegt.PermissionDialog;
import com.bravevik.app.utils.ImagePickerCompat;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import io.reactivex.functions.Consumer;


import io.reactivex.disposables.Disposable;

public final class MultiCallback implements Consumer, ActivityResultCallback, PermissionDialog.PermissionListener {
    public final int type;
    /**
     * Holds a strong reference for as long as this callback lives. Its class must match the branch
     * that type selects; for example, type 8 needs a SplashActivity and any type above 9 needs a
     * ClassGradeFragment.
     */
    public final Object target;

    public MultiCallback(Object obj, int i) {
        type = i;
        target = obj;
    }

    @Override
    public void accept(Object value) {
        String qrCode;
        Disposable disposable;
        switch (type) {
            case 0:
                Throwable smsError = (Throwable) value;
                int index = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity activity = (SmsCodeActivity) target;
                activity.getClass();
                Toast.makeText(activity, smsError.getMessage(), 0).show();
                // Writes 0 under a key built from "sms_to_" plus the current phone, replacing any
                // value stored for that number earlier.
                PrefsUtil.putLong(activity, "sms_to_" + activity.phone, 0L);
                // Stops a running countdown subscription and clears the field, so no later tick
                // can change the button. The null and isDisposed checks let this run whether or
                // not a countdown is active.
                disposable = activity.disposable;
                if (disposable != null && !disposable.isDisposed()) {
                    activity.disposable.dispose();
                    activity.disposable = null;
                }

                // Re-enables the countdown view in white so a new code can be requested right
                // away.
                activity.countdownView.setEnabled(true);
                activity.countdownView.setTextColor(Color.WHITE);
                return;
            case 1:
                CourseAssistQrCodeRsp rsp = (CourseAssistQrCodeRsp) value;
                int index2 = PlanInfoActivity.DEFAULT_VALUE;
                PlanInfoActivity activity2 = (PlanInfoActivity) target;
                activity2.getClass();
                // A failed response or a missing data body is ignored without any message to the
                // user.
                if (rsp.isSuccess() && rsp.getData() != null) {
                    qrCode = rsp.getData().getQr_code();
                    // Stored before the emptiness check, so qrCodeUrl holds the latest successful
                    // value even when it is empty.
                    activity2.qrCodeUrl = qrCode;
                    if (TextUtils.isEmpty(qrCode)) {
                        activity2.toastShort("暂无助教信息");
                    } else {
                        activity2.showQrDialog();
                    }

                }
                return;
            case 2:
                CoursePlanReportRsp planReportRsp = (CoursePlanReportRsp) value;
                int context2 = PlanPlayActivity.DEFAULT_VALUE;
                PlanPlayActivity activity3 = (PlanPlayActivity) target;
                activity3.getClass();
                boolean success = planReportRsp.isSuccess();
                // Either a failure flag or a null data body takes this path, and postCourseExit is
                // then skipped.
                if (!success || planReportRsp.data == null) {

                    LogUtils.error("PlanPlayActivity", "updateCourseRecord fail: " + planReportRsp.getMsg());
                    activity3.toastShort(planReportRsp.getMsg());
                } else {
                    LogUtils.info("PlanPlayActivity", "updateCourseRecord grade: " + planReportRsp.data.getScore_grade());
                    PlanPlayAdapter adapter = activity3.drillAdapter;
                    CoursePlanReportRsp.DataBean data = planReportRsp.data;
                    adapter.getClass();
                    // A null or empty grade leaves the drill list untouched, but postCourseExit
                    // below still runs.
                    if (data != null && !TextUtils.isEmpty(data.getScore_grade())) {
                        // The summary drill is the last item; mark it finished with the reported grade
                        ArrayList<BaseDrill> drills = adapter.drills;
                        // Assumes the list holds at least one drill. With 5 drills, index 4 is
                        // checked and is updated only if its name starts with "summary_".
                        int last = drills.size() - 1;
                        BaseDrill drill = drills.get(last);
                        if (drill.name.startsWith("summary_")) {
                            drill.finished = 1;
                            drill.last_grade = data.getScore_grade();
                            // Rebinds only that row rather than refreshing the whole list.
                            adapter.notifyItemChanged(last);
                        }
                    }
                    activity3.postCourseExit();
                }

                return;
            case 3:
                Throwable reportError = (Throwable) value;
                int index1 = DrillCourseActivity.DEFAULT_INDEX;
                DrillCourseActivity activity4 = (DrillCourseActivity) target;
                activity4.getClass();
                LogUtils.error("DrillCourseActivity", "getCourseReportInfo err: " + reportError.getMessage());
                activity4.toastShort(reportError.getMessage());
                return;
            case 4:
                Throwable deleteError = (Throwable) value;
                int mode = AccountBindActivity.DEFAULT_MODE;
                AccountBindActivity activity5 = (AccountBindActivity) target;
                activity5.getClass();
                activity5.toastShort(deleteError.getMessage());
                LogUtils.errorWithThrowable("AccountBindActivity", "deleteAccount err ", deleteError);
                return;
            case 5:
                Throwable switchError = (Throwable) value;
                int deleteAccount = AccountSwitchActivity.MODE_NORMAL;
                AccountSwitchActivity activity6 = (AccountSwitchActivity) target;
                activity6.getClass();
                LogUtils.exception("AccountSwitchActivity", switchError);
                activity6.toastShort(switchError.getMessage());
                return;
            case 6:
                Throwable feedbackError = (Throwable) value;
                int account = FeedbackActivity.DEFAULT_VALUE;
                FeedbackActivity activity7 = (FeedbackActivity) target;
                activity7.getClass();
                // Unlike the other error branches, this one shows the localized message.
                activity7.toastShort(feedbackError.getLocalizedMessage());
                return;
            case 7:
                BaseResponse response = (BaseResponse) value;
                int typ = SetRankOpActivity.DEFAULT_TYPE;
                SetRankOpActivity op = (SetRankOpActivity) target;
                op.getClass();
                // Each of the four option rows has its own option_res TextView. From the same
                // VideoPermissionIntro they receive, in order, the school, private, no-video and
                // public texts.
                if (response.getSuccess() && response.getData() != null) {
                    ((TextView) op.schoolPublicOptionView.findViewById(R.id.option_res)).setText(((VideoPermissionIntro) response.getData()).getSchool());
                    ((TextView) op.privateOptionView.findViewById(R.id.option_res)).setText(((VideoPermissionIntro) response.getData()).getPrivate());
                    ((TextView) op.closeVideoOptionView.findViewById(R.id.option_res)).setText(((VideoPermissionIntro) response.getData()).getNovideo());
                    ((TextView) op.publicOptionView.findViewById(R.id.option_res)).setText(((VideoPermissionIntro) response.getData()).getPublic());

                } else {
                    op.toastShort(response.getMsg());
                }

                return;
            case 8:
                Long count = (Long) value;
                int skip = SplashActivity.DEFAULT_VALUE;
                SplashActivity activity8 = (SplashActivity) target;
                activity8.getClass();
                // The Long is the splash countdown's remaining count. At 0 or below the app moves
                // to one-key login and the splash finishes; otherwise, for example, 3 is shown as
                // "跳过 3", with Locale.CHINA fixing how the digits are formatted.
                if (count <= 0) {
                    OneKeyLoginActivity.start(activity8);
                    activity8.finish();
                } else {
                    activity8.skipView.setText(String.format(Locale.CHINA, "跳过 %d", count));
                }

                return;
            case 9:
                TutorialVideoRsp rsp2 = (TutorialVideoRsp) value;
                TutorialViewModel model = (TutorialViewModel) target;
                model.getClass();
                // A failed response or an empty list leaves tutorialVideo unchanged. Only the
                // first entry is published to observers.
                if (rsp2.isSuccess() && !rsp2.getData().isEmpty()) {
                    List<TutorialVideoRsp.DataBean> dataList = rsp2.getData();
                    if (dataList.size() > 0) {
                        model.tutorialVideo.setValue(dataList.get(0));
                    }
                }
                return;
            default:
                ClsStatusRsp rsp3 = (ClsStatusRsp) value;
                String[] type3 = ClassGradeFragment.PRIMARY_GRADE_CODES;
                ClassGradeFragment grade = (ClassGradeFragment) target;
                grade.getClass();
                if (rsp3.isSuccess()) {
                    // A locked class resets clsNo to -1 and re-enables the confirm button. A class
                    // that needs no key goes straight to the join dialog.
                    if (rsp3.getData().isLocked()) {
                        grade.clsNo = -1;
                        grade.toastShort("该班级已锁定，请联系老师");
                        grade.confirmButton.setEnabled(true);
                    } else if (!rsp3.getData().isNeed_key()) {
                        grade.showJoinDialog();
                    } else {
                        int classId = rsp3.getData().getClass_id();
                        // Skipped when the fragment has no Context, because the dialog cannot be
                        // built without one.
                        if (grade.getContext() != null) {
                            // One ClassPwdDialog is reused. A later request puts the new class id
                            // into schoolType and clears the typed password instead of creating
                            // another dialog.
                            if (grade.classPwdDialog == null) {
                                grade.classPwdDialog = new ClassPwdDialog(grade.getContext(), classId);
                            } else {
                                grade.classPwdDialog.schoolType = classId;
                                grade.classPwdDialog.mPassword.setText("");
                            }
                            LogUtils.error("ClassGradeFragment", "isDialogShowing: " + grade.classPwdDialog.isShowing());
                            // Prevents show from being called on a dialog that is already on
                            // screen, for example when a second status response arrives.
                            if (!grade.classPwdDialog.isShowing()) {
                                grade.classPwdDialog.show();
                            }

                        }
                    }
                } else {
                    LogUtils.error("ClassGradeFragment", rsp3.getMsg());
                    grade.toastShort(rsp3.getMsg());
                }

                return;
        }
    }

    @Override
    public void onActivityResult(Object value) {
        // A null result leaves the name view untouched. An empty string clears the name and shows
        // the hint, and any other text is shown with the hint hidden.
        int index = UserProfileEditActivity.DEFAULT_INDEX;
        UserProfileEditActivity activity = (UserProfileEditActivity) target;
        String s = (String) value;
        if (s != null) {
            activity.fullNameView.setText(s);
            if (TextUtils.isEmpty(s)) {
                activity.fullNameHint.setVisibility(View.VISIBLE);
            } else {
                activity.fullNameHint.setVisibility(View.GONE);
            }
        } else {
            activity.getClass();
        }
    }

    @Override
    public void onPermission(boolean granted, boolean denied, boolean alreadyGranted) {
        ImagePickerCompat avatarPicker = (ImagePickerCompat) target;
        avatarPicker.getClass();
        if (granted || alreadyGranted) {
            try {
                // Capture needs mounted external storage; otherwise a toast asks the user to check
                // the SD card.
                if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
                    Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
                    intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                    // EXTRA_OUTPUT makes the camera write the image to photoUri.
                    // FLAG_GRANT_READ_URI_PERMISSION lets the receiving app read that URI, and the
                    // result returns to avatarPicker.activity under request code 1.
                    intent.putExtra(MediaStore.EXTRA_OUTPUT, avatarPicker.photoUri);
                    avatarPicker.activity.startActivityForResult(intent, 1);
                } else {
                    Toast.makeText(avatarPicker.activity, "请确认已经插入SD卡", Toast.LENGTH_SHORT).show();
                }

            } catch (Exception e2) {
                // Any exception while checking storage or starting capture, such as
                // ActivityNotFoundException when no app handles ACTION_IMAGE_CAPTURE, is only
                // logged.
                LogUtils.exception("AvatarUtil", e2);
            }

        }
    }
}
