/*
 * Runs a sprite's animation value from 1 down to 0 over a fixed 0.3 duration, attaches the update
 * and start callbacks, and starts it at once.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class SpeedAnimBuilder (private val target: DrillSprite) :
    (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {

    private val speed = 0.3f

    override fun invoke(animation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        animation.setDuration(speed, 0)
        // 2. 配置曲线 (1 -> 0)
        animation.setValues(
            1,
            0
        )
        // 3. 进度回调
        animation.onUpdate = AlphaProgress(target)

        animation.onStart = PairDispatcher(target)

        animation.start()
    }
}
