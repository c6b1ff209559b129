/*
 * Forwards a caught Throwable to the view model's loadMonthError inside a viewModelScope
 * coroutine.
 */
package com.bravevik.app.ui.homework

import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

class ErrorReporter(private val vm: HwPunchViewModel) : (Throwable) -> Unit {
    override fun invoke(caught: Throwable) {
        vm.viewModelScope.launch { vm.loadMonthError(caught) }
    }
}
