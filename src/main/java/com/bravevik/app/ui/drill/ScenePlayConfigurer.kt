/*
 * Sets up an animation for the scene: it applies the timing and value constants, installs
 * ScaleLambda for the scene as the update callback, and then starts the animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ScenePlayConfigurer(
    private val scene: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.setDuration(TIMING_START, TIMING_EVENT)
        anim.setValues(OFFSET_NONE, OFFSET_ONE, OFFSET_DEFAULT)
        // Set before start, so the first update can already reach the scene.
        anim.onUpdate = ScaleLambda(scene)
        anim.start()
    }

    private companion object {
        internal const val TIMING_START = 0.4f
        internal const val TIMING_EVENT = 0
        internal const val OFFSET_NONE = 0
        internal const val OFFSET_ONE = 1.2
        internal const val OFFSET_DEFAULT = 1f
    }
}
