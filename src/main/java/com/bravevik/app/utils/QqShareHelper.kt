/*
 * Shares a link to QQ through the Tencent SDK, creating the SDK client lazily and showing errors
 * and one warning code as toasts. instanceLazy holds one shared helper. shareToQq gets the client,
 * builds the share bundle and passes qqListener to receive results.
 */
package com.bravevik.app.utils

import com.bravevik.app.utils.AppCommonUtils.showToast
import android.app.Activity
import androidx.core.os.bundleOf
import com.tencent.tauth.DefaultUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import com.bravevik.app.App

class QqShareHelper {
    var tencent: Tencent? = null
    val qqListener= QqShareListener()
    companion object {
        val instanceLazy = lazy { QqShareHelper() }
    }
    // JVM name differs from the tencent property getter, which Java callers use.
    @JvmName("obtainTencent")
    private fun getTencent():Tencent? {
        // The client is created on first use and then reused; if creation gives null, the next
        // call tries again.
        if (tencent==null)
            tencent = Tencent.createInstance("YOUR_QQ_APP_ID", App.instance, "com.bravevik.app.provider")
        // Sets the SDK's permission-granted flag whenever the SDK reports it as not granted,
        // before the client is returned.
        if (Tencent.isPermissionNotGranted()){
            Tencent.setIsPermissionGranted(true)
        }
            return tencent
    }

    fun shareToQq(activity: Activity, url:String,title:String,content:String,imageUrl:String){
        val tencent = getTencent()
        // With no client, the share is skipped and no listener callback fires.
        if (tencent!=null){
            val params = bundleOf("req_type" to 1,
                "targetUrl" to url,
                "title" to title,
                "summary" to content,
                "imageUrl" to imageUrl,
                "cflag" to 0)
            tencent.shareToQQ(activity,params, qqListener)
        }
    }

    class QqShareListener: DefaultUiListener() {
        override fun onError(p0: UiError?) {
            // The message may be null when the SDK passes no UiError.
            showToast(p0?.errorMessage)
        }

        override fun onCancel() {
        }

        override fun onWarning(p0: Int) {
            if (p0 == -19) {
                showToast("请授权手Q访问分享的文件的读取权限!")
            }
        }

        override fun onComplete(p0: Any?) {
        }

    }

}
