/*
 * Waits one second, then plays the first throw hint voice clip.
 */
package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun BallSolidThrowActivity.delayedVoiceHintCoroutine() {
    delay(1000)
    playHumanVoice("sound/hint/ball_solid_throw_tips1.mp3")
}
