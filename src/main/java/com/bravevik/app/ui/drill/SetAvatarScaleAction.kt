/*
 * On each update, sets the sprite's scale to the first argument when it is non-null. A null value
 * leaves the scale unchanged, and the second argument is only converted.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class SetAvatarScaleAction(private val sprite: BaseRPGIVObj<*>) : (Number?, Number) -> Unit {
    override fun invoke(endV: Number?, mScale: Number) {
        val endValue = mScale.toFloat()
        endV?.toFloat()?.let {
            sprite.mScale = it
        }
    }
}
