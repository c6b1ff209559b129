/*
 * Wraps the week detail bean in Success and sets it on detailState.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.network.home.HwWeekDetailRsp

fun HwPunchViewModel.hwPunchLastWeekSuspend(bean: HwWeekDetailRsp.DataBean) {
    detailState.value = ResultState.Success(bean)
}
