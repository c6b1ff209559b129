/*
 * Two-argument callback that applies a non-null scale uniformly to the sprite's view; with a null
 * scale the view is left as it was.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.setUniformScale
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class FloatProgressApply(private val scene: DrillSprite) : (Number?, Number) -> Unit {
    override fun invoke(scale: Number?, progress: Number) {
        progress.toFloat()
        scale?.let { setUniformScale(it.toFloat(), scene.view) }
    }
}
