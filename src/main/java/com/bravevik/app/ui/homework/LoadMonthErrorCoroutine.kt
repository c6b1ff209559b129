/*
 * Publishes a month load failure to statsState as Error, using a fallback message.
 */
package com.bravevik.app.ui.homework

fun HwPunchViewModel.loadMonthError(it: Throwable) {
    statsState.value = ResultState.Error(it.message ?: "请检查网络")
}
