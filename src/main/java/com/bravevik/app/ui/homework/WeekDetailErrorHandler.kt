/*
 * On a failed weekly-stats request, hides the progress bar and containers A and B, shows container
 * C, logs the exception and toasts its message. The !! accesses throw if any of these views is
 * null.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.utils.LogUtils

class WeekDetailErrorHandler(
    private val weekStatsFragment: WeekStatsFragment
) : Function1<Throwable, Unit> {

    override fun invoke(throwable: Throwable) {
        weekStatsFragment.progressBar!!.visibility = View.GONE
        weekStatsFragment.containerA!!.visibility = View.GONE
        weekStatsFragment.containerB!!.visibility = View.GONE
        weekStatsFragment.containerC!!.visibility = View.VISIBLE
        LogUtils.exception("WeekStatsFragment", throwable)
        weekStatsFragment.toastShort(throwable.message)
    }

}
