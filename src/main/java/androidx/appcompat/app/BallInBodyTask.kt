package androidx.appcompat.app

import android.graphics.PointF
import com.bravevik.app.ui.drill.JumpDrill

/**
 * R8 merged Runnable (kind, drill, arg); only JumpDrill's kind 25 is written
 * here (posted with the ball centre while the ball is inside the body circle). Its body is not in
 * the checkout and no twin shows it; the held-ball state itself (lastDetected / lastDetectTime,
 * which triples the score) is kept by JumpDrill.drawHumanObject, so this posts nothing visible.
 * Written from callers. Typed to JumpDrill so other kinds (DribbleCrossoverDrill's 26) are not
 * swallowed silently.
 */
class BallInBodyTask(private val kind: Int, private val drill: JumpDrill, private val ballCentre: PointF?) : Runnable {
    override fun run() {
        require(kind == 25) { "BallInBodyTask kind $kind not written" }
    }
}
