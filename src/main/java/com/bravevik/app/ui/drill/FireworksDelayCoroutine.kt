/*
 * Suspending block that waits a random delay of 0 to 500 milliseconds, then marks a fireworks
 * object Alive and starts its two effects one after the other.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlin.math.roundToLong

class FireworksDelayCoroutine(private val obj: BaseRPGIVObj<Any>, private val firstEffect: ViewBoundFAnim, private val secondEffect: ViewBoundFAnim) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        // random start delay so the fireworks don't go off all at once
        delay(PoseUtils.randomBetween(0, 500).roundToLong())
        // If the scope is cancelled during delay(), a CancellationException is thrown and none of
        // the steps below run.
        obj.mStatus = ObjStatus.Alive
        firstEffect.start()
        secondEffect.start()
    }
}
