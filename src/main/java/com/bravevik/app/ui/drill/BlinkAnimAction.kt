/*
 * Callback that ignores both arguments and sets the object's flow name to "BlinkAnim".
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class BlinkAnimAction(private val obj: BaseRPGIVObj<*>) : (Any?, Any?) -> Unit {
    override fun invoke(arg1: Any?, arg2: Any?) {
        obj.setFlowName("BlinkAnim")
    }
}
