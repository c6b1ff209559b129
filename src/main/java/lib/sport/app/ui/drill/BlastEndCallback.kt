package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * End of GameShootBalloon's balloon-burst image ("disappearAnim", faded out over 0.3 s): the burst
 * sprite leaves the scene and goes back to the pool.
 */
class BlastEndCallback(private val hit: DrillSprite) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        hit.recycle()
    }
}
