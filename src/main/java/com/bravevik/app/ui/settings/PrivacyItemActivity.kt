/*
 * Privacy screen with two text links. Each link opens WebActivity with a privacy URL from
 * NetworkApi, and the title-bar back action goes through ClickListener with 23.
 */
package com.bravevik.app.ui.settings

import app.databinding.ActivityPrivacyItemBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingActivity
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import app.animation.ClickListener

class PrivacyItemActivity : BindingActivity<ActivityPrivacyItemBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_privacy_item

    override fun setListeners() {
        super.setListeners()

        binding.titleBar.setLeftClickListener(ClickListener(this, 23))

        binding.leftText.setDebouncedClickListener {
            // The URL is read when the link is tapped, so it reflects NetworkApi's value at that
            // moment.
            val appPrivacy = NetworkApi.getInstance().appPrivacy
            WebActivity.start(this@PrivacyItemActivity, appPrivacy, "")
        }
        binding.rightText.setDebouncedClickListener {
            // The same as the left link, but with the children's privacy URL.
            val appPrivacyChildren = NetworkApi.getInstance().appPrivacyChildren
            WebActivity.start(this@PrivacyItemActivity, appPrivacyChildren, "")
        }
    }
}
