package com.bravevik.app.ui.drill.GameDrillBase

/**
 * Turns an animation into a repeating timer: each cycle lasts [time] seconds (read again for every
 * cycle), and [action] runs at the end of each cycle before the next one starts.
 */
class AnimSequence(
    private val time: () -> Float,
    private val action: () -> Unit
) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.setDuration(time())
        anim.loop()
        anim.onRepeat = {
            action()
            anim.duration = time()
        }
    }
}
