package com.bravevik.app.ui.drill

import history.TimedHistory

class ElapsedTimeoutChecker : TimedHistory.TimeoutPolicy {
    override fun isExpired(now: Long, token: Any): Boolean {
        // Times out only when now exceeds the token time by more than 10000. A gap of exactly
        // 10000 does not count.
        val delta = now - (token as Number).toLong()
        return delta > 10 * 1000
    }
    override fun onExpired(token: Any) {
        // do nothing
    }
}
