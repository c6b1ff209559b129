package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun GameSpringCouplet.coupletDelay()
{
    delay(2100L)
    // After 2.1 s, clear touched words before showing the next couplet.
    resetTouchWord()
    showNextCouplet()
}
