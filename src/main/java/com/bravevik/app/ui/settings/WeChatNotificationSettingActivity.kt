/*
 * Lets the user switch WeChat notifications on or off. When the switch is on, tapping divider asks
 * for confirmation, and the dialog's positive button hands off to NotificationToggleListener. When
 * it is off, the view model is asked directly for the opposite state. initDataLater starts a fetch
 * of the stored setting, then mirrors each user info's message_flag into the switch while the
 * activity is started.
 */
package com.bravevik.app.ui.settings

import android.annotation.SuppressLint
import androidx.activity.viewModels
import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.databinding.SettingsBinding
import app.settings.NotificationToggleListener
import app.settings.WeChatNotificationSettingViewModel
import app.settings.fetchSetting
import app.settings.setNotificationChecked
import app.ui.setDebouncedClickListenerWithDelay
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

class WeChatNotificationSettingActivity : BindingActivity<SettingsBinding>() {
    private val viewModel: WeChatNotificationSettingViewModel by viewModels()

    @SuppressLint("ClickableViewAccessibility")
    override fun findViews() {
        super.findViews()
        binding.divider.setDebouncedClickListenerWithDelay(1000L) {
            // Only turning notifications off needs confirmation. Turning them on skips the dialog.
            if (binding.toggleSwitch.isChecked) {
                AlertDialog.Builder(this)
                    .setTitle("确认关闭微信通知？")
                    .setMessage("关闭后，您将不能继续在公众号中接收消息提醒。")
                    .setNegativeButton("取消", null)
                    .setPositiveButton(
                        "确认关闭",
                        NotificationToggleListener(binding, this)
                    )
                    .show()
            } else {
                // 其他设置状态下，直接切换开关状态
                viewModel.viewModelScope.launch {
                    // The switch is read when the coroutine runs. In this branch it is off, so
                    // this normally requests true.
                    viewModel.setNotificationChecked(!binding.toggleSwitch.isChecked)
                }

            }
        }
        binding.titleBar.setLeftClickListener { finish() }

    }

    override fun getLayoutId(): Int = R.layout.activity_wechat_setting
    override fun initDataLater() {
        super.initDataLater()
        viewModel.viewModelScope.launch {
            viewModel.fetchSetting()
        }
        // 监听用户信息变化
        lifecycleScope.launchWhenStarted {
            viewModel.userInfo.collectLatest { userInfo ->
                userInfo?.let {
                    binding.toggleSwitch.isChecked = it.message_flag
                }
            }
        }
    }
}
