/*
 * Configures and starts an animation running from "from" to "to". scale is the first duration
 * argument, with no repeat, and the config's valueListener handles updates.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.GameDrillAnimator

/**
 * 道具动画构建器
 */
class PropBuildAction(
    val scale: Float,
    val from: Number,
    val to: Float?,
    val config: GameDrillAnimator,
) : (DrillAnimation) -> Unit {

    override fun invoke(builder: DrillAnimation) {
        builder.setDuration(scale, 0)
        builder.setValues(from, to)
        builder.onUpdate = config.valueListener
        builder.start()
    }
}
