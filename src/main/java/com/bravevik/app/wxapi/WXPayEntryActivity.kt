/*
 * Receives the result intents that the WeChat SDK delivers to this activity. It hands each one to
 * the API object from AppUtils.getWxApi, with this activity registered as the handler for onReq
 * and onResp.
 */
package com.bravevik.app.wxapi

import app.geometry.AppUtils
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.fenratia.gkid.utils.LogUtils
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    val TAG = WXPayEntryActivity::class.java.simpleName

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)

        try {
            val iwxapi = AppUtils.getWxApi(this)
            // Passing this activity as the handler makes the SDK report the request or response
            // parsed from the intent back to onReq or onResp.
            iwxapi.handleIntent(intent, this)
        } catch (e: Exception) {
            LogUtils.exception(TAG, e)
        }
    }

    override fun onNewIntent(newIntent: Intent) {
        super.onNewIntent(newIntent)
        // Replacing the activity's intent keeps later getIntent calls in step with the intent just
        // handled.
        intent = newIntent
        val iwxapi = AppUtils.getWxApi(this)
        iwxapi.handleIntent(newIntent, this)
    }

    override fun onReq(baseReq: BaseReq) {

    }

    override fun onResp(baseResp: BaseResp) {
    }
}
