/*
 * Sends returning users straight to one-key login and otherwise shows the privacy dialog, whose
 * NewSplashPrivacyListener handles the user's choice. Two preference flags drive the choice, and
 * the closing transition fades.
 */
package com.bravevik.app.ui.splash

import android.os.Bundle
import com.fenratia.gkid.ui.base.ViewBindingActivity
import com.fenratia.gkid.utils.PrefsUtil
import com.bravevik.app.R
import app.databinding.FooterBinding
import com.bravevik.app.ui.login.OneKeyLoginActivity

class NewSplashActivity :
    ViewBindingActivity<FooterBinding>(FooterBinding::inflate) {

    override fun initData(savedInstanceState: Bundle?) {


        val isNewSplashShown = PrefsUtil.getBoolean(this,
            "new.splash.page.shown", false)

        val privacyConfirm = PrefsUtil.getBoolean(this,
            "privacy.dialog.confirm", false)
        // The dialog is skipped only when both flags are true. A user who cancelled before still
        // sees it, since the confirm flag stays false.
        val showStartPage = !(isNewSplashShown && privacyConfirm)
        if (!showStartPage) {
            OneKeyLoginActivity.start(this)
            finish()
        } else {
            PrivacyDialog(this, NewSplashPrivacyListener(this)).show()

            PrefsUtil.putBoolean(
                this,
                "new.splash.page.shown", true
            )
        }
    }

    companion object {
        const val INITIAL_PAGE: Int = 0
    }

    override fun finish() {
        super.finish()
        overridePendingTransition(R.anim.fade_in, R.anim.fade_out)
    }
}
