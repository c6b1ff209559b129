// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not on Maven Central): a working replacement.
package com.github.lzyzsd.jsbridge;

/** Receives the answer to a call across the bridge. */
public interface CallBackFunction {
    void onCallBack(String data);
}
