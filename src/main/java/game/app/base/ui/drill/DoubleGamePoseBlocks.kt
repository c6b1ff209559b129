package game.app.base.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.DoubleGamePose
import com.bravevik.app.ui.drill.DoubleGamePoseCaptureCoroutine
import com.bravevik.app.ui.drill.DoubleGamePoseLambda
import com.bravevik.app.ui.drill.InitAnimBuilderAction
import com.bravevik.app.ui.drill.PoseAdvanceAction
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.util.SoundPlayer

// DoubleGamePose's round steps. Most of them live under other names
// (DoubleGamePoseLambda, InitAnimBuilderAction, PoseAdvanceAction); the rest are written from callers.

/** The paper reached the bar: stamps the round's winner (DoubleGamePoseLambda). */
typealias StampBlock = DoubleGamePoseLambda

/** The stamp's "initAnim": seal effect, scale-in, then the paper is saved (InitAnimBuilderAction). */
@Suppress("UNCHECKED_CAST", "FunctionName")
fun StampInitBlock(stamp: BaseRPGIVObj<*>, pose: DoubleGamePose): (DrillAnimation) -> Unit =
    InitAnimBuilderAction(stamp as BaseRPGIVObj<Any>, pose)

/**
 * The pose round timer (scaleBlock): when it ends, scoring stops, the round's winner gets a win
 * (a tie gives none), the shoot mask flashes and the scene is captured onto the photo paper.
 * Written from callers.
 */
class ScaleBlock(private val pose: DoubleGamePose) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onEnd = {
            if (pose.drillActive) {
                pose.stampReady = false
                if (pose.scoreA > pose.scoreB) pose.countA++ else if (pose.scoreB > pose.scoreA) pose.countB++
                pose.mCameraBar1.visibility = View.VISIBLE
                pose.cameraBar2.visibility = View.VISIBLE
                pose.picIV.visibility = View.GONE
                pose.mStampIV.visibility = View.GONE // the last round's stamp, until onCreatedStamp
                pose.mCameraPaper.mScale = 1f // the last round's paper ended at layoutCache.scale
                pose.shootIV.playAnim("shootAnim")
                DoubleGamePoseCaptureCoroutine(pose).run()
            }
        }
    }
}

/** The photo shown (opacityBlock): when it ends the next pose round starts (PoseAdvanceAction). */
class OpacityBlock(private val pose: DoubleGamePose) : (DrillAnimation) -> Unit {
    override fun invoke(anim: DrillAnimation) {
        anim.onEnd = { if (pose.drillActive) PoseAdvanceAction(pose).invoke(it) }
    }
}

/** Shoot flash starts: the mask shows with the camera sound. Written from callers. */
class ShootStartBlock(private val mask: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(value: Float) {
        mask.visibility = View.VISIBLE
        SoundPlayer.play("sound/effect/sfx_camera.mp3")
    }
}

/** Shoot flash over: the mask goes away. Written from callers. */
class ShootEndBlock(private val mask: BaseRPGIVObj<*>) : (Float) -> Unit {
    override fun invoke(value: Float) {
        mask.visibility = View.GONE
        mask.alpha = 1f
    }
}

/** The end view's photo button: saves the round photos to the album. Written from callers. */
class EndClickListener(private val pose: DoubleGamePose) : View.OnClickListener {
    override fun onClick(v: View?) {
        pose.handleAllCachePics(true)
    }
}
