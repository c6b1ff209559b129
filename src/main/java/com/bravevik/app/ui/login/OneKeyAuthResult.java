package com.bravevik.app.ui.login;

/**
 * JSON result the one-key auth SDK passes to TokenResultListener; code says what happened and
 * token is set on success (code "600000").
 */
public class OneKeyAuthResult {
    private String code;
    private String token;

    public String getCode() {
        return code;
    }

    public String getToken() {
        return token;
    }
}
