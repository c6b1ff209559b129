/*
 * Makes the object fully opaque, then switches the bird callback to Fly, but only if its current
 * action is Init; any other action is left unchanged.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.DoubleGameFlyBird.FlyBirdAction
import com.bravevik.app.ui.drill.DoubleGameFlyBird.FlyBirdCallback
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class FlyBirdInitLambda(private val obj: BaseRPGIVObj<*>, private val flyBird: FlyBirdCallback) : Function1<Float, Unit> {
    override fun invoke(it: Float) {
        obj.setAlpha(1.0f)
        if (flyBird.action == FlyBirdAction.Init) {
            flyBird.switchTo(FlyBirdAction.Fly)
        }
    }
}
