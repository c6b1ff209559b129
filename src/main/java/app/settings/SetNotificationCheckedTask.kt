package app.settings

import com.fenratia.gkid.network.user.WeChatSettingChange

internal suspend fun WeChatNotificationSettingViewModel.setNotificationChecked(checked: Boolean) {
    val setting = WeChatSettingChange(checked)
    val resp = SettingRepo.setWechatNotification(setting)
    // A null response leaves the local value untouched. A null userInfo stays null.
    if (resp != null) {
        // update the local value after the server accepted the change
        userInfo.value = userInfo.value?.copy(message_flag = checked)
    }
}
