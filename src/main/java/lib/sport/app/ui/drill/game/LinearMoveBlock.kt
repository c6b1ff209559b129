package lib.sport.app.ui.drill.game

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Sets up [anim] to move [sprite]'s top-left point in a straight line from [start] (or where the
 * sprite is when the animation starts, if null) to [end] over [duration] seconds.
 */
class LinearMoveBlock(
    private val start: PointF?,
    private val end: PointF,
    private val duration: Float,
    private val sprite: DrillSprite
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        val from = PointF()
        anim.setDuration(duration)
        anim.setValues(0f, 1f)
        anim.addAction("resetStart") {
            from.set(start ?: sprite.point)
        }
        anim.onUpdate = { value, _ ->
            sprite.moveTo(PointF(from.x + (end.x - from.x) * value, from.y + (end.y - from.y) * value))
        }
    }
}
