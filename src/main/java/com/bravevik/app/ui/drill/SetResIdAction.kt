/*
 * Sets the object's mResId to a fixed resource id, ignoring the Int argument.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SetResIdAction(
    private val obj: BaseRPGIVObj<Any>
) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        obj.mResId = 2131689779
    }
}
