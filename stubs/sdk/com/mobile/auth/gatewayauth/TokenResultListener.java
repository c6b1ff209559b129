// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, vendor AAR, not on Maven Central; carrier login, HOST only).
package com.mobile.auth.gatewayauth;

/** Receives the result JSON of an environment check or token request. */
public interface TokenResultListener {
    void onTokenSuccess(String ret);

    void onTokenFailed(String ret);
}
