/*
 * When invoked with any argument, this switches the object's flow to "disappearAnim".
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class DisappearAnimAction(
    private val obj: BaseRPGIVObj<*>
) : (Any?) -> Unit {
    override fun invoke(p1: Any?) {
        obj.setFlowName("disappearAnim")
    }
}
