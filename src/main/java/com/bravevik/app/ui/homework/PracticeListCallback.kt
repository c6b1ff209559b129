/*
 * Applies a home practice list response to the presenter and the gym fragment. A failed, null or
 * empty response clears the presenter's practices; otherwise the presenter gets a new copy of the
 * response list. The practice container's visibility follows the view model's practices list. The
 * adapter is then given the presenter's list and fully redrawn.
 */
package com.bravevik.app.ui.homework

import android.view.View
import com.fenratia.gkid.network.gsport.HomePracticeListRsp

class PracticeListCallback(private val presenter2: GymHomeworkPresenter) : (HomePracticeListRsp) -> Unit {
    override fun invoke(rsp: HomePracticeListRsp) {
        if (rsp.isSuccess) {
            if (rsp.data.home_practices == null || rsp.data.home_practices.isEmpty()) {
                presenter2.practices.clear()
            } else {
                presenter2.practices = ArrayList(rsp.data.home_practices)
            }
        } else {
            presenter2.practices.clear()
        }
        presenter2.fragment.visibleToUser = true
        if (presenter2.fragment.viewModel.practices.size > 0) {
            presenter2.fragment.binding.practiceContainer.visibility = View.VISIBLE
        } else {
            presenter2.fragment.binding.practiceContainer.visibility = View.GONE
        }
        presenter2.fragment.updateEmptyView()
        presenter2.practiceAdapter.practices = presenter2.practices
        presenter2.practiceAdapter.notifyDataSetChanged()
    }

}
