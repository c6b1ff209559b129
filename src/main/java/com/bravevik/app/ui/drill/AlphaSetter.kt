/*
 * Applies each non-null number it receives, converted to Float, as the target's alpha; a null
 * value leaves the target unchanged.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Lambda

class AlphaSetter(private val target: BaseRPGIVObj<*>) : Lambda<Unit>(2), Function2<Number?, Float, Unit> {
    override fun invoke(p1: Number?, p2: Float) {
        val alpha = p1?.toFloat()
        if (alpha != null) {
            target.setAlpha(alpha)
        }
    }
}
