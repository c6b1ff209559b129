/*
 * Sets the sprite view's alpha to each non-null animation value, converted to Float; a null value
 * leaves the alpha as it is.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AlphaProgress(
    private val target: DrillSprite,
) : (Number?, Number) -> Unit {
    override operator fun invoke(value: Number?, totalTime: Number) {
        val currentTime = totalTime.toFloat()
        value?.toFloat()?.let { alpha ->
            target.view.setAlpha(alpha)
        }
    }
}
