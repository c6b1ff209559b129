/*
 * Handles both outcomes of the phone-binding login request for SmsCodeActivity as an RxJava
 * Consumer, and the int type picks the branch. Type 0 treats the value as the request's Throwable,
 * and any other type treats it as the LoginRsp. On success it saves the login through NetworkApi,
 * opens the profile screen for new users, posts a LoginEvent on the default EventBus and finishes
 * the activity. Every failure only logs and shows a toast.
 */
package app.login;

import android.text.TextUtils;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;

import io.reactivex.functions.Consumer;

public final class BindPhoneLoginConsumer implements Consumer {
    /**
     * Fixed at construction. If it does not match the emitted value's class, the cast in accept
     * throws ClassCastException.
     */
    public final int type;
    public final SmsCodeActivity activity;

    public BindPhoneLoginConsumer(SmsCodeActivity smsCodeActivity, int i) {
        this.type = i;
        this.activity = smsCodeActivity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                Throwable error = (Throwable) value;
                int i = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity = this.activity;
                smsCodeActivity.getClass();
                LogUtils.errorWithThrowable("SmsCodeActivity", "LogIn sms code err ", error);
                smsCodeActivity.toastShort(error.getMessage());
                return;
            default:
                LoginRsp rsp = (LoginRsp) value;
                int i2 = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity2 = this.activity;
                smsCodeActivity2.getClass();
                // Prints is_new as "null" when data is absent, so building this log line never
                // dereferences a missing body.
                LogUtils.error("SmsCodeActivity", "bindPhone login resp msg:" + rsp.getMsg() + " isNew: " + (rsp.data == null ? "null" : String.valueOf(rsp.data.is_new)));
                if (!rsp.isSuccess()) {
                    smsCodeActivity2.toastShort(rsp.getMsg());
                } else {
                    NetworkApi.getInstance().saveLoginRsp(smsCodeActivity2, rsp);
                    LoginEvent event = new LoginEvent(true);
                    // A successful response is expected to carry data. is_new decides between
                    // opening the profile screen for a new account and tagging the event for a
                    // returning one.
                    if (rsp.data.is_new) {
                        ProfileActivity.Launcher.openNextScreen(smsCodeActivity2);
                        AccountStore.getInstance().getClass();
                    } else {
                        // label and detail are copied only when non-empty, so a returning user
                        // with no stored target keeps the LoginEvent defaults.
                        if (!TextUtils.isEmpty(smsCodeActivity2.loginTarget)) {
                            event.label = smsCodeActivity2.loginTarget;
                        }
                        if (!TextUtils.isEmpty(smsCodeActivity2.loginPayload)) {
                            event.detail = smsCodeActivity2.loginPayload;
                        }
                        AccountStore.getInstance().getClass();
                    }

                    // Posted for new and returning users alike, after navigation has started and
                    // before the activity finishes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    smsCodeActivity2.finish();
                }
                return;
        }
    }
}
