/*
 * Handles a hit on an object in the cow game. It reads the object's centre first, applies a
 * 10-point hit, refreshes the score, plays the success sound and shows the 10-point animation at
 * that centre. Only then does it play the object's animation and mark it Dead.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

class BraveCowHitLambda(
    private val cow: GameBraveCow,
    private val obj: BaseRPGIVObj<*>,
) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        val pos = obj.centerXY.let { position ->
            PointF(position.first.toFloat(), position.second.toFloat())
        }
        cow.onHit(false, 10)
        cow.refreshDrillScore()
        cow.playSoundPoolAsserts("sound/success/stretchback_succeed_2_1.wav")
        cow.showScoreAnim(10, pos, false)
        obj.playAnim(true, false)
        obj.mStatus = ObjStatus.Dead
    }
}
