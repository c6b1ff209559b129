/*
 * Body carrying a single message_flag boolean, the field WeChatSetting also reports.
 */
package com.fenratia.gkid.network.user

data class WeChatSettingChange(val message_flag: Boolean)
