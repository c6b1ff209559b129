/*
 * Shows a week calendar strip with homework and practice lists for the chosen day, handing loading
 * and list state to a GymHomeworkPresenter that holds the selected date and both list adapters.
 * findViews seeds the selected date with today's entry, and a day tap, initDataLater and a drill
 * exit each clear dataLoaded before asking the presenter to reload. updateEmptyView decides the
 * empty placeholder from the two flags plus the presenter's current release and practices.
 */
package com.bravevik.app.ui.homework

import android.view.View
import androidx.recyclerview.widget.LinearLayoutManager
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BindingFragment
import com.fenratia.gkid.utils.DateUtil
import com.fenratia.gsport.ui.base.ActionDispatcher
import com.fenratia.gsport.ui.base.DrillSession
import com.bravevik.app.R
import com.bravevik.app.ui.detail.RecordConsumer
import app.databinding.AbstractProgressListBinding
import app.calendar.CalendarAdapter
import org.greenrobot.eventbus.Subscribe
import io.reactivex.android.schedulers.AndroidSchedulers

class GymFragment : BindingFragment<AbstractProgressListBinding>() {

    private val tag = "GymFragment"
    /**
     * Cleared whenever a reload starts, so updateEmptyView keeps the placeholder hidden until
     * loading is reported done.
     */
    internal var dataLoaded = false
    /**
     * Reset in initDataLater; the placeholder needs this flag and dataLoaded both true.
     */
    internal var visibleToUser = false

    /**
     * A day tap switches the presenter's date and clears dataLoaded before refreshUi, so stale
     * empty-state results are not shown for the new day.
     */
    internal val adapter = CalendarAdapter { day ->
        viewModel.selectedDate = day
        dataLoaded = false
        viewModel.refreshUi()
    }

    internal val viewModel = GymHomeworkPresenter(this)

    override fun getLayoutId() = R.layout.fragment_gym

    override fun busRegister(): Boolean {
        return true
    }

    override fun findViews(rootView: View) {
        binding.run {
            val days = HwTaskUtils.getCurrentWeekDates()

            adapter.setDays(days)
            t.adapter = adapter
            // Yields null when no entry of the built week matches the current day, leaving
            // selectedDate null.
            val today = days.find {
                DateUtil.isSameDay(it.getTimeMillis(), System.currentTimeMillis())
            }
            viewModel.selectedDate = today
            u.layoutManager = LinearLayoutManager(requireContext())
            u.adapter = viewModel.homeworkAdapter
            v.layoutManager = LinearLayoutManager(requireContext())
            v.adapter = viewModel.practiceAdapter
        }
    }

    override fun initDataLater() {
        dataLoaded = false
        visibleToUser = false
        viewModel.loadReleases()
        // Success values go to RecordConsumer wrapping PracticeListCallback; errors go to
        // ActionDispatcher with HomeworkRequestErrorHandler, both on the main thread.
        addDisposable(
            NetworkApi.getInstance()
                .getHomePracticeList()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(
                    RecordConsumer(1, PracticeListCallback(viewModel)),
                    ActionDispatcher(2, HomeworkRequestErrorHandler)
                )
        )
    }

    override fun setListeners() {
        binding
    }

    /**
     * EventBus handler; it only receives DrillSession events while the fragment is registered on
     * the bus.
     */
    @Subscribe
    fun onDrillExit(e: DrillSession) {
        dataLoaded = false
        viewModel.loadReleases()
    }

    fun updateEmptyView() {
        val p1 = binding.p
        val (a, b) = dataLoaded to visibleToUser
        // Example: both flags true, no current release and no practices gives VISIBLE; if either
        // flag is false, or there is a release or any practice, it gives GONE.
        if (a and b && !( viewModel.getCurrentRelease() != null || viewModel.practices.isNotEmpty())) {
            p1.visibility = View.VISIBLE
        } else {
            p1.visibility = View.GONE
        }
    }

    companion object {
        const val INITIAL_STATE = 0
    }

}
