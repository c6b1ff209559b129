package app.settings

import android.content.DialogInterface
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.viewModelScope
import app.databinding.SettingsBinding
import com.bravevik.app.ui.settings.WeChatNotificationSettingActivity
import kotlinx.coroutines.launch

/**
 * "确认关闭" of the turn-off confirmation: requests the inverse of the switch's current state (off,
 * as the dialog only shows while it is on) through the activity's view model, which updates the
 * local value once the server accepts.
 */
class NotificationToggleListener(
    private val binding: SettingsBinding,
    private val activity: WeChatNotificationSettingActivity,
) : DialogInterface.OnClickListener {

    override fun onClick(dialog: DialogInterface?, which: Int) {
        val viewModel = ViewModelProvider(activity)[WeChatNotificationSettingViewModel::class.java]
        val checked = !binding.toggleSwitch.isChecked
        viewModel.viewModelScope.launch {
            viewModel.setNotificationChecked(checked)
        }
    }
}
