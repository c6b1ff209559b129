/*
 * Callback that ignores its float argument, passes 0 to PoseUtils.applyToView for the owner's
 * bound view, then removes the owner's "bindBody" animation.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import app.drill.anim.PoseUtils

class BindBodyLambda(private val owner: app.base.view.DrillSprite) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        PoseUtils.applyToView(0.0f, owner.boundView())
        owner.removeAnim("bindBody")
    }
}
