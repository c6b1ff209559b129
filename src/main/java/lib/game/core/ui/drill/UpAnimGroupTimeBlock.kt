package lib.game.core.ui.drill

import com.bravevik.app.ui.drill.GameNetFish

/** Interval of the score-fish spawn loop (GameNetFish.upAnimGroup): the game's current fishTimer, 2 to 4 s. */
class UpAnimGroupTimeBlock(private val game: GameNetFish) : () -> Float {
    override fun invoke(): Float = game.fishTimer
}
