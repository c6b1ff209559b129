/*
 * Callback that ignores its float argument and releases the owner sprite through
 * DrillSprite.release.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ReleaseDrillLambda(private val owner: DrillSprite) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        DrillSprite.release(owner)
    }
}
