// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not on Maven Central): a working replacement.
package com.github.lzyzsd.jsbridge;

/** Answers page messages sent without a handler name. */
public class DefaultHandler implements BridgeHandler {
    @Override
    public void handler(String data, CallBackFunction function) {
        if (function != null) {
            function.onCallBack("DefaultHandler response data");
        }
    }
}
