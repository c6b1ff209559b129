/*
 * Configures a DrillAnimation named blinkAnim: it passes 0.6f and 1 to setDuration and forwards
 * the caller's values unchanged. It installs an ApplyScaleAlphaAction built from reverse, target
 * and loop as the update callback, and does not start the animation itself.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class BlinkAnimBuilder(
    private val values: Array<Number>,
    private val reverse: Boolean,
    private val target: DrillSprite,
    private val loop: Boolean,
) : (DrillAnimation) -> Unit {
    private val startAlpha = 0.6f
    private val repeatCount = 1

    override operator fun invoke(builder: DrillAnimation) {
        builder.name = "blinkAnim"
        builder.setDuration(startAlpha, repeatCount)
        builder.setValues(*values)
        builder.onUpdate = ApplyScaleAlphaAction(reverse, target, loop)
    }
}
