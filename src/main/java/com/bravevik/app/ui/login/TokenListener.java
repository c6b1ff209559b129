/*
 * Receives PhoneNumberAuthHelper results for OneKeyLoginActivity and posts each one to the UI
 * thread as a TokenSuccessTask or TokenFailedTask, both of which call handleAuthResult. Failures
 * are logged here with the token masked by SensitiveDataRedactor; successes are logged inside the
 * task.
 */
package com.bravevik.app.ui.login;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.SensitiveDataRedactor;
import com.mobile.auth.gatewayauth.TokenResultListener;

public final class TokenListener implements TokenResultListener{

    public final OneKeyLoginActivity activity;

    public TokenListener(OneKeyLoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onTokenFailed(final String token) {
        LogUtils.error("OneKeyAuthActivity", "onTokenFailed:" + SensitiveDataRedactor.INSTANCE.maskSecret(token));
        activity.runOnUiThread(new TokenFailedTask(this,token));
    }

    @Override
    public void onTokenSuccess(final String token) {
        activity.runOnUiThread(new TokenSuccessTask(this,token));
    }
}
