package profile;

import android.text.TextUtils;
import android.view.View;

import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.gsport.ClsEnterRsp;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.network.user.UserSchoolInfo;
import com.fenratia.gkid.utils.LogUtils;

import io.reactivex.functions.Consumer;

/**
 * Answers of UserProfileEditActivity's requests. kind 0: class join (the joined school and class go
 * into the cached login, as ClsJoinDialog saves them); kind 1: leaving the school (the cached and
 * shown school and class are cleared); kind 2: the profile save failed.
 */
public final class ActionCallback implements Consumer<Object> {
    private static final String TAG = "UserProfileEditActivity";
    public final UserProfileEditActivity activity;
    public final int kind;

    public ActionCallback(UserProfileEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                ClsEnterRsp rsp = (ClsEnterRsp) result;
                if (!rsp.isSuccess()) {
                    LogUtils.error(TAG, rsp.getMsg());
                    activity.toastShort(rsp.getMsg());
                    return;
                }
                saveClassInfo(rsp.getData());
                if (!TextUtils.isEmpty(rsp.getMsg()) && !"success".equals(rsp.getMsg())) {
                    activity.toastShort(rsp.getMsg());
                }
                return;
            }
            case 1: {
                BaseRsp rsp = (BaseRsp) result;
                if (!rsp.isSuccess()) {
                    activity.toastShort(rsp.getMsg());
                    return;
                }
                // An empty school info replaces the cached one; the screen shows the hints again.
                NetworkApi.getInstance().saveSchoolInfo(activity, new UserSchoolInfo());
                activity.schoolId = -1;
                activity.classNo = -1;
                activity.gradeNo = 0;
                activity.gradeText = null;
                activity.schoolName = null;
                activity.className = null;
                activity.updateReq.setSchool(null);
                activity.schoolView.setVisibility(View.GONE);
                activity.schoolHint.setVisibility(View.VISIBLE);
                activity.updateClassDisplay();
                return;
            }
            default: {
                Throwable error = (Throwable) result;
                // The next save or back press may try again.
                activity.saving = false;
                LogUtils.error(TAG, error.getMessage());
                activity.toastShort(error.getMessage());
                return;
            }
        }
    }

    private void saveClassInfo(ClsEnterRsp.DataBean data) {
        LoginRsp login = NetworkApi.getInstance().getLoginRsp();
        if (data == null || login == null || login.data == null) {
            return;
        }
        // Fields absent from the answer keep their cached values.
        UserSchoolInfo schoolInfo = login.data.user_school_info != null ? login.data.user_school_info : new UserSchoolInfo();
        if (data.getSchool_info() != null) {
            schoolInfo.setSchool(data.getSchool_info().getSchool_name());
            schoolInfo.setSchool_id(data.getSchool_info().getSchool_id());
        }
        if (data.getClass_info() != null) {
            schoolInfo.setGrade_no(data.getClass_info().getGrade_no());
            schoolInfo.setGrade_id(data.getClass_info().getGrade_id());
            schoolInfo.setClass_no(data.getClass_info().getClass_no());
            schoolInfo.setClass_id(data.getClass_info().getClass_id());
        }
        NetworkApi.getInstance().saveSchoolInfo(activity, schoolInfo);
    }
}
