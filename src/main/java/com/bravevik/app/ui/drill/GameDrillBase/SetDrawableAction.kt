/*
 * Puts the first frame drawable into the target's image view, ignoring the time argument;
 * drawables must not be empty.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SetDrawableAction(
    private val target: DrillSprite,
    val frameInfo: DrillAnimations.FrameAnim2
) : F1AnimUpdate {
    override fun invoke(now: Number) {
        target.imageView().setImageDrawable(frameInfo.drawables.first())
    }
}
