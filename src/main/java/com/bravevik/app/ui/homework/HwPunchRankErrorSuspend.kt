/*
 * Sets rankState to Error with the throwable's message, or fallback text.
 */
package com.bravevik.app.ui.homework

fun HwPunchRankViewModel.hwPunchRankErrorSuspend(it: Throwable) {
    rankState.value = ResultState.Error(it.message ?: "请检查网络")
}
