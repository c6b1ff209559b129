/*
 * Sets up a ViewBoundFAnim as a one-shot animation tagged "boomScaleAnim", lasting 1 over the
 * range 3 to 5, with updates handed to a SetObjScaleAction built on the object.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim

private class BoomScaleAnimLambda(private val baseObj: BaseRPGIVObj<*>) :
    (ViewBoundFAnim) -> Unit {
    override fun invoke(anim: ViewBoundFAnim) {
        anim.tag = "boomScaleAnim"
        anim.setDuration(1f, 0)
        anim.setRange(3f, 5f)
        anim.oneShot = true
        anim.updateAction = SetObjScaleAction(baseObj)
    }
}
