/*
 * Holds two state flows, one for stats and one for details, both starting in Loading until a
 * result is set.
 */
package com.bravevik.app.ui.homework

import com.fenratia.gkid.ui.base.DisposableViewModel
import kotlinx.coroutines.flow.MutableStateFlow

class HwPunchViewModel : DisposableViewModel() {
    val statsState = MutableStateFlow<ResultState<Any>>(ResultState.Loading())
    val detailState = MutableStateFlow<ResultState<Any>>(ResultState.Loading())

}
