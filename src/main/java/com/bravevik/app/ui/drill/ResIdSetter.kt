/*
 * Callback that ignores its argument and sets the object's mResId to one fixed integer.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

internal class ResIdSetter(private val obj: BaseRPGIVObj<Any>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        obj.mResId = 2131689768
    }
}
