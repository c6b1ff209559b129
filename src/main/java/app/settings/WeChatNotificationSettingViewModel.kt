/*
 * Holds the current user's WeChat notification setting for the screen. It stays null until
 * fetchSetting stores a result.
 */
package app.settings

import androidx.lifecycle.ViewModel
import com.fenratia.gkid.network.user.WeChatSetting
import kotlinx.coroutines.flow.MutableStateFlow

class WeChatNotificationSettingViewModel : ViewModel() {
    val userInfo = MutableStateFlow<WeChatSetting.UserInfo?>(null)
}
