/*
 * Plays the over_head sound for the activity's current playerState, waits 3000 ms, then clears the
 * activity's hintJob.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay

class VolleyballOverHeadVoiceCoroutine(private val activity: VolleyballDigWallActivity) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        activity.playLocalResHumanSound(activity.playerState, "over_head")
        delay(3000)
        activity.hintJob = null
    }
}
