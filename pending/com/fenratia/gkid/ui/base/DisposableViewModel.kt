package com.fenratia.gkid.ui.base

import androidx.lifecycle.x0_2

open class DisposableViewModel : x0_2() {
    val disposables = og.a_2()
    /**
     * Final so subclasses cannot skip the call on disposables.
     */
    final override fun b() {
        disposables.d()
    }
}
