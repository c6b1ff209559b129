package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import kotlin.jvm.internal.Lambda

/** Configures a repeating blink animation for a BaseRPGIVObj. */
class BlinkAnimBuilder(
    private val obj: BaseRPGIVObj<*>
) : Lambda<Unit>(1), Function1<Any, Unit> {
    override fun invoke(_this_obj: Any) {
        // The cast throws ClassCastException if the receiver is not a ViewBoundFAnim.
        _this_obj as ViewBoundFAnim
        _this_obj.name = "blinkAnim"
        _this_obj.setDuration(.8f, 10)
        _this_obj.setValues(1f, .8f, 1f)
        // Makes the fade and scale loop instead of running once.
        _this_obj.loop() // written from callers: loops past the 10 repeats
        _this_obj.onUpdate = BaseRPGIVSetAlphaLambda(obj)

    }
}
