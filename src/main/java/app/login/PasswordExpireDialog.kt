/*
 * Shows a dialog saying how many days the password has gone without an update. The two arguments
 * are read lazily on first use. Tapping the third text opens the forgot-password web page when a
 * phone is bound and the host is UsernameLoginActivity; otherwise it shows a toast or does
 * nothing. The dialog is dismissed after every tap.
 */
package app.login

import android.annotation.SuppressLint
import android.view.View
import app.databinding.AbstractThreeTextBinding
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingDialogFragment
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.login.UsernameLoginActivity

class PasswordExpireDialog : BindingDialogFragment<AbstractThreeTextBinding>() {

    private val expireDate by lazy {
        // Bundle.getInt returns 0 when the key is missing, so the fallback of 90 applies only when
        // the dialog has no arguments bundle at all.
        arguments?.getInt("expire_date") ?: 90
    }

    private val bindPhone by lazy {
        // A missing key and missing arguments both give false, so the web page is opened only when
        // the flag was explicitly set to true.
        arguments?.getBoolean("bind_phone") ?: false
    }

    override fun getLayoutId() = R.layout.password_expire_layout

    @SuppressLint("")
    override fun findViews(rootView: View) {

        binding.firstText.run {
            text = "${expireDate}天未更新密码，为了您的账户安全请及时更新"
        }

    }

    override fun setListeners() {
        binding.thirdText.setDebouncedClickListener {
            if (bindPhone) {
                // If the dialog is hosted by any other activity, the tap opens nothing and only
                // dismisses the dialog.
                if (requireActivity() is UsernameLoginActivity) {
                    WebActivity.start(
                        requireActivity() as UsernameLoginActivity,
                        NetworkApi.getInstance().forgetPasswordUrl,
                        "")
                }
            } else {
                toastShort("")
            }
            // This runs after either branch, so every tap closes the dialog, and allowing state
            // loss avoids an exception if the state was already saved.
            dismissAllowingStateLoss()
        }
    }
}
