package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/** End of the net's put-down frames (GameNetFish): the net goes back behind the fish (elevation 20). */
class NetDownAnimEnd(private val net: DrillSprite) : (Float) -> Unit {
    override fun invoke(value: Float) {
        net.view.elevation = 20f
    }
}
