/*
 * Runs on the UI thread after a successful token callback: it logs the result with the token
 * masked by SensitiveDataRedactor, then passes the JSON to handleAuthResult, which acts on its
 * code.
 */
package com.bravevik.app.ui.login;

import com.fenratia.gkid.utils.LogUtils;
import com.fenratia.gkid.utils.SensitiveDataRedactor;

public final class TokenSuccessTask implements Runnable {

    public final TokenListener listener;
    public final String token;

    public TokenSuccessTask(TokenListener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public void run() {
        LogUtils.error("OneKeyAuthActivity", "onTokenSuccess:" + SensitiveDataRedactor.INSTANCE.maskSecret(token));
        listener.activity.handleAuthResult(token);
    }
}
