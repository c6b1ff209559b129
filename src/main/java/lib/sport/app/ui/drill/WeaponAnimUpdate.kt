package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.GameShootBalloon

/**
 * Per-frame update of a GameShootBalloon hand weapon (a shuriken held in each hand): it keeps
 * spinning. [step] is the frame time in seconds.
 */
class WeaponAnimUpdate(private val weapon: DrillSprite, private val game: GameShootBalloon) : (Float, Float) -> Unit {
    override fun invoke(value: Float, step: Float) {
        // written from callers: one turn per second
        weapon.view.rotation = (weapon.view.rotation + 360f * step) % 360f
    }
}
