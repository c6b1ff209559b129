package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Start of the net's pull-in frames (GameNetFish): the net is brought in front of the fish so the
 * raised net covers its catch. Written from callers (elevations: net 20, fish 21, player 25).
 */
class NetUpAnimStart(private val net: DrillSprite) : (Float) -> Unit {
    override fun invoke(value: Float) {
        net.view.elevation = 22f
    }
}
