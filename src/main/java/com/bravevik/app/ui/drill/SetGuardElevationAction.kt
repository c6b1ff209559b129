/*
 * Raises the guard view's elevation to 22 when the callback fires, which lifts it above lower
 * views.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SetGuardElevationAction(private val view: DrillSprite) : (Number?) -> Unit {
    override fun invoke(p1: Number?) {
        view.view.elevation = 22F
    }
}
