/*
 * Settings network calls that catch every failure, pass it to ErrorHandler.handleError and return
 * null instead of throwing.
 */
package app.settings

import app.ui.ErrorHandler
import com.fenratia.gkid.network.base.settingService
import com.fenratia.gkid.network.base.unwrap
import com.fenratia.gkid.network.user.WeChatSetting
import com.fenratia.gkid.network.user.WeChatSettingChange

object SettingRepo {
  suspend fun getWechatSetting(accountID: String): WeChatSetting.UserInfo? {
    return kotlin.runCatching {
      settingService.getWechatSetting(accountID).unwrap()?.wx_mp_user_info
    }.onFailure(ErrorHandler::handleError).getOrNull()
  }

  /**
   * Returns the raw service result, or null on failure; its type follows
   * settingService.setWechatNotification.
   */
  suspend fun setWechatNotification(setting: WeChatSettingChange) = kotlin.runCatching {
    settingService.setWechatNotification(setting)
  }.onFailure(ErrorHandler::handleError).getOrNull()
}
