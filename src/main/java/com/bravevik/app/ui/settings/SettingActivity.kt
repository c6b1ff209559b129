/*
 * Builds a settings screen whose rows open account binding, profile editing, agreement pages, the
 * about page and logout confirmation. In debug builds it also shows and wires developer tools:
 * server URL switching, screen-capture mode, debug-mode closing, account reset and delete,
 * body-model choice and Unity resource server choice. findViews sets the initial text and
 * visibility, and setListeners attaches click streams. Most clicks go through RxJava
 * throttleFirst, and each subscription is handed to addDisposable. EventBus handlers close the
 * screen after logout, a profile change or an account switch, or open the bind or switch screen
 * after a targeted login. tapCount and lastTappedView hold the shared state for the multi-tap
 * guard on the reset and delete buttons.
 */
package com.bravevik.app.ui.settings

import android.app.AlertDialog
import android.content.Intent
import android.text.Html
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import app.animation.ActivityClickRouter
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import app.competition.ui.DeleteListener
import app.databinding.SummaryBinding
import app.detect.BodyModelConfig
import app.detect.SettingsCache
import app.drill3.DialogClickListener
import app.geometry.AppUtils
import app.geometry.clicks
import app.login.LoginEvent
import app.math.ArrayHolder
import app.platform.DebugLog
import app.predicate.AlwaysTrue
import app.run.DialogActionListener
import io.reactivex.android.schedulers.AndroidSchedulers
import app.settings.AccountSwitchEvent
import app.run.ActivityCancelListener
import app.settings.ChoiceClickListener
import app.settings.DebugModeToastHandler
import app.settings.EnvSelectListener
import app.settings.ErrorToastHandler
import app.settings.ServerUrlConfirmListener
import app.settings.WeChatSettingHandler
import app.ui.setDebouncedClickListenerWithDelay
import app.user.profile.UserInfoChangedEvent
import app.view.LongClickObservable
import com.fenratia.gkid.utils.NetworkUtils
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.utils.PrefsUtil
import com.fenratia.gsport.ui.base.ActionDispatcher
import com.fenratia.gsport.ui.base.RouteConsumer
import com.bravevik.app.R
import com.bravevik.app.ui.base.WebActivity
import com.bravevik.app.ui.debug.DebugUtilActivity
import com.bravevik.app.ui.detail.ActivityConsumerA
import com.bravevik.app.ui.detail.RecordConsumer
import com.bravevik.app.ui.homework.ActivityRouteConsumer
import com.bravevik.app.ui.homework.LoginRouteConsumer
import com.bravevik.app.ui.login.LogInActivity
import com.bravevik.app.ui.user.TeacherWebActivity
import com.bravevik.app.ui.user.UserProfileEditActivity
import com.bravevik.app.widegt.TitleBar
import debug.DebugConfig
import java.util.Locale
import java.util.concurrent.TimeUnit
import org.greenrobot.eventbus.ThreadMode

/**
 * 设置页面
 */
class SettingActivity : BindingActivity<SummaryBinding>() {
    /**
     * Counts repeated taps for checkTapCount. It is shared by the reset and delete buttons, so
     * tapping one and then the other starts the count again.
     */
    private var tapCount = ZERO
    /**
     * Compared by reference in checkTapCount to tell whether the same button was tapped again.
     */
    private var lastTappedView: View? = null

    override fun setListeners() {
        // The certification row opens the teacher web page only for a real login; otherwise it
        // goes to the login screen. Clicks are debounced by 1000 ms.
        binding.tvCertification.setDebouncedClickListenerWithDelay(1000L) {
            if (NetworkApi.getInstance().isRealLogIn) {
                TeacherWebActivity.launchWeb(this, NetworkApi.getInstance().teacherUrl,
                        getString(R.string.setting_feedback))
            } else {
                LogInActivity.launch(this)
            }
        }

        // throttleFirst lets the first click through and drops any others within one second.
        // Without a real login, the target name "AccountBindActivity" goes to login, and
        // onUserLogIn matches that label to open the bind screen afterwards.
        addDisposable(binding.llAccount.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(RouteConsumer(15) {
            if (NetworkApi.getInstance().isRealLogIn) {
                startActivity(Intent(this, AccountBindActivity::class.java))
            } else {
                LogInActivity.launchWithTarget(this, "AccountBindActivity")
            }
        }))

        addDisposable(binding.settingItemRankOp.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActivityConsumerA(15) {
            SetRankOpActivity.start(this)
        }))

        addDisposable(binding.settingItemAbout.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActivityConsumerA(16) {
            AboutActivity.Navigator.start(this)
        }))

        // The agreement, privacy and risk rows each open WebActivity with a URL read from
        // NetworkApi at click time and a fixed title.
        addDisposable(binding.settingItemProtocol.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(RecordConsumer(14) {
            WebActivity.start(this,
                    NetworkApi.getInstance().appAgreement, "用户协议")
        }))

        addDisposable(binding.settingItemPrivacy.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActionDispatcher(16) {
            WebActivity.start(this,
                    NetworkApi.getInstance().userPrivacy, "隐私协议")
        }))

        addDisposable(binding.settingItemRisk.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(RouteConsumer(17) {
            WebActivity.start(this,
                    NetworkApi.getInstance().appSafety, "运动风险须知")
        }))

        // The target "UserProfileEditActivity" has no matching branch in onUserLogIn, so a login
        // started here ends in that handler's finish() branch.
        addDisposable(binding.llUserProfile.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActivityRouteConsumer(16) {
            if (NetworkApi.getInstance().isRealLogIn) {
                UserProfileEditActivity.start2(this)
            } else {
                LogInActivity.launchWithTarget(this, "UserProfileEditActivity")
            }
        }))

        addDisposable(binding.settingItemExitLogin.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(LoginRouteConsumer(13) {
            // The positive button is handled by DialogClickListener with code 2. The negative
            // button has a null listener, so it only dismisses the dialog.
            val dlg = AlertDialog.Builder(this)
                    .setMessage("确定要退出所有已登录的账号？")
                    .setPositiveButton("确定", DialogClickListener(this, 2))
                    .setNegativeButton("取消", null)
            dlg.show()
        }))

        // These listeners exist only in debug builds. findViews makes the same views visible under
        // the same condition.
        if (DebugConfig.isDebug()) {
            addDisposable(binding.tvTest.clicks().throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(ActivityConsumerA(16) {
                startActivity(Intent(this, DebugUtilActivity::class.java))
            }))

            addDisposable(binding.tvScreencap.clicks().throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(ActivityConsumerA(17) {
                // Reads the current mode, inverts it, and writes it to both SettingsCache and the
                // "screencapWithUI" preference. The label is then refreshed by reading the mode
                // back.
                val withUi = !SettingsCache.isScreenCapWithUi(this)
                SettingsCache.screenCapWithUi = withUi
                PrefsUtil.putBoolean(this, "screencapWithUI", withUi)
                binding.tvScreencap.text = if (SettingsCache.isScreenCapWithUi(this)) { "录屏(带UI)" } else { "录屏(不带UI)" }
            }))

            addDisposable(findViewById<View>(R.id.value_ten)!!.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActivityRouteConsumer(14) {
                // The target class is looked up by name through reflection when the view is
                // clicked, so a missing class fails only at that moment.
                startActivity(Intent(this, Class.forName("com.bravevik.app.ui.apilog.ApiLogActivity")))
            }))
            
            addDisposable(binding.tvUrl.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(LoginRouteConsumer(11) {
                // The URL is switched first so that getDefaultUrl shows the new value. The session
                // is then logged out and LoginEvent(false) is posted, which onUserLogIn answers
                // with finish().
                NetworkApi.getInstance().switchUrl(applicationContext)
                binding.tvUrl.text = NetworkApi.getInstance().getDefaultUrl(applicationContext)
                NetworkApi.getInstance().logout(applicationContext)
                EventBus.getDefault().post(LoginEvent(false))
            }))

            // A long press opens an input dialog prefilled with the URL shown now.
            // ServerUrlConfirmListener receives the EditText so it can read the edited text when
            // the user confirms.
            addDisposable(LongClickObservable(binding.tvUrl, AlwaysTrue).subscribe(ActivityConsumerA(14) {
                var url = binding.tvUrl.text.toString()
                AlertDialog.Builder(this).apply {
                    setTitle("输入url")
                    setMessage("当前：$url")
                    val editText = EditText(this@SettingActivity)
                    editText.layoutParams = LinearLayout.LayoutParams(
                            LinearLayout.LayoutParams.MATCH_PARENT,
                            LinearLayout.LayoutParams.MATCH_PARENT)
                    editText.setText(url)
                    setView(editText)

                    setPositiveButton("确定",
                            ServerUrlConfirmListener(editText, this@SettingActivity))
                    setNegativeButton("取消", ActivityCancelListener(0))
                }.show()
            }))

            addDisposable(findViewById<View>(R.id.tv_debug_empty)!!.clicks().throttleFirst(1,
                    TimeUnit.SECONDS).subscribe(ActivityConsumerA(15) { }))

            addDisposable(binding.tvOpenDebug.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe())

            addDisposable(binding.tvCloseDebug.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(RecordConsumer(13) {
                // Without a login it only shows a toast. On the online server (isServerGkid) the
                // user must confirm through ChoiceClickListener code 0. On other servers debug
                // mode is closed at once.
                if (!NetworkApi.getInstance().isLogin) {
                    Toast.makeText(applicationContext, "请先登录", Toast.LENGTH_SHORT).show()
                } else if (NetworkApi.getInstance().isServerGkid) {
                    val dlg = AlertDialog.Builder(this)
                            .setTitle("警告")
                            .setMessage("当前在线上环境，是否关闭调试模式？")
                            .setPositiveButton("确定", ChoiceClickListener(this, 0))
                            .setNegativeButton("取消", null)
                    dlg.show()
                } else {
                    disableDebugMode(this)
                }
            }))

            // The shorter 200 ms throttle lets quick repeated taps reach checkTapCount. On a test
            // server the tap guard is skipped because the || short-circuits.
            addDisposable(binding.tvReset.clicks().throttleFirst(200,
                    TimeUnit.MILLISECONDS).subscribe(ActionDispatcher(15) {
                if (!NetworkApi.getInstance().isLogin) {
                    Toast.makeText(applicationContext, "请先登录", Toast.LENGTH_SHORT).show()
                } else if (!NetworkApi.getInstance().isServerGkid || checkTapCount(this, binding.tvReset, "复位账号")) {
                    val dlg = AlertDialog.Builder(this)
                            .setTitle("警告")
                            .setMessage(Html.fromHtml(String.format(Locale.CHINA,
                                    "当前在%s环境，是否复位账号？",
                                    if (NetworkApi.getInstance().isServerGkid) {
                                        "<font color='#FF0000'>线上</font>"
                                    } else {
                                        "测试"
                                    })))
                            .setPositiveButton("确定", DialogActionListener(this, 2))
                            .setNegativeButton("取消", null)
                    dlg.show()
                }
            }))

            addDisposable(binding.tvDelete.clicks().throttleFirst(200,
                    TimeUnit.MILLISECONDS).subscribe(RouteConsumer(16) {
                if (!NetworkApi.getInstance().isLogin) {
                    Toast.makeText(applicationContext, "请先登录", Toast.LENGTH_SHORT).show()
                } else if (checkTapCount(this, binding.tvDelete, "删除账号")) {
                    val dlg = AlertDialog.Builder(this)
                            .setTitle("警告")
                            .setMessage(Html.fromHtml(String.format(Locale.CHINA,
                                    "当前在%s环境，是否删除账号？",
                                    if (NetworkApi.getInstance().isServerGkid) {
                                        "<font color='#FF0000'>线上</font>"
                                    } else {
                                        "测试"
                                    })))
                            .setPositiveButton("确定", DeleteListener(this, 5))
                            .setNegativeButton("取消", null)
                    dlg.show()
                }
            }))

            addDisposable(binding.tvSelectBodyModel.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(ActivityRouteConsumer(15) {
                val dlg = AlertDialog.Builder(this).apply {
                    setTitle("选择一个模型")
                    // The list comes from BodyModelConfig.modelLabels, and the chosen index goes
                    // to ChoiceClickListener with code 1.
                    setItems(BodyModelConfig.modelLabels, ChoiceClickListener(this@SettingActivity, 1))
                }
                dlg.show()
            }))

            addDisposable(binding.tvSelectUnityAbEnv.clicks().throttleFirst(1, TimeUnit.SECONDS).subscribe(LoginRouteConsumer(12) {
                val dlg = AlertDialog.Builder(this).apply {
                    val choices = ArrayHolder<Array<String>>()
                    this.setTitle("选择Unity资源服务器")
                    choices.value = arrayOf("", "Debug", "Beta", "Aster", "Auk", "Dylan",
                            "Dongri", "Kane", "Shengtian", "Wave", "Zhihua")
                    // The same ArrayHolder instance is passed to EnvSelectListener, so the
                    // listener sees the array assigned just above.
                    setItems(choices.value, EnvSelectListener(this@SettingActivity, choices))
                }
                dlg.show()
            }))
        }
    }

    override fun getLayoutId() = R.layout.activity_setting

    override fun findViews() {
        // The title bar's left button is routed through ActivityClickRouter with code 24.
        findViewById<TitleBar>(R.id.title_bar)!!.setLeftClickListener(ActivityClickRouter(this, 24))

        // For example, a tagName of "2.3.1" shows as "V2.3.1".
        binding.tvVersion.text = "V%s".format(AppUtils.tagName)

        binding.tvStorage.setDebouncedClickListenerWithDelay(1000L) {
            startActivity(Intent(this, StorageActivity::class.java))
        }

        // Reveals the debug rows that setListeners wires, and fills in their current text from
        // cached or stored values.
        if (DebugConfig.isDebug()) {
            binding.tvUrl.visibility = View.VISIBLE
            binding.tvUrl.text = NetworkApi.getInstance().getDefaultUrl(applicationContext)
            binding.tvTest.visibility = View.VISIBLE

            binding.tvScreencap.visibility = View.VISIBLE
            binding.tvScreencap.text = if (SettingsCache.isScreenCapWithUi(this)) {
                "录屏(带UI)"
            } else {
                "录屏(不带UI)"
            }

            binding.tvDebugTitle.visibility = View.VISIBLE
            binding.tvOpenDebug.visibility = View.VISIBLE
            binding.tvCloseDebug.visibility = View.VISIBLE
            binding.tvReset.visibility = View.VISIBLE
            binding.tvDelete.visibility = View.VISIBLE
            binding.tvSelectBodyModel.visibility = View.VISIBLE
            updateModelText()
            binding.debugDivider.visibility = View.VISIBLE
            binding.tvSelectUnityAbEnv.visibility = View.VISIBLE
            updateUnityEnvText()
        }
    }

    /**
     * With a custom model the row shows the label plus the cached name. For example, label "Body"
     * with no cached name and no stored preference gives "Body(online)". Otherwise it shows only
     * the label. The name is cached on BodyModelConfig, so the preference is read only while that
     * cache is null.
     */
    fun updateModelText() {
        binding.tvSelectBodyModel.text = if (BodyModelConfig.useCustomModel(this)) {
            val modelLabel = BodyModelConfig.getModelLabel(this)
            // Cached model name falls back to the stored preference, then to "online"
            if (BodyModelConfig.modelName == null) {
                BodyModelConfig.modelName = PrefsUtil.getString(this, "modelName", null) ?: "online"
            }
            "%s(%s)".format(modelLabel, BodyModelConfig.modelName)
        } else {
            BodyModelConfig.getModelLabel(this)
        }
    }

    fun updateUnityEnvText() {
        // The preference is read on every call, so calling this again shows the value stored most
        // recently.
        binding.tvSelectUnityAbEnv.text = "Unity资源服务器(${PrefsUtil.getString(this, "unity_ab_env", "")})"
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserInfoChanged(event: UserInfoChangedEvent?) {
        if (event == null) {
            return
        }

        finish()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserLogIn(event: LoginEvent?) {
        if (event == null) {
            return
        }

        // Logs the login state, source label and detail under the "SettingActivity" tag before
        // acting on the event.
        DebugLog.appendAndLog(StringBuilder("user login: ").append(event.loggedIn).append(" from: ")
                .append(event.label).append(" payload: "), event.detail, "SettingActivity")

        // A logout closes the screen. A login whose label names the bind or switch screen opens
        // that screen. Any other login also closes the screen.
        if (!event.loggedIn) {
            finish()
        } else if ("AccountBindActivity" == event.label) {
            startActivity(Intent(this, AccountBindActivity::class.java))
        } else if ("AccountSwitchActivity" == event.label) {
            startActivity(Intent(this, AccountSwitchActivity::class.java))
        } else {
            finish()
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onAccountSwitch(event: AccountSwitchEvent?) {
        if (event == null) {
            return
        }

        finish()
    }

    override fun onResume() {
        super.onResume()

        // Fetches the WeChat setting on every resume, but only with a real login and an active
        // network. The result and errors are delivered on the main thread to WeChatSettingHandler
        // and ErrorToastHandler.
        if (NetworkApi.getInstance().isRealLogIn && NetworkUtils.isNetworkConnected(this)) {
            addDisposable(NetworkApi.getInstance().getWeChatSetting(NetworkApi.getInstance().userID)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(ActionDispatcher(14, WeChatSettingHandler(this)),
                            ActivityRouteConsumer(17, ErrorToastHandler(this))))
        }
    }

    /**
     * Returning true opts this activity into the EventBus handlers above.
     */
    override fun busRegister() = true

    companion object {
        /**
         * The starting value of tapCount.
         */
        const val ZERO = 0

        // Requires five consecutive taps on the same view before the action is confirmed
        private fun checkTapCount(activity: SettingActivity, view: TextView, hint: String): Boolean {
            // A tap on a new button sets the count to 0 and prompts "5 more". Each further tap on
            // the same button adds 1, so the sixth consecutive tap reaches 5 and returns true.
            // Later taps keep returning true, because the count is not reset after success.
            if (view !== activity.lastTappedView) {
                activity.tapCount = 0
                activity.lastTappedView = view
            } else {
                activity.tapCount += 1
            }

            return if (activity.tapCount >= 5) {
                true
            } else {
                Toast.makeText(activity.applicationContext,
                        String.format(Locale.CHINA, "再点%d下%s", 5 - activity.tapCount, hint),
                            Toast.LENGTH_SHORT).show()

                false
            }
        }

        fun disableDebugMode(activity: SettingActivity) {
            // Sends debug mode 0 for the current user. The success toast comes from
            // DebugModeToastHandler and errors from ErrorToastHandler. The subscription is tied to
            // the activity through addDisposable.
            activity.addDisposable(NetworkApi.getInstance().setDebugMode(NetworkApi.getInstance().userID, 0)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(RouteConsumer(18, DebugModeToastHandler(activity)),
                            ActivityRouteConsumer(17, ErrorToastHandler(activity))))
        }
    }
}
