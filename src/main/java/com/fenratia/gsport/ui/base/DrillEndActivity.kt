package com.fenratia.gsport.ui.base

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.SmallSortDrillBean
import io.reactivex.android.schedulers.AndroidSchedulers

open class DrillEndActivity : DrillTimelineActivity() {
    override fun endDrill() {
        super.endDrill()

        // Recommendations are opt-in per drill; when off, no request is made.
        if (!drillData.showRecommendDrills) {
            return
        }

        // Asks for 6 candidates because non-Android ones are filtered out; at most 3 are shown.
        addDisposable(
            NetworkApi.getInstance().getDrillEndRecommends(drillData.name, 6)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    {
                        if (it.getSuccess()) {
                            val drills =
                                it.data?.recommend_drills?.filter { it.isAndroidDrill() } ?: emptyList()
                            // slice(0..2) keeps the first three; null data or no matches still
                            // calls back with an empty list.
                            onDrillsRecommend(if (drills.size > 3) drills.slice(0..2) else drills)
                        } else {
                            toastShort(it.msg)
                        }
                    },
                    {
                        toastShort(it.message)
                    }
                )
        )
    }

    /**
     * Default does nothing; subclasses override to show the list.
     */
    open fun onDrillsRecommend(drills: List<SmallSortDrillBean>) {}

    /**
     * Called by the end view's close and its countdown listeners (CallbackDispatcher, CallbackAdapter)
     * once the countdown has run out, always with (true, false, true); what each flag chose is not known
     * here. The screen is left through the base exit, finishWithResult, with the record's
     * has-report flag, as the back key does when no report is due.
     */
    open fun stopDrill(flag0: Boolean, flag1: Boolean, flag2: Boolean) {
        val current = getRecord()
        finishWithResult(current != null && current.isHas_report())
    }
}
