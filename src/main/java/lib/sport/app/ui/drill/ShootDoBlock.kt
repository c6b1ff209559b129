package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameShootBalloon

/** End of each cycle of GameShootBalloon's balloon timer (sceneAnim): the next wave of balloons. */
class ShootDoBlock(private val game: GameShootBalloon) : () -> Unit {
    override fun invoke() {
        game.spawnBalloons()
    }
}
