/*
 * Sets the target view's background to the first frame drawable, ignoring the time argument;
 * drawables must not be empty.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SetBackgroundAction(
    private val target: DrillSprite,
    val frameInfo: DrillAnimations.FrameAnim2
) : F1AnimUpdate {

    override fun invoke(now: Number) {
        target.view.background = frameInfo.drawables.first()
    }
}
