package com.fenratia.gsport.ui.base

import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.network.home.SmallSortDrillBean
import io.reactivex.android.schedulers.AndroidSchedulers

open class DrillEndActivity : DrillApi() {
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
}
