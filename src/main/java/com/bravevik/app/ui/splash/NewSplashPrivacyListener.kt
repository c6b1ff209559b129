/*
 * Handles the privacy dialog for NewSplashActivity. Cancelling kills the app's own process, while
 * confirming records consent, sets up SDKs and the account store, then opens login.
 */
package com.bravevik.app.ui.splash

import android.os.Process
import com.fenratia.gkid.utils.AccountStore
import com.fenratia.gkid.utils.LogUtils
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.App
import com.bravevik.app.ui.login.OneKeyLoginActivity

class NewSplashPrivacyListener(
    private val activity: NewSplashActivity
) : PrivacyDialog.ActionListener {

    override fun onCancel() {
        try {
            Process.killProcess(Process.myPid())
        } catch (e: Exception) {
            LogUtils.exception("NewSplashActivity", e)
        }
    }

    override fun onConfirm() {
        // The flag is saved first so the next launch skips the dialog even if a later step fails.
        PrefsUtil.putBoolean(
            activity,
            "privacy.dialog.confirm", true
        )

        App.getInstance().initSdks()

        try {
            AccountStore.getInstance()
        } catch (e: Throwable) {
            LogUtils.exception("NewSplashActivity", e)
        }

        OneKeyLoginActivity.start(activity)
        activity.finish()
    }
}
