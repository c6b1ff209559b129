package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

/**
 * Plays the "arm straight" voice hint and clears the hint job after a pause.
 */
suspend fun VolleyballDigWallActivity.playArmVoiceCoroutine() {
    playLocalResHumanSound(playerState, "arm_straight")
    // hintJob stays set for 3 s after the sound starts. A cancel during this wait skips the reset
    // below.
    delay(3000L)
    hintJob = null
}
