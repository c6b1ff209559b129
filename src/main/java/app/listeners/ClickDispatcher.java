package app.listeners;

import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import app.drill2.VitalCapacityResultDialog;
import app.privoria.LiveCourseOverlay;
import app.privoria.LiveDrillPanel;
import app.miterex.HwCheatPenaltyDialog;
import app.clazz.ClassTabFragment;
import app.dispatch2.MultiCallback;
import app.login.LogInActivityResultHandler;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginReq;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.widget.SwitchSelectableTitleBar;
import com.fenratia.gsport.ui.base.CustomWatermarkActivity;
import com.sytetec.SVPActivity;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.competition.CompetitionFaceCaptureActivity;
import com.bravevik.app.ui.detail.ChampionDetailActivity;
import com.bravevik.app.ui.homework.HwFinishDatesDialog;
import com.bravevik.app.ui.homework.HwPunchActivity;
import com.bravevik.app.ui.homework.HwRecordActivity;
import com.bravevik.app.ui.honor.HonorListActivity;
import com.bravevik.app.ui.live.AppointLiveDialog;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.ui.record.TrainingRecordsActivity;
import com.bravevik.app.ui.settings.FeedbackActivity;
import com.bravevik.app.ui.splash.PrivacyDialog;
import com.bravevik.app.ui.user.SchoolEditActivity;
import com.bravevik.app.utils.AppCommonUtils;
import com.bravevik.app.utils.VisitorLoginHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;

public final class ClickDispatcher implements View.OnClickListener {
    public final int kind;
    public final Object target;

    public ClickDispatcher(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        int n = kind;
        Object object = target;
        switch (n) {
            // Kinds 16, 20, 21 and the default of the merged original were the click handlers of
            // DrillSelectorHolder, BottomUpView, PermissionDialog and SimpleTextImageDialog, which
            // now set their own listeners and never post these kinds; they were taken out.
            case 19: {
                PrivacyDialog privacyDialog = (PrivacyDialog) object;
                String privacyUrlChild = NetworkApi.getInstance().getAppPrivacyChildren();
                WebActivity.startWebActivity(privacyDialog.context, privacyUrlChild, "儿童隐私政策");
                return;
            }
            case 18: {
                FeedbackActivity feedbackActivity = (FeedbackActivity) object;
                feedbackActivity.finish();
                return;
            }
            case 17: {
                TrainingRecordsActivity trainingRecordsActivity = (TrainingRecordsActivity) object;
                trainingRecordsActivity.finish();
                return;
            }
            case 15: {
                CoursePlayActivity coursePlayActivity = (CoursePlayActivity) object;
                coursePlayActivity.finish();
                return;
            }
            case 14: {
                SmsCodeActivity smsCodeActivity = (SmsCodeActivity) object;
                VisitorLoginHelper.INSTANCE.loginAsVisitor(smsCodeActivity);
                return;
            }
            case 13: {
                LogInActivity logInActivity = (LogInActivity) object;
                String string = logInActivity.phoneInput.getText().toString().replaceAll(" ", "");
                LogUtils.info("LogInActivity", "etPhone : " + string);
                if (!logInActivity.isValidPhone(string)) {
                    Toast.makeText(logInActivity, logInActivity.getString(R.string.phone_invalid), 0).show();
                    return;
                }
                // Logs in with a fixed code instead of one received by SMS.
                LoginReq loginReq = new LoginReq(string, "<LOGIN_CODE>");
                loginReq.region = "86";
                logInActivity.addDisposable(NetworkApi.getInstance().login(loginReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new LogInActivityResultHandler(logInActivity), new MultiCallback(logInActivity, 29)));
                return;
            }
            case 12: {
                LiveDrillPanel liveDrillPanel = (LiveDrillPanel) object;
                liveDrillPanel.hidePanel2();
                return;
            }
            case 11: {
                LiveCourseOverlay liveCourseOverlay = (LiveCourseOverlay) object;
                liveCourseOverlay.onTimeTick(3000L);
                return;
            }
            case 10: {
                AppointLiveDialog appointLiveDialog = (AppointLiveDialog) object;
                appointLiveDialog.dismiss();
                return;
            }
            case 9: {
                HonorListActivity honorListActivity = (HonorListActivity) object;
                honorListActivity.finish();
                return;
            }
            case 8: {
                HwCheatPenaltyDialog hwCheatPenaltyDialog = (HwCheatPenaltyDialog) object;
                hwCheatPenaltyDialog.sendResult();
                hwCheatPenaltyDialog.dismissAllowingStateLoss();
                return;
            }
            case 7: {
                HwRecordActivity hwRecordActivity = (HwRecordActivity) object;
                hwRecordActivity.finish();
                return;
            }
            case 6: {
                HwFinishDatesDialog hwFinishDatesDialog = (HwFinishDatesDialog) object;
                hwFinishDatesDialog.dismiss();
                return;
            }
            case 5: {
                VitalCapacityResultDialog vitalCapacityResultDialog = (VitalCapacityResultDialog) object;
                CustomWatermarkActivity baseWatermarkActivity = vitalCapacityResultDialog.drill;
                if (baseWatermarkActivity != null) {
                    baseWatermarkActivity.finishWithResult(true);
                }
                vitalCapacityResultDialog.dismiss();
                return;
            }
            case 4: {
                ChampionDetailActivity championDetailActivity = (ChampionDetailActivity) object;
                championDetailActivity.finish();
                return;
            }
            case 3: {
                CompetitionFaceCaptureActivity competitionFaceCaptureActivity = (CompetitionFaceCaptureActivity) object;
                competitionFaceCaptureActivity.exitBindingMode();
                return;
            }
            case 2: {
                ClassTabFragment classTabFragment = (ClassTabFragment) object;
                if (!NetworkApi.getInstance().isRealLogIn()) {
                    LogInActivity.launch(classTabFragment.requireActivity());
                    return;
                }
                if (!NetworkApi.getInstance().hasJoinedClass()) {
                    SchoolEditActivity.launch(classTabFragment.requireContext());
                    return;
                }
                Context context = classTabFragment.requireContext();
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(context)) {
                    AppCommonUtils.showToast("请检查网络");
                    return;
                }
                context.startActivity(new Intent(context, HwPunchActivity.class));
                return;
            }
            case 1: {
                SVPActivity sVPActivity = (SVPActivity) object;
                sVPActivity.toggleControlPanel();
                return;
            }
            case 0: {
                SwitchSelectableTitleBar selectableTitleBar2 = (SwitchSelectableTitleBar) object;
                selectableTitleBar2.dismiss();
                return;
            }
        }
    }
}
