package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameNetFish

/** Each cycle of the score-fish loop (GameNetFish.upAnimGroup) sends a new wave of score fish. */
class UpAnimGroupDoBlock(private val game: GameNetFish) : () -> Unit {
    override fun invoke() {
        game.spawnFish()
    }
}
