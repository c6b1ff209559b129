/*
 * Sets up a DrillAnimation for one sprite: duration 0.6, values from 1 to 0, and update and end
 * callbacks of AlphaSetter and AlphaResetter bound to that sprite.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import app.drill.anim.AlphaResetter
import app.drill.anim.AlphaSetter
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DrillObjBuildAction (private val target: DrillSprite) : Lambda<Unit>(1), Function1<DrillAnimation, Unit> {
    override fun invoke(builder: DrillAnimation) {
        builder.setDuration(0.6f, 0)
        builder.setValues(1, 0)
        // These assignments replace any onEnd or onUpdate the builder already had.
        builder.onEnd = AlphaResetter(target)
        builder.onUpdate = AlphaSetter(target)
    }
}
