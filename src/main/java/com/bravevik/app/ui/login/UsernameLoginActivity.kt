/*
 * The username login screen reads a prefilled username and a switch flag from its intent. It wires
 * the login button, the text watchers and the forgot-password link, and it resizes for the
 * keyboard on larger displays. login routes by response: a first login goes to a bind-phone web
 * page and retries on return, a new user goes to a profile screen, and anyone else gets a
 * password-expiry check.
 */
package com.bravevik.app.ui.login

import app.settings.AccountSwitchEvent
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.WindowManager
import app.animation.ActivityClickListener
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.user.LoginReq
import com.fenratia.gkid.network.user.LoginRsp
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.AccountStore
import com.fenratia.gkid.utils.EventTrackHelper
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.detail.ActivityConsumerA
import com.bravevik.app.ui.detail.ActivityConsumerB
import com.bravevik.app.ui.detail.RecordConsumer
import com.bravevik.app.ui.homework.LoginRouteConsumer
import com.bravevik.app.ui.user.register.ProfileActivity
import com.bravevik.app.utils.KeyboardVisibilityDetector
import app.databinding.FormTitleBinding
import app.login.LoginErrorLogger
import app.login.LoginEvent
import app.login.LoginExpireCheckHandler
import org.greenrobot.eventbus.ThreadMode
import app.ui.ViewUtils
import io.reactivex.android.schedulers.AndroidSchedulers

class UsernameLoginActivity : BindingActivity<FormTitleBinding>() {

    /**
     * These are the credentials that onRestart replays; this class only reads them, so they must
     * be set from outside before a retry can run.
     */
    var username: String? = null
    var password: String? = null
    /**
     * Chooses which event a new-user login posts: AccountSwitchEvent when true, LoginEvent(true)
     * otherwise.
     */
    var loginSwitch = false
    /**
     * Set when a first login opens the bind-phone page, so that coming back to this screen repeats
     * the login.
     */
    var pendingAutoLogin: Boolean = false

    companion object {
        const val DEFAULT_VALUE = 0
        private const val TAG = "UsernameLoginActivity"
        private const val PARAM_USERNAME = "username"
        private const val LOGIN_SWITCH = "login.switch"
    }

    override fun getLayoutId(): Int {
        return R.layout.activity_username_login
    }

    override fun initData(savedInstanceState: Bundle?) {
        super.initData(savedInstanceState)
        if (intent == null) {
            return
        }
        // A missing extra defaults to false, and a null intent skips this line, which also leaves
        // the flag false.
        loginSwitch = intent.getBooleanExtra(LOGIN_SWITCH, false)
    }

    override fun setListeners() {
        super.setListeners()
        val binding = this.binding
        val backClickListener = ActivityClickListener(this, 20)
        binding.titleBar.setLeftClickListener(backClickListener)
        val labelClickListener = LoginClickHandler(binding, this)
        val loginTvLogin = binding.labelTwo
        ViewUtils.setDebouncedClickListener(loginTvLogin, labelClickListener)
        val usernameTextWatcher = UsernameTextWatcher(binding, this)
        // Each watcher sits on one field and checks the other, so the button's enabled state
        // tracks both fields whichever one changes.
        binding.secondInput.addTextChangedListener(usernameTextWatcher)
        val passwordTextWatcher = PasswordTextWatcher(binding, this)
        binding.firstInput.addTextChangedListener(passwordTextWatcher)
        val registerOnClickListener: (View) -> Unit = {
            WebActivity.start(
                this,
                NetworkApi.getInstance().forgetPasswordUrl,
                ""
            )
        }
        val tvForgetPassword = binding.labelFive
        ViewUtils.setDebouncedClickListener(tvForgetPassword, registerOnClickListener)
    }

    override fun findViews() {
        super.findViews()
        val binding = this.binding
        binding.labelTwo.isEnabled = false
        val usernameParam = intent.getStringExtra(PARAM_USERNAME)
        if (usernameParam != null) {
            binding.secondInput.setText(usernameParam)
        }
        // only large screens resize the layout for the soft keyboard
        val observerDisplayMetrics = resources.displayMetrics
        // For example, 1080x1920 returns here, while 1080x2400 (height 2000 or more) or 1440x2560
        // (width above 1080) go on to enable resizing.
        if (observerDisplayMetrics.widthPixels <= 1080 && observerDisplayMetrics.heightPixels < 2000) {
            return
        }
        // Adjust-resize shrinks the window when the keyboard opens, and the listener then re-lays
        // out the login button.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        val contentView = window.decorView.findViewById<View>(android.R.id.content)!!
        val keyboardVisibilityListener = UsernameLoginKeyboardListener(binding)
        KeyboardVisibilityDetector(contentView)
            .addListener(keyboardVisibilityListener)
    }

    override fun busRegister(): Boolean {
        return true
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val bgDrawable = androidx.core.content.ContextCompat.getDrawable(this, R.color.white)
        window.setBackgroundDrawable(bgDrawable)
    }

    override fun onRestart() {
        super.onRestart()
        if (pendingAutoLogin) {
            // Null credentials become empty strings, and the retry runs only when both are
            // non-empty.
            val safeUsername = username ?: ""
            val safePassword = password ?: ""
            if (safeUsername.isNotEmpty() && safePassword.isNotEmpty()) {
                login(safeUsername, safePassword)
            }
        }
    }

    /**
     * Runs on the main thread, so finish is called from the UI thread; events with loggedIn false
     * are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onLogInEvent(logInEvent: LoginEvent?) {
        if (logInEvent == null) {
            return
        }
        if (logInEvent.loggedIn) {
            finish()
        }
    }

    fun login(username: String?, password: String?) {
        val req = LoginReq()
        req.setLogin_name(username)
        req.setPassword(password)
        // The response is observed on the main thread, so the toasts, screen starts and finish
        // inside it run on the UI thread.
        addDisposable(NetworkApi.getInstance().loginAccount(req).observeOn(AndroidSchedulers.mainThread())
            .subscribe(LoginRouteConsumer(8) { rsp: LoginRsp ->
                LogUtils.error(
                    TAG, "login resp msg:" + rsp.msg
                            + " isNew: " + rsp.data?.is_new
                )
                if (rsp.isSuccess) {
                    // The response is saved before branching, so all three success paths follow a
                    // saved login response.
                    NetworkApi.getInstance().saveLoginRsp(this, rsp)
                    // A null data or user_info counts as not a first login.
                    if (rsp.data?.user_info?.isFirst_login ?: false) {
                        // openWebUI
                        pendingAutoLogin = true
                        val phoneUrl = NetworkApi.getInstance().bindPhoneUrl
                        WebActivity.start(this, phoneUrl, " ", false, false)
                    } else if (rsp.data.is_new) {
                        ProfileActivity.Launcher.openNextScreen(this)
                        AccountStore.getInstance()
                        EventTrackHelper.getInstance().flushEvents()
                        EventBus.getDefault().post(if (loginSwitch) AccountSwitchEvent() else LoginEvent(true))
                        finish()
                    } else {
                        // Returning users are not finished here; the expiry result goes to
                        // LoginExpireCheckHandler and errors go to LoginErrorLogger.
                        addDisposable(NetworkApi.getInstance().checkPwdExpire()
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(ActivityConsumerB(
                                11,
                                LoginExpireCheckHandler(this)
                            ), RecordConsumer(9, LoginErrorLogger)
                            ))
                    }
                } else {
                    // A failed response only shows the server message and leaves the screen open.
                    toastShort(rsp.msg)
                }
            }, ActivityConsumerA(11) { throwable: Throwable ->
                LogUtils.errorWithThrowable(
                    TAG,
                    "Login username err ",
                    throwable
                )
                toastShort(throwable.message)
            }))
    }

    object UsernameLoginLauncher {

        @JvmStatic
        fun start(activity: BaseActivity, username: String?, loginSwitch: Boolean?) {
            val intent = Intent(
                activity,
                UsernameLoginActivity::class.java
            )
            if (username != null) {
                intent.putExtra(PARAM_USERNAME, username)
            }
            if (loginSwitch != null) {
                intent.putExtra(LOGIN_SWITCH, loginSwitch)
            }
            activity.startActivity(intent)
        }
    }
}
