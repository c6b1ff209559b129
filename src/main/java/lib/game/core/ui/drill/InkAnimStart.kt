package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/** Start of the octopus ink fade (GameNetFish): the ink covering the scene is shown. */
class InkAnimStart(private val ink: DrillSprite) : (Float) -> Unit {
    override fun invoke(value: Float) {
        ink.visible = true
    }
}
