/*
 * Callback that copies the view's current rotation into angleParams.angle, so angle readers such
 * as CollisionHandler match the shown sprite.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.AnimHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class RotationSync(
    private val angleParams: AnimHelper.AngleAnimParams,
    private val sprite: DrillSprite
) : Function1<Number, Unit> {
    override fun invoke(number: Number) {
        angleParams.angle = sprite.view.getRotation()
    }
}
