/*
 * Handles the privacy dialog for StartPageActivity. Cancelling kills the process, while confirming
 * stores consent, sets up SDKs and then checks the clipboard for a link to act on. The activity is
 * not finished here, so the intro pages stay on screen.
 */
package com.bravevik.app.ui.splash

import android.os.Process
import android.text.TextUtils
import app.settings.DispatchCallback
import com.fenratia.gkid.utils.ClipBoardUtils
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gkid.utils.AccountStore
import com.bravevik.app.App
import com.bravevik.app.utils.ShareUtils

class StartPagePrivacyListener(
    private val activity: StartPageActivity
) : PrivacyDialog.ActionListener {

    override fun onCancel() {
        try {
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
            LogUtils.exception("StartPageActivity", e)
        }
    }

    override fun onConfirm() {

        PrefsUtil.putBoolean(
            activity,
            "privacy.dialog.confirm", true
        )

        App.getInstance().initSdks()

        // Catching Throwable keeps any failure in the account store or clipboard handling from
        // escaping onConfirm, where it is only logged.
        try {
            AccountStore.getInstance()
            val clipText = ClipBoardUtils.getClipboardText(activity)
            LogUtils.debug("StartPageActivity", "onConfirm() clipText = $clipText")
            if (!TextUtils.isEmpty(clipText)) {
                if (clipText!!.length > 10) {
                    // The first two characters are dropped before the app-link test, and two more
                    // before the share-link test, so the text must be over 10 characters to be
                    // tried.
                    val url = clipText.substring(2)
                    if (ShareUtils.isAppUrl(url)) {
                        activity.procLongLink2(url)
                    } else {
                        val url2 = url.substring(2)
                        if (ShareUtils.isShareLink(url2)) {
                            val url1 = url.substring(2)
                            ShareUtils.resolveLongUrl(
                                activity,
                                url1,
                                DispatchCallback(activity, 1)
                            )
                        }
                    }
                }
            }

        } catch (e: Throwable) {
            LogUtils.exception("StartPageActivity", e)
        }
    }
}
