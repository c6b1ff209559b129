// Stand-in for the QQ OpenSDK (com.tencent.tauth, not on Maven Central; needs the QQ app, HOST only).
package com.tencent.tauth;

/** Outcome of a QQ share or login. */
public interface IUiListener {
    void onComplete(Object response);

    void onError(UiError error);

    void onCancel();

    void onWarning(int code);
}
