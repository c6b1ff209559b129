package tasks

import android.graphics.PointF
import com.bravevik.app.ui.drill.BBallSideShiftDefense

/**
 * UI step posted by a drill's frame callback; kind picks the branch and target must be the class
 * it expects. Kind 1 (BBallSideShiftDefense.drawHumanAction, the defending hand raised above the
 * neck, at most once per 600 ms after lastHitTime): time starts the next 600 ms window, and a
 * hand inside the middle band (the backdrop, canvasWidth / 4 .. 3/4, where the target icon
 * follows it) counts as one block: 1 point shown at the hand. // written from callers
 */
class IndexedUiTask(
    private val kind: Int,
    private val time: Long,
    private val target: Any,
    private val payload: Any?,
) : Runnable {
    override fun run() {
        when (kind) {
            1 -> {
                val drill = target as BBallSideShiftDefense
                drill.lastHitTime = time
                val hand = payload as PointF? ?: return
                val w = drill.canvasWidth
                if (hand.x >= w / 4f && hand.x <= w / 4f * 3) {
                    drill.onHit(false, 1)
                    drill.refreshDrillScore()
                    drill.showScoreAnim(1, hand, false)
                }
            }
        }
    }
}
