/*
 * Shrinks the ball to 60% of its size each time it is invoked, changing the physics shape's radius
 * and the drawn object's scale together; the numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.setUniformScale

class BallScaleAction(private val game: GameFallFast, private val obj: BaseRPGIVObj<*>) :
    (Number) -> Unit {
    override fun invoke(p1: Number) {
        val scale = 0.6F
        // transfer ball size
        game.mBallPhyObj.body?.shape?.apply {
            // The radius is half of the scaled diameter, converted to pixels; for example, a
            // diameter of 40 gives 40 * 0.6 / 2 = 12 before conversion.
            radius = game.unitConverter().toPx((game.ballSize().diameter * scale) / 2F)
        }
        setUniformScale(scale, obj)
    }
}
