/*
 * Suspending block that plays the local "switch_side" human voice for the activity's drill model;
 * the scope argument is unused.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope

class SwitchSideVoiceCoroutine(private val activity: LateralKneeLiftActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(p1: CoroutineScope) {
        activity.playLocalResHumanSound(activity.drillModel, "switch_side")
    }
}
