/*
 * Configures and immediately starts an animation on the sprite. It passes 0.3f and 0 to
 * setDuration and runs the values from 1 to 5. The start callback sets scale 1, each update scales
 * the view to the current value, and the end hides the sprite.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class FadeInAnimBuilder(
    private val target: DrillSprite,
) : (DrillAnimation) -> Unit {
    private val startAlpha = 0.3f

    override operator fun invoke(builder: DrillAnimation) {
        builder.setDuration(startAlpha, 0)
        builder.setValues(1, 5)
        builder.onStart = ShowViewAction(target)
        builder.onUpdate = AlphaProgressListener(target)
        builder.onEnd = AlphaHideAction(target)
        builder.start()
    }
}
