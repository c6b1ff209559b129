/*
 * Routes a dialog button click to one of several screens, chosen by the type given at
 * construction. The target object is cast to the class that type expects, so a mismatched pair
 * fails with a ClassCastException on click. Type 1 disables the report screen's view model, 2 logs
 * out from settings, 3 sends a class-exit request for the current user, 4 opens a follow-up dialog
 * on the school edit screen, and any other type reloads the profile screen's summer status. The
 * button index passed to onClick is never read.
 */
package app.drill3;

import android.app.AlertDialog;
import android.content.DialogInterface;

import app.user.profile.SchoolEditFragment;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.ClsExitReq;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.ui.base.BaseActivity;
import com.bravevik.app.R;
import com.bravevik.app.ui.record.ReportActivity;
import com.bravevik.app.ui.settings.SettingActivity;
import com.bravevik.app.ui.user.ClassGradeActivity;
import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.bravevik.app.utils.AccountSwitcher;
import io.reactivex.android.schedulers.AndroidSchedulers;

public final class DialogClickListener implements DialogInterface.OnClickListener {
    public final int type;
    public final Object target;

    /**
     * The type picks the branch in onClick, and obj must be an instance of the class that branch
     * casts to.
     */
    public DialogClickListener(Object obj, int i) {
        this.type = i;
        this.target = obj;
    }

    @Override // android.content.DialogInterface.OnClickListener
    public final void onClick(DialogInterface dialogInterface, int i) {
        int i2 = this.type;
        Object obj = this.target;
        // Kind 0 was taken out because nothing creates it.
        switch (i2) {
            case 1:
                // Only disables the view model and sets the showUploadToast flag. Nothing else happens
                // on this click.
                ReportActivity reportActivity = (ReportActivity) obj;
                reportActivity.viewModel.setEnabled(false);
                reportActivity.showUploadToast = true;
                return;
            case 2:
                SettingActivity settingActivity = (SettingActivity) obj;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(settingActivity, "this$0");
                AccountSwitcher.logout2(settingActivity);
                return;
            case 3:
                ClassGradeActivity exitHandler = (ClassGradeActivity) obj;
                exitHandler.getClass();
                int defaultSchool = ClassGradeActivity.DEFAULT_SCHOOL;
                BaseActivity baseActivity = exitHandler;
                baseActivity.getClass();
                // Without a network connection a short toast is shown and no request is made.
                if (!com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(baseActivity)) {
                    baseActivity.toastShort("无网络连接！");
                    return;
                }
                LoginRsp loginRsp2 = NetworkApi.getInstance().getLoginRsp();
                // Every link from the login response down to user_school_info must be present. If
                // any of them is null the click does nothing: no toast and no request.
                if (loginRsp2 != null && loginRsp2.getUser() != null && loginRsp2.getUser().user_school_info != null) {
                    // The request carries the class id taken from the current login's school info,
                    // plus a fixed comments string.
                    ClsExitReq clsExitReq = new ClsExitReq(loginRsp2.getUser().user_school_info.getClass_id());
                    clsExitReq.comments = "left class from blackboard";
                    // The subscription is registered with baseActivity.addDisposable, and results
                    // are observed on the scheduler from AndroidSchedulers.mainThread().
                    baseActivity.addDisposable(NetworkApi.getInstance().exitSchoolCls(clsExitReq).observeOn(AndroidSchedulers.mainThread()).subscribe(new camera.CallbackDispatcher(15, baseActivity, loginRsp2), new com.bravevik.app.ui.homework.CallbackDispatcher(baseActivity, 16)));
                    return;
                }
                return;
            case 4:
                SchoolEditFragment schoolEditFragment = (SchoolEditFragment) obj;
                int defaultValue = SchoolEditFragment.defaultValue;
                // A fragment that is no longer attached returns null from getContext(), and then
                // no dialog is shown.
                if (schoolEditFragment.getContext() != null) {
                    // The "continue" button uses com.fenratia.gkid.ui.base.DialogClickListener with
                    // type 5, a different class from this one. The other button only dismisses.
                    new AlertDialog.Builder(schoolEditFragment.getContext()).setTitle("申请须知").setMessage(schoolEditFragment.getContext().getString(R.string.dialog_learn_revoke_apply)).setNegativeButton("继续申请", new com.fenratia.gkid.ui.base.DialogClickListener(schoolEditFragment, 5)).setPositiveButton("返回", null).show();
                    return;
                }
                return;
            default:
                // Any type other than 1 to 4 lands here, so the target must be a
                // UserProfileEditActivity.
                UserProfileEditActivity userProfileEditActivity = (UserProfileEditActivity) obj;
                int i3 = UserProfileEditActivity.DEFAULT_INDEX;
                userProfileEditActivity.loadSummerStatus();
                return;
        }
    }
}
