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
 * {"code":"600007","msg":...} on the main thread. It reports a token only when a test's own call
 * (setGatewayToken) gives one: then the check answers 600024 (one-tap login can work) and the token
 * request 600000 with that token, as after the user taps the login page's one-tap button.
 */
public class PhoneNumberAuthHelper {
    /** Result code reported here: no carrier gateway (no SIM) on this host. */
    public static final String CODE_UNAVAILABLE = "600007";

    private static PhoneNumberAuthHelper instance;
    /** The phone token the carrier gateway gives; null (the default) refuses. */
    private static String gatewayToken;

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

    /** A test's own call: the gateway gives this phone token from now on (null refuses again). */
    public static void setGatewayToken(String token) {
        gatewayToken = token;
    }

    /** Checks whether one-key login can work; type 2 is the login check. */
    public void checkEnvAvailable(int type) {
        if (gatewayToken == null) {
            reportFailure();
        } else {
            reportSuccess("600024", null);
        }
    }

    /** Opens the login page and requests a token within timeoutMs. */
    public void getLoginToken(Context context, int timeoutMs) {
        if (gatewayToken == null) {
            reportFailure();
        } else {
            reportSuccess("600000", gatewayToken);
        }
    }

    public void hideLoginLoading() {
    }

    public void quitLoginPage() {
    }

    private void reportSuccess(String code, String token) {
        String ret;
        try {
            JSONObject json = new JSONObject().put("code", code);
            if (token != null) {
                json.put("token", token);
            }
            ret = json.toString();
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        mainHandler.post(() -> {
            TokenResultListener listener = authListener;
            if (listener != null) {
                listener.onTokenSuccess(ret);
            }
        });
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
