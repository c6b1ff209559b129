/*
 * Drives two parts of SmsCodeActivity as an RxJava Consumer. Type 0 receives the countdown's
 * remaining count and relabels the countdown button, and any other type receives a LoginRsp from
 * the SMS-code login. A successful login saves the response and opens the profile screen for a new
 * account, or HomeActivity otherwise. It then posts an AccountSwitchEvent on the default EventBus
 * and finishes the activity, while a failed login only shows its message.
 */
package app.login;

import com.fenratia.gkid.network.NetworkApi;
import com.fenratia.gkid.network.user.LoginRsp;
import com.fenratia.gkid.utils.AccountStore;
import com.bravevik.app.R;
import com.bravevik.app.ui.home.HomeActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;
import com.bravevik.app.ui.user.register.ProfileActivity;

import app.settings.AccountSwitchEvent;
import io.reactivex.functions.Consumer;

public final class SmsCodeCountdownConsumer implements Consumer {
    public final int type;
    public final SmsCodeActivity activity;

    public SmsCodeCountdownConsumer(SmsCodeActivity smsCodeActivity, int i) {
        type = i;
        activity = smsCodeActivity;
    }

    @Override
    public final void accept(Object value) {
        switch (this.type) {
            case 0:
                Long remaining = (Long) value;
                int i = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity = this.activity;
                smsCodeActivity.getClass();
                // At 0 or below, the button is enabled with the plain resend label. For example, a
                // remaining count of 42 puts 42 into the formatted label and keeps the button
                // disabled.
                if (remaining <= 0) {
                    smsCodeActivity.updateCountdownButton(smsCodeActivity.getString(R.string.resent_sms_code), true);
                } else {
                    smsCodeActivity.updateCountdownButton(smsCodeActivity.getString(R.string.resent_sms_code_format, remaining), false);
                }
                return;
            default:
                LoginRsp rsp = (LoginRsp) value;
                int i2 = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity2 = this.activity;
                smsCodeActivity2.getClass();
                if (rsp.isSuccess()) {
                    NetworkApi.getInstance().saveLoginRsp(smsCodeActivity2, rsp);
                    AccountSwitchEvent event = new AccountSwitchEvent();
                    // A successful response is expected to carry data, and is_new picks the next
                    // screen.
                    if (rsp.data.is_new) {
                        ProfileActivity.Launcher.openNextScreen(smsCodeActivity2);
                        AccountStore.getInstance().getClass();
                    } else {
                        HomeActivity.start(smsCodeActivity2);
                        AccountStore.getInstance().getClass();
                    }

                    // Posted for new and returning accounts alike, after navigation has started
                    // and before the activity finishes.
                    org.greenrobot.eventbus.EventBus.getDefault().post(event);
                    smsCodeActivity2.finish();
                } else {
                    smsCodeActivity2.toastShort(rsp.getMsg());
                }
                return;
        }
    }
}
