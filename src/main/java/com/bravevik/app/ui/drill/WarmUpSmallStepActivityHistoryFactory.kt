/*
 * Builds the hit-time history for WarmUpSmallStepActivity, with a TimeoutChecker deciding expiry.
 */
package com.bravevik.app.ui.drill

import history.TimedHistory

internal object WarmUpSmallStepActivityHistoryFactory :
    Function0<TimedHistory<Long>> {
    override fun invoke(): TimedHistory<Long> {
        return TimedHistory<Long>().also {
            it.expiryChecker = TimeoutChecker()
        }
    }
}
