/*
 * Handles the winter homework status response. A successful response with data has its open flag,
 * button icon and activity page URL logged; a failed or empty response does nothing. When
 * is_opened is 0, it returns right after logging.
 */
package com.bravevik.app.ui.homework

import android.text.TextUtils
import com.fenratia.gkid.network.user.WinterHomeworkStatusRsp
import com.fenratia.gkid.utils.LogUtils

object WinterStatusHandler : (WinterHomeworkStatusRsp) -> Unit {

    override fun invoke(status: WinterHomeworkStatusRsp) {
        if (status.isSuccess && status.data != null) {
            val data = status.data
            LogUtils.info(
                "HwMainFragment",
                "loadActivities isOpen: " + data.is_opened + " icn: " + data.button_icon + " page: " + data.activity_h5_url
            )
            if (data.is_opened == 0) {
                return
            }
            if (!TextUtils.isEmpty(data.activity_h5_url)) {
                if (!TextUtils.isEmpty(data.button_icon)) {
                }
            }
        }
    }
}
