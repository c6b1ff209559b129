package profile;

import android.text.TextUtils;

import com.bravevik.app.ui.user.UserProfileEditActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.UserInfoUpdateRsp;
import com.fenratia.gkid.utils.LogUtils;

import org.greenrobot.eventbus.EventBus;

import app.user.profile.UserInfoChangedEvent;
import io.reactivex.functions.Consumer;

/**
 * kind 0: the answer of submitUserInfo (saves the returned user info, tells the other screens and
 * closes this one); kind 1: loadSummerStatus failed (the class/grade screen opens as not in summer).
 */
public final class StatusCallback implements Consumer<Object> {
    private static final String TAG = "UserProfileEditActivity";
    public final UserProfileEditActivity activity;
    public final int kind;

    public StatusCallback(UserProfileEditActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void accept(Object result) {
        switch (kind) {
            case 0: {
                UserInfoUpdateRsp rsp = (UserInfoUpdateRsp) result;
                // A failed save lets the next save or back press try again.
                activity.saving = false;
                if (rsp.isSuccess()) {
                    // The server message is shown only when it says more than "success".
                    if (!TextUtils.isEmpty(rsp.getMsg()) && !"success".equals(rsp.getMsg())) {
                        activity.toastShort(rsp.getMsg());
                    }
                    if (rsp.data != null && rsp.data.user_info != null) {
                        NetworkApi.getInstance().saveUserInfo(activity, rsp.data.user_info);
                    }
                    EventBus.getDefault().post(new UserInfoChangedEvent());
                    activity.finish();
                } else {
                    LogUtils.error(TAG, rsp.getMsg());
                    activity.toastShort(rsp.getMsg());
                }
                return;
            }
            default: {
                LogUtils.error(TAG, ((Throwable) result).getMessage());
                SelectCallback.openClassGrade(activity, false);
                return;
            }
        }
    }
}
