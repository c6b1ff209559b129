/*
 * Rotates the owner's view by the second argument times 180 on top of its current rotation. For
 * example, 0.5 adds 90 degrees. The first argument is ignored.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class NetFishRotationLambda(private val owner: DrillSprite, private val fish: GameNetFish) : Function2<Float, Float, Unit> {
    override fun invoke(p1: Float, p2: Float) {
        val boundView = owner.view()
        // The rotation is read before fish.config() runs, so the increment is added to the value
        // from before that call.
        val rotation = boundView.rotation
        fish.config()
        boundView.rotation = p2 * 180.0f + rotation
    }
}
