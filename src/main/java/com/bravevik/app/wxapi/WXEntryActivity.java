package com.bravevik.app.wxapi;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.fenratia.gkid.utils.LogUtils;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;

import org.greenrobot.eventbus.EventBus;

import app.geometry.AppUtils;
import app.login.WeChatAuthResult;

/**
 * WeChat's callback screen: WeChat opens it with the answer to the app's requests. An authorized login
 * (SendAuth.Resp with errCode OK) is handed to the login screen as a WeChatAuthResult, which
 * LogInEntranceActivity.onWeChatAuth exchanges for a token, the user info and the login.
 */
// written from callers: LogInEntranceActivity.onWeChatAuth (subscriber of WeChatAuthResult), the
// SendAuth.Req sent from the login screen, and WXPayEntryActivity, the same SDK handler for payments.
public class WXEntryActivity extends Activity implements IWXAPIEventHandler {

    private static final String TAG = "WXEntryActivity";

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        try {
            AppUtils.getWxApi(this).handleIntent(getIntent(), this);
        } catch (Exception e) {
            LogUtils.exception(TAG, e);
        }
        finish();
    }

    @Override
    protected void onNewIntent(Intent newIntent) {
        super.onNewIntent(newIntent);
        setIntent(newIntent);
        AppUtils.getWxApi(this).handleIntent(newIntent, this);
        finish();
    }

    @Override
    public void onReq(BaseReq baseReq) {
    }

    @Override
    public void onResp(BaseResp baseResp) {
        // Only an authorized login goes on; a refused or cancelled one, and other answers (shares),
        // just close this screen.
        if (baseResp instanceof SendAuth.Resp && baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
            EventBus.getDefault().post(new WeChatAuthResult((SendAuth.Resp) baseResp));
        } else {
            LogUtils.info(TAG, "wechat resp type " + baseResp.getType() + " err " + baseResp.errCode);
        }
        finish();
    }
}
