/*
 * Loads the WeChat setting for the current user ID and stores it in userInfo.
 */
package app.settings

import com.fenratia.gkid.network.NetworkApi

internal suspend fun WeChatNotificationSettingViewModel.fetchSetting() {

    val userID = NetworkApi.getInstance().userID
    val info = SettingRepo.getWechatSetting(userID)
    userInfo.value = info
}
