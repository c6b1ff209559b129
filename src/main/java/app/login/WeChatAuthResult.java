/*
 * Immutable holder that wraps one SendAuth.Resp so it can be passed around as a single object.
 */
package app.login;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

/**
 * 用户授权后返回的授权结果
 */
public final class WeChatAuthResult {
    public final SendAuth.Resp resp;

    public WeChatAuthResult(SendAuth.Resp resp) {
        this.resp = resp;
    }
}
