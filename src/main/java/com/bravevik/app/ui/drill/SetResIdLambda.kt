/*
 * Animation callback that ignores its value and sets the target's mResId to a fixed resource id.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SetResIdLambda(private val target: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(it: Number) {
        target.mResId = 2131689477
    }
}
