package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * Trigger of the dizzy animation: starts the object's "disappearAnim" (createShowHideAnim with
 * show = false), which fades it out and marks it Dead at the end.
 */
class DisappearEvent(private val obj: BaseRPGIVObj<*>) : (Float, Float) -> Unit {
    override fun invoke(time: Float, elapsed: Float) {
        obj.playAnim("disappearAnim")
    }
}
