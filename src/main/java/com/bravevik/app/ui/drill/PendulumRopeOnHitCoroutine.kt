package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.PendulumRopeDrill.PendulumRopeViews
import kotlinx.coroutines.delay

// After a short pause, advances only if the drill is still playing.
suspend fun PendulumRopeOnHitCoroutine(it: PendulumRopeViews) {
    // 250 ms; the check after it catches drills stopped during the wait.
    delay(250)
    if (it.drill.isDrillStarted){
        it.advanceFrame()
    }
}
