/*
 * Sets up the drill animation passed in: it applies scale 0.4 with 0, fade 0, 1.2 and 1, runs
 * ViewAlphaAction on the held sprite on each update, and then starts it.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class DrillBuilderConfig(private val view: DrillSprite) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(builder: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        builder.scale(0.4f, 0)
        builder.fade(0, 1.2, 1f)
        builder.onUpdate = ViewAlphaAction(this.view)
        // Start comes last, so the scale, fade and update hook are all set before the animation
        // runs.
        builder.start()
    }
}
