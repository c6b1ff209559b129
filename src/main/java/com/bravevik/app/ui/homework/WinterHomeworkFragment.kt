/*
 * Hosts the winter homework pages in a ViewPager2 driven by HomeworkPagerAdapter and
 * HomeworkPageSelectListener, starting on currentPage. After the pager is built, and only when the
 * network is connected, it requests the winter homework status. The status goes to
 * WinterStatusHandler and errors to HwMainErrorLogger, and the subscription is kept through
 * addDisposable.
 */
package com.bravevik.app.ui.homework

import android.os.Bundle
import android.view.View
import androidx.viewpager2.widget.ViewPager2
import com.fenratia.gkid.network.NetworkApi
import com.fenratia.gkid.ui.base.BaseFragment
import com.fenratia.gkid.utils.LogUtils
import com.bravevik.app.R
import io.reactivex.android.schedulers.AndroidSchedulers

class WinterHomeworkFragment : BaseFragment() {

    /**
     * Index of the page shown first: 1 opens the second page.
     */
    internal var currentPage: Int = 1

    private lateinit var viewPager: ViewPager2

    companion object {
        const val DEFAULT_VALUE = 0
    }

    override fun findViews(rootView: View) {
        super.findViews(rootView)
        viewPager = rootView.findViewById(R.id.view_pager)
        // The pager is set up before the network check, so it exists even when the status request
        // is skipped.
        initViewPager()
        if (com.fenratia.gkid.utils.NetworkUtils.isNetworkConnected(context)) {
            addDisposable(
                NetworkApi.getInstance().winterHomeworkStatus
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(WinterStatusHandler, HwMainErrorLogger)
            )
        }
    }

    private fun initViewPager() {
        val adapter = HomeworkPagerAdapter(this, childFragmentManager, lifecycle)
        viewPager.adapter = adapter
        viewPager.registerOnPageChangeCallback(HomeworkPageSelectListener(this))
        // Set after the adapter is attached, so the pager has pages to select from.
        viewPager.currentItem = currentPage
        LogUtils.info("HwMainFragment", "initViewPager currentPage: $currentPage")
    }

    override fun getLayoutId(): Int {
        return R.layout.winter_homework_main
    }

    override fun initData(savedInstanceState: Bundle?) {
        // Gets -1 when "releaseId" is absent, and null when the fragment has no arguments.
        var releaseId = arguments?.getInt("releaseId", -1)
    }

}
