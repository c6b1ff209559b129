/*
 * An RxJava Consumer triggered by a Unit event from the share dialog. It logs the WeChat share
 * step and asks the WeChat API from AppUtils whether the WeChat app is installed. When it is not
 * installed, a short toast tells the user that the phone does not support WeChat sharing.
 */
package com.fenratia.gsport.ui.base;

import android.widget.Toast;

import com.fenratia.gkid.utils.LogUtils;

import app.geometry.AppUtils;
import debug.DebugConfig;

public final class WechatShareConsumer implements io.reactivex.functions.Consumer {

    public final ShareDialogFragment owner;

    public WechatShareConsumer(ShareDialogFragment shareDialogFragment) {
        this.owner = shareDialogFragment;
    }

    @Override
    public final void accept(Object obj) {
        kotlin.Unit unit = (kotlin.Unit) obj;
        int initialValue = ShareDialogFragment.INITIAL_VALUE;
        ShareDialogFragment shareDialogFragment = this.owner;
        shareDialogFragment.getClass();
        LogUtils.info("ShareFragment", "shareWechat()");
        // The install check uses DebugConfig.context, while the toast below uses the fragment's
        // own context.
        if (AppUtils.getWxApi(DebugConfig.context).isWXAppInstalled()) {
            throw null;
        } else {
            Toast.makeText(shareDialogFragment.getContext(), "手机不支持微信分享", Toast.LENGTH_SHORT).show();
        }
    }
}
