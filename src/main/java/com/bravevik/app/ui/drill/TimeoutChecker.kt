/*
 * A token is treated as a Number timestamp and expires once now exceeds it by more than 1000, and
 * expiry does nothing.
 */
package com.bravevik.app.ui.drill

import history.TimedHistory

class TimeoutChecker: TimedHistory.TimeoutPolicy {
    override fun isExpired(now:Long, token:Any): Boolean = now - (token as Number).toLong() > 1000L

    override fun onExpired(token: Any) {}
}
