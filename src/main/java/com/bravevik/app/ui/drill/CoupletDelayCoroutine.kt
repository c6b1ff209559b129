package com.bravevik.app.ui.drill

import kotlinx.coroutines.delay

suspend fun GameSpringCouplet.coupletDelay()
{
    delay(2100L)
    // After 2.1 s (the old fix words fade out meanwhile), the next group of fix words and its
    // touch words are laid out.
    layoutFixWords()
    layoutTouchWords()
}
