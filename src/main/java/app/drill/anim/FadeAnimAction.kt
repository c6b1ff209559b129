/*
 * Sets up and starts a fade of the owner's view from alpha 1 to 0, with minAlpha as the first
 * duration argument.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/**
 * 透明度渐变动画
 */
class FadeAnimAction(
    val owner: DrillSprite,
) : (DrillAnimation) -> Unit {

    val minAlpha = 0.3f

    override fun invoke(builder: DrillAnimation) {

        builder.setDuration(minAlpha, 0)
        builder.setValues(1, 0)
        // Resetting to alpha 1 on end keeps the view from staying invisible.
        builder.onEnd = ResetAlphaAction(owner)
        builder.onUpdate = SetAlphaAction(owner)
        builder.start()
    }
}
