package app.settings

import com.fenratia.gkid.network.user.WeChatSetting
import com.bravevik.app.ui.settings.SettingActivity

class WeChatSettingHandler(private val activity: SettingActivity) : (WeChatSetting?) -> Unit {
  /**
   * A null setting, a failed response or null data skips the read entirely.
   */
  override fun invoke(setting: WeChatSetting?) {
    if (setting != null && setting.isSuccess && setting.data != null) {
      // the subscription state is read, but nothing is done with it
      setting.data?.wx_mp_user_info?.current_subscribe
    }
  }
}
