package core.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Start of a fired catcher's "deadAnim" (GameSummonDragon DeadAnimBlock): it caught a fish or was
 * bitten, so the catcher and its trailer leave the scene. The trailer is not recyclable, so it is
 * released; the catcher goes back to the pool.
 */
class CatchDeadAction(private val trailer: DrillSprite, private val catcher: DrillSprite) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        trailer.release()
        catcher.recycle()
    }
}
