package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Restores the object to full opacity when invoked, ignoring the callback argument.
 */
internal class ObjAlphaResetAction(
    private val obj: BaseRPGIVObj<*>,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        obj.setAlpha(1f)
    }
}
