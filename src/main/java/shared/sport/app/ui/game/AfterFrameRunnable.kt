package shared.sport.app.ui.game

import com.bravevik.app.ui.drill.SquatParkourActivity

/**
 * Posted by SquatParkourActivity at the end of each frame, once the moved props are laid out:
 * runs the player/prop hit test.
 */
// written from callers
class AfterFrameRunnable(private val activity: SquatParkourActivity) : Runnable {
    override fun run() {
        activity.checkPropHits()
    }
}
