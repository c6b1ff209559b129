/*
 * Shows school notifications as a paged list under a toolbar whose navigation button closes the
 * screen. Paging data from the view model's notifications flow is submitted to the adapter, and a
 * footer shows the load state.
 */
package com.bravevik.app.ui.homework

import app.drill3.LoadStateViewAdapter
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import com.bravevik.app.R
import com.fenratia.gkid.ui.base.BindingActivity
import app.databinding.ListToolbarBinding
import app.databinding.TwoTextBaseBinding
import kotlinx.coroutines.flow.collectLatest

class SchoolNotificationActivity : BindingActivity<ListToolbarBinding>() {

    private val viewModel by viewModels<SchoolNotificationViewModel>()

    private val noticeHolder = HwMessageAdapter()

    override fun getLayoutId(): Int = R.layout.activity_school_notification

    override fun findViews() {
        binding.toolbar.setNavigationOnClickListener { finish() }
        val footer = LoadStateViewAdapter {
            // Inflated with attachToParent false, since RecyclerView attaches item views itself.
            DataBindingUtil.inflate<TwoTextBaseBinding>(layoutInflater, R.layout.footer_school_notification, binding.recycleView, false)
        }
        binding.recycleView.adapter = noticeHolder.withLoadStateFooter(footer)
    }

    override fun initDataLater() {
        super.initDataLater()
        lifecycleScope.launchWhenCreated {
            // collectLatest cancels a pending submitData when newer paging data arrives.
            viewModel.notifications.collectLatest { pagingData ->
                noticeHolder.submitData(pagingData)
            }
        }
    }
}
