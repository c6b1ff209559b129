/*
 * A callback adapter: whatever number it receives, it hands the stored sprite to
 * DrillSprite.reset.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 重置麻花绳。
 *
 * @param mRopeView 麻花绳 DrillSprite
 */
class DrillResetLambda(private val mRopeView: DrillSprite) : Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        DrillSprite.reset(mRopeView)
    }
}
