/*
 * Starts the burn anim after five seconds, but only if the object is still Alive. Cancelling the
 * coroutine during the wait skips it.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import app.drill.anim.ObjStatus
import kotlinx.coroutines.delay

suspend fun BaseRPGIVObj<Any?>.defendHealth(burnAnim: ViewBoundFAnim) {
    delay(5000L)
    if (mStatus == ObjStatus.Alive) {
        burnAnim.start()
    }
}
