package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun TempoLottieCoroutine(manager: TempoJumpActivity.AutoLottieManager) {
    delay(manager.holdTimeLeft)

    // Does nothing after the wait when topLottie is null.
    manager.topLottie?.cancelAnimation()
}
