package lib.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameShootBalloon

/**
 * Interval of GameShootBalloon's balloon timer (sceneAnim), read again for every cycle. Frozen
 * balloons move at half speed (launchBalloon), so waves come half as often while frozen.
 */
class ShootTimeBlock(private val game: GameShootBalloon) : () -> Float {
    // written from callers: one wave of 1-3 balloons every 2 s
    override fun invoke(): Float = if (game.statusFlags.isFreeze) 4f else 2f
}
