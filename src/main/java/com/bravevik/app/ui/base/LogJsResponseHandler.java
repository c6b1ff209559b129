/*
 * Logs each message that the page sends without naming a handler; the callback is never answered.
 */
package com.bravevik.app.ui.base;

import android.util.Log;

import com.github.lzyzsd.jsbridge.CallBackFunction;
import com.github.lzyzsd.jsbridge.DefaultHandler;

public final class LogJsResponseHandler extends DefaultHandler {
    @Override
    public final void handler(String str, CallBackFunction callBackFunction) {
        Log.i("WebActivity", "js返回：" + str);
    }
}
