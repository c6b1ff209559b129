/*
 * One class serves several screens: target holds the screen or fragment, and type picks the branch
 * of accept, so each instance is built for one matching pair. The account-list callback and the
 * fragment-result callback ignore type and cast target to their own screen. accept handles one-key
 * login replies, course-report replies, school-add replies and error messages for several screens.
 * Types with no case of their own, including 3 and 4, go to the class-join dialog handler.
 */
package app.login;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.fragment.app.FragmentResultListener;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.CourseReportRsp;
import com.fenratia.gkid.network.gsport.SchoolAddRsp;
import com.fenratia.gkid.network.home.BaseDrill;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.EventTrackHelper;
import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.PrefsUtil;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.LogInEntranceActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.login.UsernameLoginActivity;
import com.bravevik.app.ui.play.CourseDrillAdapter;
import com.bravevik.app.ui.play.CoursePlayActivity;
import com.bravevik.app.ui.settings.AccountAdapter;
import com.bravevik.app.ui.settings.AccountSwitchActivity;
import com.bravevik.app.ui.settings.AccountUser;
import com.bravevik.app.ui.settings.DrillFeedBackActivity;
import com.bravevik.app.ui.settings.InfoAndRightActivity;
import com.bravevik.app.ui.settings.PersonalActivity;
import com.bravevik.app.ui.settings.SetRankOpActivity;
import com.bravevik.app.ui.user.SchoolAddActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;
import com.bravevik.app.utils.AccountSwitcher;
import com.bravevik.app.widegt.ClsJoinDialog;

import app.dispatch.TextPair;
import app.school.SchoolAddedEvent;
import app.settings.AccountSwitchEvent;
import app.user.profile.ClsPwdConfirmListener;
import app.user.profile.GenderEditFragment;
import app.ui.profile.PhotoPickerFragment;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;

/**
 * Dispatch multiple responses and params to a corresponding type.
 */
public final class ResponseDispatcher implements Consumer, AccountAdapter.OnAccountSelectListener, FragmentResultListener {

    /**
     * Selects the branch in accept; target must be of the class that branch casts to, or a
     * ClassCastException is thrown.
     */
    public final int type;
    public final Object target;

    public ResponseDispatcher(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public void onAccountAction(int position, AccountUser user, int action) {
        // Action 2 removes a saved account; any other action switches to the account at position,
        // or opens a login screen in switch mode when position is past the end of the list or user
        // is null.
        AccountSwitchActivity activity = (AccountSwitchActivity) target;
        int index = -1;
        long currentTime = System.currentTimeMillis();
        if (action == 2) {
            if (user != null){
                // The match is made by user number, not by position. If no saved account matches,
                // nothing changes; action 2 with a null user does nothing either.
                for (int i = 0; i < activity.users.size(); i++){
                    AccountUser accountUser = activity.users.get(i);
                    if (accountUser != null && accountUser.user.user_info.getUser_no() == user.user.user_info.getUser_no()) {
                        index = i;
                        break;
                    }
                }
                if (index == -1) {
                    return;
                }
                // The list shrinks by one, the adapter is told about the single removed row, and
                // the shorter list is saved.
                activity.users.remove(index);
                activity.adapter.notifyItemRangeRemoved(index,1);
                AccountSwitcher.saveAccountList(activity.users);
            }
        }else {
            // The network cache is cleared on every switch path, including the ones that end on a
            // login screen.
            NetworkApi.getInstance().clearCache();
            if(position < activity.users.size()&&user!=null){
                // a saved session older than a week has to log in again
                boolean needToLogin = (activity.users.get(position).timeStamp > 0) &&  Math.abs( currentTime  - activity.users.get(position).timeStamp ) >= 7 * 24 * 60 * 60 * 1000;
                // A timeStamp of 0 or less never expires. The limit is 604,800,000 ms, and
                // Math.abs makes a stamp that far in the future expire too. Example: a stamp 8
                // days old gives needToLogin true, so the user is sent to log in.
                if(needToLogin){
                    // The loop has no break, so the last entry flagged isUsing wins; that entry,
                    // the account being left, gets its timestamp set to now.
                    for (int i = 0; i < activity.users.size(); i++) {
                        if (activity.users.get(i).isUsing) {
                            index = i;
                        }
                    }
                    if(index!=-1){
                        activity.users.get(index).timeStamp = currentTime;
                    }
                    // Phone login is chosen before user-name login; an account with neither opens
                    // no screen, but the list is still saved.
                    if(!TextUtils.isEmpty(activity.users.get(position).user.user_info.getPhone())) {

                        String phone = activity.users.get(position).user.user_info.getPhone();
                        String domain = "86";
                        if (!TextUtils.isEmpty(phone)) {
                            // The prefix is split off only at the expected lengths: 852 at 11
                            // digits, 853 at 11, and 886 at 12 or 13. For example, "852" plus 8
                            // digits gives domain 852 and the 8 digits. Any other number keeps
                            // domain 86 and is sent whole.
                            if (phone.startsWith("852") && phone.length() == 11) {
                                domain = "852";
                                phone = phone.substring(3);
                            } else if (phone.startsWith("853") && phone.length() == 11) {
                                domain = "853";
                                phone = phone.substring(3);
                            } else if (phone.startsWith("886") && (phone.length() == 12 || phone.length() == 13)) {
                                domain = "886";
                                phone = phone.substring(3);
                            }
                        }

                        SmsCodeActivity.start(activity, phone, domain, null, null, true, 0);
                    }else if(!TextUtils.isEmpty(activity.users.get(position).user.user_info.getLogin_name())){
                        UsernameLoginActivity.UsernameLoginLauncher.start(activity,activity.users.get(position).user.user_info.getLogin_name(),Boolean.TRUE);
                    }
                    AccountSwitcher.saveAccountList(activity.users);
                }else {
                    // In one pass, index records the entry that was active, read before its flag
                    // is overwritten, and the flags are reset so only position is active.
                    for (int i = 0; i < activity.users.size(); i++) {
                        if(activity.users.get(i).isUsing){
                            index = i;
                        }
                        if(i == position){
                            activity.users.get(i).isUsing = true;
                        }else {
                            activity.users.get(i).isUsing = false;
                        }
                    }
                    if(index!=-1){
                        // The account being left is stamped with the switch time, which starts its
                        // own week-long limit.
                        activity.users.get(index).timeStamp = currentTime;
                    }
                    activity.adapter.notifyDataSetChanged();
                    // The session is rebuilt from the stored user data and saved as the live
                    // login, so no login request is sent for an account that has not expired.
                    LoginRsp loginRsp = new LoginRsp();

                    loginRsp.data = activity.users.get(position).user;
                    NetworkApi.getInstance().saveLoginRsp(activity, loginRsp);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new AccountSwitchEvent());
                    AccountSwitcher.saveAccountList(activity.users);
                    activity.finish();
                }
            }else{
                // The active account is stamped as in the branches above, and LogInActivity opens
                // with the extra login.switch set to true; the list is saved after that.
                for (int i = 0; i < activity.users.size(); i++) {
                    if(activity.users.get(i).isUsing){
                        index = i;
                    }
                }
                if(index!=-1){
                    activity.users.get(index).timeStamp = currentTime;
                }
                Intent intent = new Intent(activity, LogInActivity.class);
                intent.putExtra("login.switch", true);
                activity.startActivity(intent);
                AccountSwitcher.saveAccountList(activity.users);
            }
        }
    }

    @Override
    public void onFragmentResult(String str, Bundle bundle) {
        // The result key and bundle are not used; the fragment's maxImageSize decides: 100 starts
        // the image picker if one exists, 200 asks for camera permission, and any other value does
        // nothing.
        final PhotoPickerFragment fragment = (PhotoPickerFragment) target;
        switch (fragment.maxImageSize) {
            case 100:
                if (fragment.imagePicker != null) {
                    fragment.imagePicker.pickImage();
                }
                break;
            case 200:
                fragment.requestCameraPermission();
                break;
            default:
        }
    }

    @Override
    public void accept(Object in) {
        switch (type) {
            case 0:
                // Type 0 is the reply to a one-key login. On success resp.data must be non-null,
                // because is_new is read without a check.
                OneKeyLoginActivity activity = (OneKeyLoginActivity) target;
                LoginRsp resp = (LoginRsp) in;
                LogUtils.error("OneKeyAuthActivity", "login resp " + "msg:" + resp.getMsg()+" isNew: " + (resp.data == null ? null : resp.data.is_new));
                if (resp.isSuccess()) {
                    // New users go to the profile screen and existing ones to HomeActivity; either
                    // way the activity finishes afterwards.
                    if (resp.data.is_new) {
                        ProfileActivity.Launcher.openNextScreen(activity);
                        AccountStore.getInstance();
                    } else {
                        HomeActivity.start(activity);
                        AccountStore.getInstance();
                    }
                    EventTrackHelper.getInstance().flushEvents();
                    NetworkApi.getInstance().saveLoginRsp(activity, resp);
                    org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(true));
                    // The auth helper's listeners are cleared on both outcomes before finish, so
                    // the helper no longer calls back into the closing activity.
                    if (null != activity.phoneNumberAuthHelper) {
                        activity.phoneNumberAuthHelper.setAuthListener(null);
                        activity.phoneNumberAuthHelper.setUIClickListener(null);
                    }
                    activity.finish();
                } else {
                    // A failed reply shows its message and sends the user back to the entrance
                    // screen.
                    Toast.makeText(activity, resp.getMsg(), Toast.LENGTH_SHORT).show();
                    activity.startActivity(new Intent(activity, LogInEntranceActivity.class));
                    if (null != activity.phoneNumberAuthHelper) {
                        activity.phoneNumberAuthHelper.setAuthListener(null);
                        activity.phoneNumberAuthHelper.setUIClickListener(null);
                    }
                    activity.finish();
                }
                break;
            case 1:
                // Type 1 is an error from the SMS-code login; it is logged with its stack trace
                // and shown as a toast.
                SmsCodeActivity activity1 = (SmsCodeActivity) target;
                Throwable throwable = (Throwable) in;
                LogUtils.errorWithThrowable("SmsCodeActivity", "LogIn sms code err ", throwable);
                activity1.toastShort(throwable.getMessage());
                break;
            case 2:
                // Type 2 is the reply to a course-record update.
                CoursePlayActivity mActivity = (CoursePlayActivity) target;
                CourseReportRsp rsp = (CourseReportRsp) in;
                if (rsp.isSuccess()) {
                    LogUtils.info("CoursePlay", "updateCourseRecord record: " + rsp.getData().getScore_grade());
                    CourseDrillAdapter drillAdapter = mActivity.drillAdapter;
                    CourseReportRsp.DataBean data = rsp.getData();
                    // the last drill is the course summary; it takes the reported grade
                    if (data != null && !TextUtils.isEmpty(data.getScore_grade())) {
                        ArrayList<BaseDrill> drills = drillAdapter.drills;
                        // drills must hold at least one entry. Only a last drill whose name starts
                        // with summary_ is updated. Example: with 6 drills, last is 5 and only row
                        // 5 is redrawn.
                        int last = drills.size() - 1;
                        BaseDrill drill = drills.get(last);
                        if (drill.name.startsWith("summary_")) {
                            drill.finished = 1;
                            drill.last_grade = data.getScore_grade();
                            drill.reportUrl = data.getCourse_report_url();
                            drillAdapter.notifyItemChanged(last);
                        }
                    }
                    // The grade is also stored in preferences with the course id as key. This
                    // check tests only for null, so an empty grade is still stored even though the
                    // drill update above skips it.
                    if (rsp.getData() != null && rsp.getData().getScore_grade() != null) {
                        PrefsUtil.putString(mActivity, mActivity.courseId, rsp.getData().getScore_grade());
                    }
                } else {
                    LogUtils.error("CoursePlay", "updateCourseRecord fail: " + rsp.getMsg());
                    mActivity.toastShort(rsp.getMsg());
                }
                // The TextPair carrying the course id is posted whether or not the update
                // succeeded.
                TextPair textPair = new TextPair();
                textPair.first = mActivity.courseId;
                org.greenrobot.eventbus.EventBus.getDefault().post(textPair);
                break;
            case 5:
                // Type 5 is a feedback error; it is logged and shown as a toast.
                DrillFeedBackActivity drillFeedBackActivity = (DrillFeedBackActivity) target;
                Throwable throwable1 = (Throwable) in;
                LogUtils.exception("DrillFeedBackActivity", throwable1);
                drillFeedBackActivity.toastShort(throwable1.getMessage());

                break;
            case 6:
                // Type 6 ignores its input and opens PersonalActivity.
                InfoAndRightActivity infoAndRightActivity = (InfoAndRightActivity) target;

                infoAndRightActivity.startActivity(new Intent(infoAndRightActivity, PersonalActivity.class));

                break;
            case 7:
                // Type 7 ignores its input and selects the private authority.
                SetRankOpActivity setRankOpActivity = (SetRankOpActivity) target;
                setRankOpActivity.selectAuthority("private");
                break;
            case 8:
                // Type 8 is an error that is logged and shown as a toast through the context of
                // the listener's dialog.
                ClsPwdConfirmListener listener = (ClsPwdConfirmListener) target;
                Throwable throwable3 = (Throwable) in;
                LogUtils.error("ClassGradeFragment", throwable3.getMessage());
                Toast.makeText(listener.dialog.context, throwable3.getMessage(), Toast.LENGTH_SHORT).show();
                break;
            case 9:
                // Type 9 is an error from updating the user info.
                final GenderEditFragment fragment = (GenderEditFragment) target;
                final Throwable error = (Throwable) in;
                LogUtils.errorWithThrowable("GenderEditFragment", "updateUserInfo err ", error);
                fragment.toastShort(error.getMessage());
                break;
            case 10:
                // Type 10 is the reply to adding a school.
                final SchoolAddActivity schoolAddActivity = (SchoolAddActivity) target;
                final SchoolAddRsp addSchoolRsp = (SchoolAddRsp) in;
                LogUtils.info("SchoolAddActivity", "addSchoolRsp code: " + addSchoolRsp.getCode() + " msg: "
                        + addSchoolRsp.getMsg());
                // A failed reply, or one without data, only shows its message and leaves the
                // screen open.
                if (!addSchoolRsp.isSuccess() || addSchoolRsp.getData() == null) {
                    schoolAddActivity.toastShort(addSchoolRsp.getMsg());
                    break;
                }
                final String schoolName = addSchoolRsp.getData().school_name;
                final int schoolId = addSchoolRsp.getData().school_id;
                // A successful SchoolAddRsp with data raises SchoolAddedEvent, shows the toast
                // and closes the screen.
                org.greenrobot.eventbus.EventBus.getDefault().post(new SchoolAddedEvent());
                schoolAddActivity.toastShort("提交成功");
                schoolAddActivity.finish();
                break;
            default:
                // Every other type, including 3 and 4, treats target as a ClsJoinDialog and the
                // input as a Throwable.
                ClsJoinDialog.onClsInfoError((ClsJoinDialog) target, (Throwable) in);
        }
    }
}
