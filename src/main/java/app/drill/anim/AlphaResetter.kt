/*
 * Callback that ignores its value and restores the sprite's view to full opacity.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AlphaResetter(private val target: DrillSprite) :
    (Number) -> Unit {
    override fun invoke(value: Number) {
        target.view().alpha = 1f
    }
}
