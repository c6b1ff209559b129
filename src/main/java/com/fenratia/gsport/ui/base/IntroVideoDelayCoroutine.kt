package com.fenratia.gsport.ui.base

import kotlinx.coroutines.delay

// Hides the intro video after an 8-second delay.
class IntroVideoDelayCoroutine(private val introActivity: DrillCourseIntroActivity) {
    suspend fun run() {
        // 8000 ms. If completion or an error already hid the video, the fade call does nothing.
        delay(8000)
        introActivity.fadeOutIntroVideo()
    }
}
