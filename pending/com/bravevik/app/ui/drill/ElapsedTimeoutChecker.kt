package com.bravevik.app.ui.drill

import timeout.TimeoutCache

class ElapsedTimeoutChecker : TimeoutCache.TimeoutChecker<Long> {
    override fun isTimeout(currTime: Long, timeoutValue: Long): Boolean {
        // Times out only when currTime exceeds timeoutValue by more than 10000. A gap of exactly
        // 10000 does not count.
        val delta = currTime - timeoutValue
        return delta > 10 * 1000
    }
    override fun onTimeout(timeoutValue: Long) {
        // do nothing
    }
}
