/*
 * Starts a jump once charging ends: it plays the hit sound, restores the duck's height, switches
 * the state to Jumping and pauses the progress ring's animation. It then builds the flight arc
 * from the duck's center, a landing height and a force taken from the charge progress, and passes
 * the arc's horizontal range to the listener.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.CollisionUtil
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.SoundUtils

class JumpHitHandler(
    private val jumpBox: GameJumpBox,
    private val listener: DrillAnimation
) : (Number) -> Unit {
    override fun invoke(param: Number) {
        with(jumpBox) {
            SoundUtils.playDefault("sound/effect/cooperation_jump_hit.mp3")
            mDuck.scaleY = 1f
            mDuck.pivotY = mDuck.mPropSize.height / 2f
            state = GameJumpBox.GameState.Jumping
            mForceProgress.findChild("circleAnim")?.pause()

            val centerXY = mDuck.centerXY
            // When the next box is taller, the landing y is reduced by the height difference:
            // landingY 500, standing box 40 and next box 100 give 440.
            val canvas_y =
                if (mDuckStandBox.mPropSize.height < mNextBox.mPropSize.height) config().landingY - (mNextBox.mPropSize.height - mDuckStandBox.mPropSize.height) else config().landingY
            // Launch force is linear in progress between minForce and maxForce; progress 0.25 with
            // 10 and 30 gives 15.
            val start_y = config().minForce + mForceProgress.mProgress * (config().maxForce - config().minForce)

            // mParaCurves is lateinit and stays unset until the first jump
            val paraCurves = try {
                mParaCurves
            } catch (e: UninitializedPropertyAccessException) {
                null
            }
            // The first jump creates the arc; later jumps reset the existing one and clear the
            // charge progress.
            if (paraCurves == null) mParaCurves =
                CollisionUtil.DrillArc.create(
                    centerXY.first.toInt().toFloat(),
                    centerXY.second.toInt().toFloat(), canvas_y, start_y
                )!!
            else {
                paraCurves.reset(centerXY.first.toInt(), centerXY.second.toInt(), canvas_y, start_y)
                mForceProgress.mProgress = 0f
            }

            // The animated range runs from the arc's start x to that x plus canvasWidth.
            listener.setValues(mParaCurves.startX(), mParaCurves.startX() + canvasWidth)
        }
    }
}
