// Stand-in for the Aliyun one-key login SDK (com.mobile.auth.gatewayauth, vendor AAR, not on Maven Central; carrier login, HOST only).
package com.mobile.auth.gatewayauth;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * One-key login through the carrier's gateway. Without the carrier SDK and a SIM, the
 * environment check and every token request fail: the auth listener's onTokenFailed gets
 * {"code":"600007","msg":...} on the main thread. It never reports a token.
 */
public class PhoneNumberAuthHelper {
    /** Result code reported here: no carrier gateway (no SIM) on this host. */
    public static final String CODE_UNAVAILABLE = "600007";

    private static PhoneNumberAuthHelper instance;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final PnsReporter reporter = new PnsReporter();
    private final Map<String, AuthRegisterViewConfig> registerViews = new LinkedHashMap<>();
    private TokenResultListener authListener;
    private AuthUIControlClickListener uiClickListener;
    private AuthUIConfig authUIConfig;
    private String authSDKInfo;

    private PhoneNumberAuthHelper(TokenResultListener listener) {
        this.authListener = listener;
    }

    public static synchronized PhoneNumberAuthHelper getInstance(Context context, TokenResultListener listener) {
        if (instance == null) {
            instance = new PhoneNumberAuthHelper(listener);
        } else {
            instance.authListener = listener;
        }
        return instance;
    }

    public void setAuthListener(TokenResultListener listener) {
        this.authListener = listener;
    }

    public void setUIClickListener(AuthUIControlClickListener listener) {
        this.uiClickListener = listener;
    }

    public PnsReporter getReporter() {
        return reporter;
    }

    public void setAuthSDKInfo(String info) {
        this.authSDKInfo = info;
    }

    public void setAuthUIConfig(AuthUIConfig config) {
        this.authUIConfig = config;
    }

    public void addAuthRegistViewConfig(String viewId, AuthRegisterViewConfig config) {
        registerViews.put(viewId, config);
    }

    public void removeAuthRegisterViewConfig() {
        registerViews.clear();
    }

    public void removeAuthRegisterXmlConfig() {
    }

    /** Checks whether one-key login can work; type 2 is the login check. */
    public void checkEnvAvailable(int type) {
        reportFailure();
    }

    /** Opens the login page and requests a token within timeoutMs. */
    public void getLoginToken(Context context, int timeoutMs) {
        reportFailure();
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void reportFailure() {
        String ret;
        try {
            ret = new JSONObject()
                    .put("code", CODE_UNAVAILABLE)
                    .put("msg", "one-key login is not available on this host (no carrier gateway)")
                    .toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenFailed(ret);
            }
        });
    }
}
