// Stand-in for the JsBridge library (com.github.lzyzsd:jsbridge, not on Maven Central): a working replacement.
package com.github.lzyzsd.jsbridge;

/** Handles one call from the page; answers through the function when the page wants a reply. */
public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
