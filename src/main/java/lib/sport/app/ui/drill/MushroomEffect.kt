package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameShootBalloon

/**
 * GameShootBalloon's 5 s mushroom effect (mushroomAnim, restarted by each mushroom balloon hit):
 * while it runs the weapons are enlarged (applyWeaponScale reads statusFlags.isMushroom), and at
 * its end they return to normal size.
 */
class MushroomEffect(private val game: GameShootBalloon) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onStart = {
            game.statusFlags.isMushroom = true
            GameShootBalloon.applyWeaponScale(game)
        }
        anim.onEnd = {
            game.statusFlags.isMushroom = false
            GameShootBalloon.applyWeaponScale(game)
        }
    }
}
