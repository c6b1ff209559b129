/*
 * Ignores progress and sets the target's mDrawable to config's first drawable, or null if none. A
 * target that is not a BaseRPGIVObj fails the cast.
 */
package com.bravevik.app.ui.drill.GameDrillBase

class DrawableSetter(
    private val target: RPGObj<*>,
    private val config: DrillAnimations.FrameAnim2
) : (Number?) -> Unit {

    override fun invoke(progress: Number?) {
        (target as BaseRPGIVObj<*>).mDrawable = config.drawables.firstOrNull()
    }

}
