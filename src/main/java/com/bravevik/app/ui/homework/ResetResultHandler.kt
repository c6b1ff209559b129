/*
 * Handles a homework reset response. On success it notifies the fragment, clears the cached
 * releases by date and reloads the detail. Otherwise it shows the code and message in a toast and
 * logs them.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.home.HomeworkResetRsp
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.utils.AppCommonUtils

internal class ResetResultHandler(
    private val owner: HomeworkPresenter,
    private val item: HwListItem
) : (HomeworkResetRsp) -> Unit {
    override fun invoke(rsp: HomeworkResetRsp) {
        // A response marked successful but carrying null data is treated as a failure.
        if (rsp.isSuccess && rsp.data != null) {
            owner.fragment.onItemReset(item)
            // 清空已加载的数据后重新加载
            owner.releasesByDate.clear()
            owner.loadHomeworkDetail()
        } else {
            val msg = "code:${rsp.code}, msg:${rsp.msg}"
            AppCommonUtils.showToast(msg)
            LogUtils.error("HwListFragment", msg)
        }
    }
}
