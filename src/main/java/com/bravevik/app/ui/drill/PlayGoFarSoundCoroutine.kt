/*
 * Plays the "pos_back" voice hint, waits three seconds, then clears hintJob.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun VolleyballDigWallActivity.playGoFarSoundCoroutine() {
    playLocalResHumanSound(playerState, "pos_back")

    delay(3000)
    hintJob = null
}
