package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameShootBalloon

/** End of each cycle of GameShootBalloon's cloud timer (bgAnim): one more cloud drifts in. */
class ShootBgDo(private val game: GameShootBalloon) : () -> Unit {
    override fun invoke() {
        game.addClouds()
    }
}
