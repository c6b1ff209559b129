package com.bravevik.app.douyinapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.bytedance.sdk.open.douyin.DouYinOpenApiFactory
import com.bravevik.app.utils.AppCommonUtils

class DouYinEntryActivity : Activity(), com.bytedance.sdk.open.aweme.common.handler.IApiEventHandler {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // With the safe call, nothing is handled and the activity stays open when z returns null.
        DouYinOpenApiFactory.create(this)?.handleIntent(intent, this)
    }

    override fun onResp(result: com.bytedance.sdk.open.aweme.common.model.BaseResp) {
        // Type 4 is the response to a share request
        if (result.type == 4) {
            // The cast relies on type 4 always carrying a Share.Response; any other class would throw
            // ClassCastException.
            result as com.bytedance.sdk.open.aweme.share.Share.Response
            // A zero errorCode is treated as success, so the toast appears only on failure.
            if (result.errorCode != 0) {
                AppCommonUtils.showToast("分享失败: " + result.errorMsg)
            }
            // Only type-4 results close this activity, whether the share succeeded or not.
            finish()
        }
    }

    override fun onReq(result: com.bytedance.sdk.open.aweme.common.model.BaseReq) {
    }

    override fun onErrorIntent(intent: Intent) {
        AppCommonUtils.showToast("抖音intent出错")
    }
}
