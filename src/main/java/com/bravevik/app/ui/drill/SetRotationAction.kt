/*
 * Copies an animated angle into the object's rotation. A null angle leaves the rotation unchanged,
 * and the fraction is unused.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

internal class SetRotationAction(private val obj: BaseRPGIVObj<Any>) : kotlin.Function2<Float?, Float, Unit> {
    override fun invoke(angle: Float?, fraction: Float) {
        if (angle != null) {
            obj.rotation = angle
        }
    }
}
