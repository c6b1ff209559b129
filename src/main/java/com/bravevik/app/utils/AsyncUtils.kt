/*
 * Polls a condition in a coroutine, suspending between tries until it returns true or the tries
 * run out.
 */
package com.bravevik.app.utils

import kotlinx.coroutines.delay

object AsyncUtils {
    @JvmStatic
    suspend fun loopDo(block: () -> Boolean, timeMs: Long) {
        loopDo(block, timeMs, Int.MAX_VALUE)
    }

    suspend fun loopDo(block: () -> Boolean, timeMs: Long, count: Int) {
        for (i in 0 until count) {
            // A true result ends the loop without a further delay.
            if (block()) break
            delay(timeMs)
        }
    }

}
