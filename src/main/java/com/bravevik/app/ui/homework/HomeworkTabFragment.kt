package com.bravevik.app.ui.homework

import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.viewpager2.adapter.FragmentStateAdapter
import app.ui.setDebouncedClickListener
import com.bravevik.app.R
import com.fenratia.gkid.network.NetworkApi
import io.reactivex.android.schedulers.AndroidSchedulers
import app.databinding.MainBaseBinding
import com.bravevik.app.utils.UiUtils
import com.fenratia.gkid.ui.base.BaseActivity
import com.fenratia.gkid.ui.base.ViewBindingFragment
import kotlinx.coroutines.launch

/**
 * Homework tab of the home screen: out-of-school sport stats, declarations, student verification
 * and the homework pages.
 */
class HomeworkTabFragment :
    ViewBindingFragment<MainBaseBinding>(HomeworkTabFragBindingInflater) {

    val viewModel: HomeworkTabFragViewModel by viewModels()

    val declarationAdapter = DeclarationAdapter()

    val matchAdapter = HomeworkTaskAdapter { task ->
        HwTaskUtils.openTask(task, requireActivity() as BaseActivity)
    }

    /** Index of the homework page shown in the pager. */
    var initTab = 0

    /** Banner scroll since the offset was last reset, in pixels. */
    var bannerScrollOffset = 0

    /**
     * True when the last load is ten minutes old or more. The stamp is cleared on account
     * changes (UiUtils.clearBusinessCache), so those always reload.
     */
    val needsReload: Boolean
        get() {
            val savedAt = requireContext().getSharedPreferences("Settings", 0)
                .getLong(CACHE_KEY_PREFIX + TAG, 0L)
            return System.currentTimeMillis() - savedAt >= 600000L
        }

    override fun initDataLater() {
        // The homework pages: daily homework (with week stats), exercise prescription, gym.
        binding.pager.adapter = HomeworkTabPagerAdapter(this)
        binding.pager.setCurrentItem(initTab, false)
        binding.recyclerThree.adapter = matchAdapter
        // "All tasks" opens the task list screen. // written from callers: the view is a guess
        binding.textThree.setText(R.string.hw_tab_all_tasks)
        binding.textThree.setDebouncedClickListener(OpenTasksClickListener(this))
        // School and teacher messages: the image the unread dot sits on (the binding's slot before tvMsgDot's).
        binding.avatarImage.setOnClickListener(MessageEntryClickListener(binding, this))
        binding.pager.registerOnPageChangeCallback(HomeworkPageChangeListener(binding, this))
        binding.recyclerOne.addOnScrollListener(BannerScrollListener(this, binding))
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.outSchoolSport.collect {
                SportStatsUpdater(this@HomeworkTabFragment, it).update()
            }
        }
        viewLifecycleOwner.lifecycleScope.launch {
            viewModel.tasks.collect {
                StudentVerifyUpdater(this@HomeworkTabFragment, it).update()
            }
        }
        loadData()
    }

    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        DeferredRefreshHandler(this, !hidden).handle()
    }

    /**
     * Loads the sport stats and the verification state. The stamp is saved when the load starts.
     */
    fun loadData() {
        viewModel.lastLoadTime = System.currentTimeMillis()
        UiUtils.saveCacheTime(requireActivity(), TAG)
        lifecycleScope.launch {
            LoadOutSchoolSportCoroutine(viewModel).run()
            viewModel.homeworkTabVerifyStatusSuspend()
        }
        // The running tasks, collapsed to the first three.
        viewModel.disposables.add(
            NetworkApi.getInstance().getSportTask("running")
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ rsp -> rsp.data?.let { ExpandStateCallback(this, it).invoke(false) } }, TaskLoadErrorToast)
        )
    }

    /** Clears the unread dot of the tab at index. */
    fun markTabRead(index: Int) {
        binding.tabLayout.hideMsg(index)
    }

    /** Lays the header out again after the verification views changed. */
    fun updateLayout() {
        binding.appBarLayout.requestLayout()
    }

    /** Holds the tab's pages in pager order. // written from callers */
    class HomeworkTabPagerAdapter(fragment: Fragment) : FragmentStateAdapter(fragment) {
        override fun getItemCount(): Int = 3

        override fun createFragment(position: Int): Fragment = when (position) {
            0 -> WinterHomeworkFragment()
            1 -> HwPrescriptionFragment()
            else -> GymFragment()
        }
    }

    companion object {
        private const val TAG = "HomeworkTabFragment"
        private const val CACHE_KEY_PREFIX = "cache.business."
    }
}
