/*
 * Runs on each tick of the archer's spawn timer. It restarts that timer, draws a weighted balloon
 * type and, unless the draw gives BalloonType.Null, builds a balloon prop at the canvas bottom
 * with a random x. The balloon gets two animations: a rise past the top edge that runs
 * BalloonMoveEndAction when it ends, and a 0.3-second blast that is not auto-played and fires
 * BalloonBlastAction. Only the rise is started here.
 */
package com.bravevik.app.ui.drill

import android.widget.FrameLayout
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ObjAnimation
import com.bravevik.app.ui.drill.GameDrillBase.createBlastAnim
import com.bravevik.app.ui.drill.GameDrillBase.createMoveAnim
import game.Edge
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import game.randomFloat
import com.bravevik.app.ui.drill.engine.MathUtil.weightedRandom
import kotlin.math.roundToInt

internal class BalloonArcherSpawnAction(private val archer: DoubleGameBalloonArcher) : kotlin.Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        // Restarted before the draw, so the timer runs again whether or not a balloon appears this
        // tick.
        archer.spawnTimeAnim.value.start()
        // The weights follow values() order, 0.35, 0.15 and 0.5 for the first three constants. A
        // null result falls back to Null, which skips the spawn.
        val balloonType = weightedRandom(
            DoubleGameBalloonArcher.BalloonType.values(),
            listOf(0.35f, 0.15f, 0.5f)
        ) ?: DoubleGameBalloonArcher.BalloonType.Null
        if (balloonType != DoubleGameBalloonArcher.BalloonType.Null) {
            val rootFl: FrameLayout = archer.mBinding.rootFl
            val obj = BaseRPGIVObj.create(archer, rootFl, DoubleGameBalloonArcher.ItemType.Balloon, GameCategory.Prop)
            // Only ordinals 0 and 1 set an image resource here. Any other ordinal keeps the
            // object's existing mResId.
            when (balloonType.ordinal) {
                0 -> obj.mResId = 2131689579
                1 -> obj.mResId = 2131689586
            }
            obj.mElevation = 20f
            obj.mPropSize = PropSize(archer.canvasSize.scaleWidth(109).toInt(), archer.canvasSize.scaleHeight(210).toInt())
            // Random horizontal start position inside the side margins
            val x = randomFloat(
                archer.layoutInfo().sideMargin.toFloat(),
                (archer.canvasWidth - archer.layoutInfo().sideMargin - obj.mPropSize.width).toFloat()
            )
            obj.mPos = PropPos(x.roundToInt(), archer.canvasHeight)
            obj.mAttr = DoubleGameBalloonArcher.BalloonAttr(balloonType)
            val anims = Array<ObjAnimation>(2) { index ->
                val scope = archer.animScope
                when (index) {
                    0 -> {
                        // Rises until y equals minus the scaled height, so the balloon is fully
                        // past the top. For example, a balloon scaled to 200 px tall ends at y =
                        // -200.
                        val moveAnim = createMoveAnim(obj, scope, arrayOf(Edge.Top), PropPos(y = -obj.mPropSize.height), 1f)
                        moveAnim.addEvent("resetSpeed", ResetSpeedAction(moveAnim))
                        moveAnim.onEnd = BalloonMoveEndAction(obj)
                        moveAnim
                    }
                    1 -> {
                        // With autoPlay false, this blast waits on the animation set until
                        // something plays it.
                        val blastAnim = createBlastAnim(obj, scope, false, autoPlay = false, duration = 0.3f)
                        blastAnim.addEvent("blast", BalloonBlastAction(archer, obj))
                        blastAnim
                    }
                    else -> throw Throwable("type error")
                }
            }
            val animSet = obj.animSet
            animSet.addAnims(anims)
            animSet.play("moveAnim")
            // Marked Alive only after its animations are attached and the rise has been started.
            obj.mStatus = ObjStatus.Alive
        }
    }
}
