/*
 * On each update, copies the first argument into the sprite's scale. A null value leaves the scale
 * as it was.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SetObjScaleAction(private val sprite: BaseRPGIVObj<*>) : (Number?, Number) -> Unit {
    override fun invoke(startV: Number?, endV: Number) {
        val endValue = endV.toFloat()
        startV?.toFloat()?.let { sprite.mScale = it }
    }
}
