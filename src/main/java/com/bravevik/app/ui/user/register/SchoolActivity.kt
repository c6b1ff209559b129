/*
 * Shows the new user's avatar and nickname after registration and checks the clipboard for a class
 * invitation, opening a ClsJoinDialog with the token it finds. checkClipboard knows three forms:
 * an app URL, a share link and a prefixed token. The first and third lead to showJoinDialog, which
 * reuses one dialog instance. The right title button, labelFour, back and a ClsEnterEvent with
 * resultType 2 all start HomeActivity and finish, while labelOne opens SchoolEditActivity and
 * keeps this screen.
 */
package com.bravevik.app.ui.user.register

import android.net.Uri
import android.os.Build
import android.text.TextUtils
import android.view.View
import org.greenrobot.eventbus.Subscribe
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.ClipBoardUtils
import com.fenratia.gkid.utils.DebouncedClickListener
import com.fenratia.gkid.utils.EventTrackHelper
import com.fenratia.gkid.utils.GlideImageUtil
import com.bravevik.app.R
import com.bravevik.app.ui.drill.DeferredActionRunner
import com.bravevik.app.ui.home.HomeActivity
import com.bravevik.app.ui.user.SchoolEditActivity
import com.bravevik.app.utils.ShareUtils
import com.bravevik.app.widegt.ClsJoinDialog
import app.databinding.ActivityProfileSchoolBinding
import app.dispatch.CallbackDispatcher

class SchoolActivity : BindingActivity<ActivityProfileSchoolBinding>() {
    override fun getLayoutId() = R.layout.activity_profile_school

    override fun busRegister(): Boolean {
        return true
    }

    companion object {
        const val DEFAULT_FLAG = 0 // Default flag constant
    }

    override fun initDataLater() {
        val userInfo = NetworkApi.getInstance().loginRsp.data.user_info

        userInfo?.let {
            val headImgUrl = userInfo.head_img_url
            GlideImageUtil.loadRoundedUrl(binding.icon, headImgUrl)
            binding.labelTwo.text = userInfo.nick_name
        }

        // On Android Q and later the follow-up work is posted to the root view with a 500 ms delay
        // through DeferredActionRunner; older versions read the clipboard at once.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            binding.root.postDelayed(DeferredActionRunner(this, 0xb), 500)
        } else {
            checkClipboard()
        }
    }

    fun checkClipboard() {
        // Any exception below is swallowed, so a failed read or parse shows nothing.
        try {
            val clipboardText = ClipBoardUtils.getClipboardText(this)
            // Text must be non-blank and at least 6 characters; the first two characters are
            // dropped before the app-URL and share-link tests, and the clipboard is cleared before
            // each recognised form is handled.
            if (clipboardText != null && !clipboardText.isBlank() && clipboardText.length >= 6) {
                val url = clipboardText.substring(2)

                if (ShareUtils.isAppUrl(url)) {
                    ClipBoardUtils.clearClipboard(this)
                    // handleDeepLink drops two more characters, so four are cut from the clipboard
                    // text before it is parsed as a URI.
                    handleDeepLink(clipboardText.substring(2))
                } else if (ShareUtils.isShareLink(clipboardText.substring(2))) {
                    ClipBoardUtils.clearClipboard(this)
                    ShareUtils.resolveLongUrl(
                        this,
                        clipboardText.substring(2),
                        CallbackDispatcher(this, 0xd),
                    )
                } else if (!TextUtils.isEmpty(clipboardText) && clipboardText.startsWith(
                        "G-J##",
                        false,
                    ) && clipboardText.length > "G-J##".length
                ) {
                    // Reached only when the text starts with G-J## (case-sensitive) and has more
                    // after it; for example G-J##abc123 passes the token abc123.
                    ClipBoardUtils.clearClipboard(this)
                    showJoinDialog(clipboardText.substring("G-J##".length))
                }
            }
        } catch (e: Exception) {
        }
    }

    fun handleDeepLink(targetPath: String?) {
        if (targetPath == null || targetPath.isBlank()) {
            return
        }
        // Text shorter than 6 characters is ignored before two leading characters are cut off.
        if (targetPath.length < 6) {
            return
        }

        try {
            val parsedUri = Uri.parse(targetPath.substring(2))

            val mode = parsedUri.getQueryParameter("mode")
            val token = parsedUri.getQueryParameter("token")

            // The dialog opens only when the mode query parameter is exactly G-J and the token is
            // non-blank.
            if (mode == "G-J" && token != null && !token.isBlank()) {
                // 传入的是token参数的值
                showJoinDialog(token)
            }
        } catch (e: Exception) {
        }
    }

    fun showJoinDialog(token: String?) {
        if (TextUtils.isEmpty(token)) {
            return
        }

        // Nothing is shown unless isRealLogIn reports the user as logged in.
        if (!NetworkApi.getInstance().isRealLogIn()) {
            return
        }

        // The dialog is created once and reused; each call re-queries it with the new token and
        // shows it only if it is not already visible.
        if (joinDialog == null) {
            joinDialog = ClsJoinDialog(this, false)
        }

        joinDialog?.resetQueryByToken(token)
        if (joinDialog?.isShowing == false) {
            joinDialog?.show()
        }
    }

    var joinDialog: ClsJoinDialog? = null

    override fun setListeners() {
        binding.titleBar.setRightClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                HomeActivity.start(this@SchoolActivity)
                finish()
            }
        })

        binding.labelOne.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                SchoolEditActivity.launch(this@SchoolActivity)
                EventTrackHelper.instance.trackEvent(
                    "Click",
                    "ClassSettingClick",
                    null,
                )
            }
        })

        binding.labelFour.setOnClickListener(object : DebouncedClickListener() {
            override fun onNoDoubleClick(v: View) {
                HomeActivity.start(this@SchoolActivity)
                finish()
            }
        })
    }

    override fun onBackPressed() {
        HomeActivity.start(this)
        finish()
    }

    @Subscribe
    fun onClsEnterEvent(event: ClsJoinDialog.ClsEnterEvent) {
        // Only resultType 2 leaves for home; any other result keeps this screen open.
        if (event.resultType == 2) {
            HomeActivity.start(this)
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (joinDialog != null && joinDialog?.isShowing == true) {
            joinDialog?.dismiss()
        }
    }
}
