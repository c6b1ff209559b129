/*
 * Applies each non-null tween value as the target's alpha and ties its scale to that alpha; a null
 * value changes nothing.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class AlphaScaleSetter(private val target: BaseRPGIVObj<Any>) : Lambda<Unit>(2), Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        val alpha = p1?.toFloat()
        if (alpha != null) {
            target.setAlpha(alpha)
            // Alpha 0 gives scale 2.5, and alpha 1 gives scale 1.0.
            target.mScale = 2.5f - alpha * 1.5f
        }
    }
}
