/*
 * Passes each non-null animation value, as a Float, to PoseUtils.setUniformScale for the sprite's
 * view; a null value changes nothing.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AlphaProgressListener(
    private val target: DrillSprite,
) : (Number?, Number) -> Unit {
    override operator fun invoke(value: Number?, totalTime: Number) {
        val currentTime = totalTime.toFloat()
        value?.toFloat()?.let { alpha ->
            PoseUtils.setUniformScale(alpha, target.view)
        }
    }
}
