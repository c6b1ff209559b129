/*
 * Keeps a user's honor-list paging state and a LiveData of medals grouped into year-and-month
 * rows. The companion function folds one page response into a list of rows and then publishes that
 * list. The month adapter drives paging: it advances page and clears hasMore after each successful
 * fetch.
 */
package com.bravevik.app.ui.honor

import androidx.lifecycle.MutableLiveData
import com.fenratia.gkid.network.honor.HonorListRsp
import com.fenratia.gkid.ui.base.DisposableViewModel

class HonorListViewModel(val userId: String, val userName: String) : DisposableViewModel() {

    /**
     * Pages start at 1. The adapter advances page once a further page has loaded.
     */
    var page = 1
    val pageSize = 20
    var hasMore = true
    val medalMonths = MutableLiveData<ArrayList<HonorMonthAdapter.HonorMonthBean>>()

    companion object {
        fun groupMedalsByMonth(
            viewModel: HonorListViewModel,
            medalMonths: ArrayList<HonorMonthAdapter.HonorMonthBean>,
            honorList: HonorListRsp
        ) {
            val data = honorList.data
            val medals = data?.medal_info
            if (medals != null) {
                for (medal in medals) {
                    val awardTime = medal.award_time
                    // Year is characters 0–3 and month is characters 5–6 of a yyyy-MM-dd time, so
                    // award_time needs at least 7 characters; a null time is grouped under an
                    // empty year and month.
                    val year = awardTime?.substring(0, 4) ?: ""
                    val newMonth = awardTime?.substring(5, 7) ?: ""
                    val lastOrNull = if (medalMonths.size == 0) null else medalMonths.last()
                    @Suppress("UNNECESSARY_SAFE_CALL","SENSELESS_COMPARISON")
                    if (lastOrNull == null || lastOrNull?.year != year || lastOrNull?.month != newMonth) {
                        medalMonths.add(
                            HonorMonthAdapter.HonorMonthBean(
                                year,
                                newMonth,
                                arrayListOf(medal)
                            )
                        )
                    } else {
                        // Replacing the bean with one holding a copied list leaves the previously
                        // published row unchanged for diffing.
                        medalMonths[medalMonths.size - 1] = HonorMonthAdapter.HonorMonthBean(
                            year,
                            newMonth,
                            ArrayList(lastOrNull.list).apply { add(medal) }
                        )
                    }
                }
            }
            viewModel.medalMonths.value = medalMonths
        }

    }
}
