/*
 * Sets up and starts a scale animation on the owner's view from 1 to 5. On end, it resets the
 * scale to 1 and also calls the owner's refresh.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/**
 * 脉冲动画构建器
 */
class PulseAnimAction(
    val owner: DrillSprite,
) : (DrillAnimation) -> Unit {

    val minAlpha = 0.3f

    override fun invoke(builder: DrillAnimation) {

        builder.setDuration(minAlpha, 0)
        builder.setValues(1, 5)
        builder.onEnd = ResetScaleAction(owner)
        builder.onUpdate = ApplyScaleAction(owner)
        builder.addEndAction("refresh", RefreshPropAction(owner))
        builder.start()
    }
}
