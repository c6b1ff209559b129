/*
 * Waits one second, then sets the object's flow name to "moveAnim" and then to "adjustSpeedAnim".
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlinx.coroutines.delay

suspend fun BaseRPGIVObj<*>.addBarrierDelayCoroutine() {
    delay(1000)
    setFlowName("moveAnim")
    setFlowName("adjustSpeedAnim")
}
