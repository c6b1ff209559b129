/*
 * Shows the confirmation after a phone-number change with the current user's number. Tapping
 * either the icon or the description closes the screen.
 */
package com.bravevik.app.ui.settings

import app.databinding.ActivityChangePhoneCompleteBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.ui.base.BindingActivity
import com.bravevik.app.R
import com.bravevik.app.utils.UserInfoHelper

class ChangePhoneCompleteActivity : BindingActivity<ActivityChangePhoneCompleteBinding>() {

    override fun getLayoutId(): Int = R.layout.activity_change_phone_complete

    override fun findViews() {
        super.findViews()

        val userInfo = UserInfoHelper.getCurrentUserInfo()
        // The brief form comes first, then the full number, then an empty string when there is no
        // user or number.
        val phoneNo = userInfo?.phone_brief ?: userInfo?.phone ?: ""
        val desText = "" + phoneNo + "\n下次登录可使用新手机号登录"
        binding.subtitle.text = desText
    }

    override fun setListeners() {
        super.setListeners()

        binding.icon.setDebouncedClickListener {
            finish()
        }
        binding.description.setDebouncedClickListener {
            finish()
        }
    }
}
