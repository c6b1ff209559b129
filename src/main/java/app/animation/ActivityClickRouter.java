/*
 * Dispatches clicks from many unrelated screens through one listener class. The constructor stores
 * an action code and a target, and onClick switches on the code, casts the target to the type that
 * branch expects and runs that screen's handling. Creators must pair each code with its type,
 * since a mismatch throws ClassCastException only at click time. The switch has no default, so a
 * code with no case, such as 7, is ignored.
 */
package app.animation;

import android.app.AlarmManager;
import android.app.Dialog;
import android.app.PendingIntent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import app.miterex.HwCheatPenaltyDialog;
import debug.DebugConfig;
import app.databinding.DrillSelectorHolder;
import app.drill2.VitalCapacityResultDialog;
import app.privoria.LiveCourseOverlay;
import app.privoria.LiveDrillPanel;
import app.privoria.PlaybackControlActivity;
import app.privoria.SoloDrillActivity;
import app.login.LoginEvent;
import app.run.RunOutSideFinalFragment;
import app.callbacks2.LoginShareCallback;

import com.bravevik.app.R;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.RecordRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.PhoneWasRegisteredReq;
import com.fenratia.gkid.utils.CourseReportCache;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.sytetec.view.SVPControlPanel;
import com.sytetec.view.SVPKeypointMenuPanel;
import com.sytetec.view.SVPOperationPanel;
import skeleton.DisplayRange;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.cloudtest.BasicDataDialog;
import com.bravevik.app.ui.drill.body.VitalCapacityDrill;
import com.bravevik.app.ui.home.GradeUpgradeDialog;
import com.bravevik.app.ui.homework.HwPunchDailyListActivity;
import com.bravevik.app.ui.homework.tasks.HomeworkTasksActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.play.PlanInfoActivity;
import com.bravevik.app.ui.record.AllReportsActivity;
import com.bravevik.app.ui.record.CourseReportActivity;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.splash.PrivacyDialog;
import com.bravevik.app.ui.user.AccountForbiddenDialog;
import com.bravevik.app.utils.AlarmScheduler;
import com.bravevik.app.utils.UiUtils;
import com.bravevik.app.utils.UserInfoHelper;

import org.greenrobot.eventbus.EventBus;
import io.reactivex.android.schedulers.AndroidSchedulers;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;

import java.util.ArrayList;

/**
 * Same scheme as PanelClickRouter: action picks the branch and fixes target's runtime type.
 */
public final class ActivityClickRouter implements View.OnClickListener {
    /**
     * Branch selector; the switch handles 3 to 6, 8 to 24, 26 and 27.
     */
    public final int action;
    /**
     * Untyped so one class can serve every screen; its runtime type must match the branch chosen
     * by action.
     */
    public final Object target;

    /**
     * Parameters come target first, action second, and nothing is validated here.
     */
    public ActivityClickRouter(Object obj, int action) {
        this.action = action;
        this.target = obj;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        int action = this.action;
        Object obj = this.target;
        // Kinds 0, 1, 2, 7, 25 and the default branch were taken out because nothing creates them.
        switch (action) {
            // Toggles a user mark on the panel's current frame. Nothing happens when the frame
            // supplier is unset or yields null. A frame already among the built-in key frames is
            // refused with a toast.
            case 3:
                SVPControlPanel controlPanel = (SVPControlPanel) obj;
                Function0<Integer> function0 = controlPanel.getGetCurrentFrameNo();
                if (function0 != null) {
                    Integer frameNo = function0.invoke();
                    if (frameNo != null) {
                        int frame = frameNo.intValue();
                        if (controlPanel.getKeyFrameNos().contains(Integer.valueOf(frame))) {
                            Function1 function1 = controlPanel.getShowToast();
                            if (function1 != null) {
                                function1.invoke("当前帧不可被标记");
                            }
                        } else {
                            java.util.List<Integer> arrayList = controlPanel.getCustomKeyFrameNos();
                            // The direction is fixed before the list changes, so the callback
                            // below reports true for a new mark and false for a removal.
                            boolean isAdding = !arrayList.contains(Integer.valueOf(frame));
                            if (isAdding) {
                                if (!arrayList.contains(Integer.valueOf(frame))) {
                                    arrayList.add(Integer.valueOf(frame));
                                    // Keeps marks ascending: [10, 40] plus 25 becomes [10, 25,
                                    // 40].
                                    java.util.Collections.sort(arrayList);
                                    ViewGroup viewGroup = controlPanel.getKeyFrameContainer();
                                    Long frameTime = controlPanel.frameTimeOf(frame);
                                    // The marker view needs both a container and a time for the
                                    // frame. Without either, the number is still recorded and the
                                    // button still refreshed.
                                    if (viewGroup != null && frameTime != null) {
                                        viewGroup.addView(controlPanel.createKeyFrameMarker(frame, frameTime.longValue(), true));
                                    }
                                    controlPanel.updateMarkButton(frame);
                                }
                            } else {
                                // Boxing matters here: remove(Integer) deletes the value 25,
                                // whereas remove(int) would delete whatever sits at index 25.
                                arrayList.remove(Integer.valueOf(frame));
                                ViewGroup viewGroup2 = controlPanel.getKeyFrameContainer();
                                if (viewGroup2 != null) {
                                    // Remove the marker view whose tag holds this frame number
                                    for (int childIndex = viewGroup2.getChildCount() - 1; -1 < childIndex; childIndex--) {
                                        Object tag = viewGroup2.getChildAt(childIndex).getTag();
                                        Integer num = tag instanceof Integer ? (Integer) tag : null;
                                        if (num != null && num.intValue() == frame) {
                                            viewGroup2.removeViewAt(childIndex);
                                            break;
                                        }
                                    }
                                }
                                controlPanel.updateMarkButton(frame);
                            }
                            // Reported only after the list, markers and button are updated, so a
                            // listener sees the new state.
                            Function2 function2 = controlPanel.getOnToggleCustomKeyFrame();
                            if (function2 != null) {
                                function2.invoke(Integer.valueOf(frame), Boolean.valueOf(isAdding));
                            }
                        }
                    }
                }
                break;
            // Shows only the RIGHT range; PanelClickRouter's code 4 on the same panel type
            // restores ALL.
            case 4:
                ((SVPKeypointMenuPanel) obj).setDisplayRange(DisplayRange.RIGHT);
                break;
            // Redo goes through the panel's delegate and does nothing without one; the undo
            // counterpart is PanelClickRouter code 5.
            case 5:
                SVPOperationPanel operationPanel = (SVPOperationPanel) obj;
                SVPOperationPanel.OperationListener operationListener = operationPanel.getDelegate();
                if (operationListener != null) {
                    operationListener.onRedo();
                }
                break;
            // When a listener is set, it gets the dialog's type and the wheel's selected text; the
            // index is only logged. The dialog closes whether or not a listener exists.
            case 6:
                BasicDataDialog basicDataDialog = (BasicDataDialog) obj;
                if (basicDataDialog.listener != null) {
                    int seletedIndex = basicDataDialog.wheelView.getSeletedIndex();
                    String seletedItem = basicDataDialog.wheelView.getSeletedItem();
                    LogUtils.debug("DataDialog", "Index: " + seletedIndex + " content: " + seletedItem);
                    basicDataDialog.listener.onValueSelected(basicDataDialog.type, seletedItem);
                }
                basicDataDialog.dismiss();
                break;
            case 8:
                // The drill is told first, then the dialog closes; a dialog without a drill just
                // closes.
                VitalCapacityResultDialog vitalCapacityResultDialog = (VitalCapacityResultDialog) obj;
                VitalCapacityDrill vitalCapacityDrill = vitalCapacityResultDialog.drill;
                if (vitalCapacityDrill != null) {
                    vitalCapacityDrill.onDismissed();
                }
                vitalCapacityResultDialog.dismiss();
                break;
            case 9:
                ((GradeUpgradeDialog) obj).dismiss();
                break;
            // Codes 10, 12, 18, 19, 22 and 24 do nothing but finish their activity.
            case 10:
                HwPunchDailyListActivity hwPunchDailyListActivity = (HwPunchDailyListActivity) obj;
                hwPunchDailyListActivity.finish();
                break;
            case 11:
                // The result is sent before the dialog goes away. dismissAllowingStateLoss avoids
                // the exception a plain dismiss raises once state has been saved.
                HwCheatPenaltyDialog hwCheatPenaltyDialog = (HwCheatPenaltyDialog) obj;
                hwCheatPenaltyDialog.sendResult();
                hwCheatPenaltyDialog.dismissAllowingStateLoss();
                break;
            case 12:
                HomeworkTasksActivity homeworkTasksActivity = (HomeworkTasksActivity) obj;
                homeworkTasksActivity.finish();
                break;
            case 13:
                // Needs a LiveCourseOverlay, which the assignment shows is a SoloDrillActivity;
                // the exit dialog is opened through that type.
                SoloDrillActivity overlayActivity = (LiveCourseOverlay) obj;
                overlayActivity.showExitDialog();
                break;
            case 14:
                // Hides or shows the panel according to panelVisible3, then passes 3000L to
                // onTimeTick whichever way it went.
                LiveDrillPanel liveDrillPanel = (LiveDrillPanel) obj;
                if (liveDrillPanel.panelVisible3) {
                    liveDrillPanel.hidePanel2();
                } else {
                    liveDrillPanel.showPanel();
                }
                liveDrillPanel.onTimeTick(3000L);
                break;
            case 15:
                // Uses the same guards as PanelClickRouter code 12. No network gives a short
                // toast, and a missing record or record data gives a long toast. The report opens
                // only when both checks pass.
                SoloDrillActivity soloDrillActivity = (SoloDrillActivity) obj;
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(soloDrillActivity.getApplicationContext())) {
                    soloDrillActivity.toastShort("请打开网络");
                    break;
                } else {
                    RecordRsp recordRsp = soloDrillActivity.getRecordRsp();
                    if (recordRsp == null || recordRsp.getData() == null) {
                        soloDrillActivity.toastLong("正在生成报告，请稍等。。。");
                        break;
                    } else {
                        LogUtils.info("LiveEndActivity", "endView report open: " + recordRsp.getData().getReport_url());
                        // The report page starts from the URL in the record data before the
                        // activity finishes with result true.
                        CourseReportActivity.start(soloDrillActivity.getActivity(), recordRsp.getData().getReport_url(), "直播课报告");
                        soloDrillActivity.finishWithResult(true);
                        break;
                    }
                }
            case 16:
                // Play and pause share one button. The flag is negated, the icon is picked from
                // two image resources, and the activity's own onResume or onPause is called to
                // match. From paused, a click sets playing true, shows the first image and calls
                // onResume. 3000L goes to onTimeTick in both states.
                PlaybackControlActivity playbackControlActivity = (PlaybackControlActivity) obj;
                boolean playing = !playbackControlActivity.playing;
                playbackControlActivity.playing = playing;
                playbackControlActivity.playPauseButton.setImageResource(playing ? 2131690141 : 2131690142);
                if (playbackControlActivity.playing) {
                    playbackControlActivity.onResume();
                } else {
                    playbackControlActivity.onPause();
                }
                playbackControlActivity.onTimeTick(3000L);
                break;
            case 17:
                LogInActivity logInActivity = (LogInActivity) obj;
                // Spaces are stripped before any check, so "12 34 56" is tested as "123456".
                String phone = logInActivity.phoneInput.getText().toString().replaceAll(" ", "");
                // Checks run in order: network, phone format, then type. Any type other than 8
                // requests an SMS code for the number and country code.
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(logInActivity)) {
                    logInActivity.toastShort("无网络连接！");
                    break;
                } else if (!logInActivity.isValidPhone(phone)) {
                    logInActivity.toastShort(logInActivity.getString(R.string.phone_invalid));
                    break;
                } else if (logInActivity.type != 8) {
                    logInActivity.sendSmsCode(phone, logInActivity.countryCode);
                    break;
                } else {
                    // With type 8, a number that differs from the signed-in user's phone is sent
                    // to the server for a registration check. The result arrives on the main
                    // thread in LoginShareCallback, with code 2, the number and the region.
                    // Otherwise the input is cleared and a toast is shown.
                    LoginRsp.UserInfo currentUserInfo = UserInfoHelper.getCurrentUserInfo();
                    if (currentUserInfo != null && !TextUtils.equals(currentUserInfo.getPhone(), phone)) {
                        String str = logInActivity.countryCode;
                        PhoneWasRegisteredReq phoneWasRegisteredReq = new PhoneWasRegisteredReq();
                        phoneWasRegisteredReq.setNew_phone(phone);
                        phoneWasRegisteredReq.setRegion(str);
                        logInActivity.addDisposable(NetworkApi.getInstance().phoneRegisterStatus(phoneWasRegisteredReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new LoginShareCallback(logInActivity, 2, phone, str)));
                        break;
                    } else {
                        logInActivity.phoneInput.setText("");
                        logInActivity.toastShort("您的手机号与当前账号绑定手机号相同，请核对后重新输入");
                        break;
                    }
                }
            case 18:
                ((SmsCodeActivity) obj).finish();
                break;
            case 19:
                PlanInfoActivity planInfoActivity = (PlanInfoActivity) obj;
                planInfoActivity.finish();
                break;
            // Accepts any Dialog subtype, since only dismiss is needed.
            case 20:
                ((Dialog) obj).dismiss();
                break;
            case 21:
                // option2 toggles, and when it ends selected, option1 is cleared. With option1
                // selected, one click selects option2 and clears option1. A second click deselects
                // option2 and leaves both unselected.
                DrillSelectorHolder drillSelectorHolder = (DrillSelectorHolder) obj;
                TextView secondOption = drillSelectorHolder.option2;
                secondOption.setSelected(!secondOption.isSelected());
                if (secondOption.isSelected()) {
                    drillSelectorHolder.option1.setSelected(false);
                }
                break;
            case 22:
                ((AllReportsActivity) obj).finish();
                break;
            case 23:
                // requireContext throws when the fragment is not attached; the run report uses the
                // fragment's unit.
                RunOutSideFinalFragment runOutSideFinalFragment = (RunOutSideFinalFragment) obj;
                ReportActivity.startRunReport(runOutSideFinalFragment.requireContext(), runOutSideFinalFragment.getUnit());
                break;
            case 24:
                SettingActivity settingActivity = (SettingActivity) obj;
                settingActivity.finish();
                break;
            case 26:
                // Opens the privacy policy page at the URL NetworkApi supplies, using the dialog's
                // stored context.
                PrivacyDialog privacyDialog = (PrivacyDialog) obj;
                String appPrivacy = NetworkApi.getInstance().getAppPrivacy();
                WebActivity.startWebActivity(privacyDialog.context, appPrivacy, "隐私政策");
                break;
            case 27:
                // Signs the user out locally in order: server logout, course report cache cleared,
                // LoginEvent(false) posted, business cache cleared, the account cache switch pref
                // set to empty, then the scheduled alarm cancelled.
                AccountForbiddenDialog accountForbiddenDialog = (AccountForbiddenDialog) obj;
                NetworkApi.getInstance().logout(accountForbiddenDialog.getContext().getApplicationContext());
                CourseReportCache.clearCourseReport();
                EventBus.getDefault().post(new LoginEvent(false));
                UiUtils.clearBusinessCache(accountForbiddenDialog.getContext());
                PrefsUtil.putString(DebugConfig.context, "account.cache.switch", "");
                AlarmScheduler alarmScheduler = AlarmScheduler.getInstance(accountForbiddenDialog.getContext());
                AlarmManager alarmManager = alarmScheduler.alarmManager;
                // Cancelling needs both the AlarmManager and the PendingIntent; if either is null,
                // the alarm step is skipped.
                if (alarmManager != null) {
                    PendingIntent pendingIntent = alarmScheduler.pendingIntent;
                    if (pendingIntent != null) {
                        alarmManager.cancel(pendingIntent);
                    }
                }
                // Dismissal comes last, after every step that reads the dialog's context.
                accountForbiddenDialog.dismiss();
                break;
        }
    }
}
