/*
 * Serves SmsCodeActivity in two roles. As an activity-result callback it repeats a click on the
 * countdown view after an OK result. As an RxJava Consumer of a BaseResponse, a success opens
 * LogInActivity with type 8 and finishes the screen.
 */
package app.login;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;

import com.fenratia.gkid.network.base.BaseResponse;
import com.bravevik.app.ui.login.LogInActivity;
import com.bravevik.app.ui.login.SmsCodeActivity;

import io.reactivex.functions.Consumer;

public final class SmsCodeLoginCallback implements Consumer, ActivityResultCallback {
    public final SmsCodeActivity activity;

    public SmsCodeLoginCallback(SmsCodeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onActivityResult(Object value) {
        ActivityResult result = (ActivityResult) value;
        int i = SmsCodeActivity.INITIAL_VALUE;
        SmsCodeActivity activity = this.activity;
        activity.getClass();
        // -1 is Activity.RESULT_OK; any other result, including cancel, does nothing.
        if (result.getResultCode() == -1) {
            activity.countdownView.performClick();
        }
    }

    @Override
    public final void accept(Object value) {
        BaseResponse response = (BaseResponse) value;
        int i = SmsCodeActivity.INITIAL_VALUE;
        SmsCodeActivity activity = this.activity;
        activity.getClass();
        // A null response is ignored. A failure clears the entered code and shows the message only
        // when one is present.
        if (response == null) return;
        if (response.getSuccess()) {
            LogInActivity.launchWithType(activity, "SmsCodeActivity", 8);
            activity.finish();
        } else {
            activity.clearCodeInput();
            if (response.getMsg() != null) {
                activity.toastShort(response.getMsg());
            }
        }
    }
}
