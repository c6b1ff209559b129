/*
 * Handles the send-SMS-code request for SmsCodeActivity as an RxJava Consumer. Type 0 receives the
 * BaseResponse, and any other type receives the request's Throwable. A successful send starts the
 * activity's countdown. A failure with code 10010 and data opens a web page through the activity's
 * resultLauncher, and other failures and errors are shown as toasts.
 */
package app.login;

import android.content.Intent;
import android.widget.Toast;

import com.fenratia.gkid.network.base.BaseResponse;
import com.fenratia.gkid.network.user.SmsRsp;
import com.fenratia.gkid.utils.LogUtils;
import com.bravevik.app.ui.base.WebActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;

import io.reactivex.functions.Consumer;

public final class SendSmsConsumer implements Consumer {
    public final int type;
    public final SmsCodeActivity activity;

    public SendSmsConsumer(SmsCodeActivity smsCodeActivity, int i) {
        type = i;
        activity = smsCodeActivity;
    }

    @Override
    public final void accept(Object value) {
        String data;
        switch (this.type) {
            // Listed first but matches only types other than 0, so the order of the cases does not
            // change which branch runs.
            default:
                Throwable error = (Throwable) value;
                int i = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity = this.activity;
                smsCodeActivity.getClass();
                LogUtils.errorWithThrowable("SmsCodeActivity", "bindPhone LogIn sms code err ", error);
                smsCodeActivity.toastShort(error.getMessage());
                return;
            case 0:
                BaseResponse response = (BaseResponse) value;
                int i2 = SmsCodeActivity.INITIAL_VALUE;
                SmsCodeActivity smsCodeActivity2 = this.activity;
                smsCodeActivity2.getClass();
                LogUtils.error("SmsCodeActivity", "sendSms resp msg: " + response.getMsg() + " code: " + response.getCode() + " isSuc: " + response.getSuccess());
                if (!response.getSuccess()) {
                    // With code 10010 and no data, nothing is shown at all. With data, jump_h5
                    // becomes the WebActivity url under a fixed title.
                    if (10010 == response.getCode()) {
                        if (response.getData() != null) {
                            data = ((SmsRsp) response.getData()).jump_h5;
                            Intent intent = new Intent(smsCodeActivity2, WebActivity.class).putExtra("url", data).putExtra("title", "账号与安全");
                            smsCodeActivity2.resultLauncher.launch(intent);
                        }
                    } else {
                        // A duration of 0 is Toast.LENGTH_SHORT.
                        Toast.makeText(smsCodeActivity2, response.getMsg(), 0).show();
                    }
                } else {
                    // Only a successful send starts the countdown.
                    smsCodeActivity2.startCountdown();
                }
                return;
        }
    }
}
