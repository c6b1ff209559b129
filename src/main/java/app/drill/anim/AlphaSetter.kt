/*
 * Update callback that writes each non-null animated value into the sprite view's alpha; a null
 * value leaves alpha unchanged.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AlphaSetter(private val target: DrillSprite) :
    (Number?, Float) -> Unit {

    override fun invoke(value: Number?, origin: Float) {
        if (value != null) {
            target.view().alpha = value.toFloat()
        }
    }
}
