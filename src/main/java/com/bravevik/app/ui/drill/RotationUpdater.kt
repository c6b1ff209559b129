/*
 * Adds the second callback argument, taken as a fraction of a full turn, to the host view's
 * rotation; 0.5 adds 180 degrees.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class RotationUpdater(
    private val host: DrillSprite,
) : Function2<Any?, Any?, Unit> {
    override fun invoke(p1: Any?, p2: Any?) {
        val v = host.view
        v.setRotation(v.rotation + ((p2 as Number).toFloat() * 360f))
    }
}
