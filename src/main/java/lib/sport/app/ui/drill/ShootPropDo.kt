package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameShootBalloon
import com.bravevik.app.ui.drill.ShootBalloonSpawner

/**
 * End of each cycle of GameShootBalloon's prop-balloon timer (propAnim): one mushroom, star or
 * freeze balloon is launched (ShootBalloonSpawner).
 */
class ShootPropDo(private val game: GameShootBalloon) : () -> Unit {
    override fun invoke() {
        ShootBalloonSpawner(game).invoke(0)
    }
}
