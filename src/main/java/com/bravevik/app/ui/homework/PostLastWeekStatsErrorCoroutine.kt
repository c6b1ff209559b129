/*
 * Sets HwPunchViewModel's detail state to an Error that carries the exception message, or a fixed
 * prompt to check the network when the message is null.
 */
package com.bravevik.app.ui.homework

class PostLastWeekStatsErrorCoroutine(
    private val hwPunchViewModel: HwPunchViewModel,
    private val e: Throwable
) {
    suspend fun run() {
        hwPunchViewModel.detailState.value= ResultState.Error( e.message ?: "请检查网络")
    }
}
