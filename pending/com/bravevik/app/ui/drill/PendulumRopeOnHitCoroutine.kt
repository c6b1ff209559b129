package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeUI
import kotlinx.coroutines.delay

// After a short pause, advances only if the drill is still playing.
suspend fun PendulumRopeOnHitCoroutine(it: PendulumRopeUI) {
    // 250 ms; the check after it catches drills stopped during the wait.
    delay(250)
    if (it.drill.isPlaying){
        it.advanceFrame()
    }
}
