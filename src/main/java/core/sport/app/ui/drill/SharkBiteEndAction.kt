package core.sport.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

/**
 * End of a shark's bite (GameSummonDragon BiteAnimBlock): the bite start rewound the swim frame
 * animation and showed the bite image; the swim frames play again from the first one.
 */
class SharkBiteEndAction(private val frameAnim: DrillAnimation) : (Float) -> Unit {
    override fun invoke(p1: Float) {
        frameAnim.start()
    }
}
