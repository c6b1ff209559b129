package dispatch;

import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.OneKeyLoginActivity;
import com.bravevik.app.ui.school.SchoolExerciseRoomActivity;
import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.mall.BaseRsp;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.LogUtils;

import app.login.LoginEvent;
import io.reactivex.functions.Consumer;

/**
 * Token check of an already logged-in user on the one-key login screen: a valid token opens the
 * home screen (the exercise room for such accounts); code 41003 (expired) logs out and restarts
 * one-key auth. Other codes leave the screen as it is.
 */
public final class TokenExpireConsumer implements Consumer<BaseRsp> {
    public final OneKeyLoginActivity activity;

    public TokenExpireConsumer(OneKeyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void accept(BaseRsp rsp) {
        if (rsp.isSuccess()) {
            LoginRsp loginRsp = NetworkApi.getInstance().getLoginRsp();
            if (loginRsp != null && loginRsp.data != null && "exercise_room".equals(loginRsp.data.accountTag)) {
                SchoolExerciseRoomActivity.Companion.launch(activity);
            } else {
                HomeActivity.start(activity);
            }
            activity.finish();
        } else if ("41003".equals(rsp.getCode())) {
            NetworkApi.getInstance().logout(activity.getApplicationContext());
            org.greenrobot.eventbus.EventBus.getDefault().post(new LoginEvent(false));
            try {
                activity.startAuth();
            } catch (Exception e) {
                LogUtils.error("OneKeyAuthActivity", e.getMessage());
            }
        }
    }
}
