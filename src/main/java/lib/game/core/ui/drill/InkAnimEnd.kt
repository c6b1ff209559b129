package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/** End of the octopus ink fade (GameNetFish): the ink is hidden again, at full alpha for next time. */
class InkAnimEnd(private val ink: DrillSprite) : (Float) -> Unit {
    override fun invoke(value: Float) {
        ink.visible = false
        ink.view.alpha = 1f
    }
}
