/*
 * Runs on the UI thread after a failed token callback: it hides the SDK's loading indicator, then
 * passes the failure JSON to handleAuthResult.
 */
package com.bravevik.app.ui.login;

public final class TokenFailedTask implements Runnable {

    public final TokenListener listener;
    public final String token;

    public TokenFailedTask(TokenListener listener, String token) {
        this.listener = listener;
        this.token = token;
    }

    @Override
    public void run() {
        listener.activity.phoneNumberAuthHelper.hideLoginLoading();
        listener.activity.handleAuthResult(token);
    }
}
