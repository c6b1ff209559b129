/*
 * Hosts two pages in a ViewPager2 and keeps the two title views styled to match the page shown.
 * Swipes, through the page-change callback, and title taps both end in selectTab. The starting
 * page comes from the intent.
 */
package com.bravevik.app.ui.homework.tasks

import androidx.databinding.ViewDataBinding
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import androidx.viewpager2.widget.ViewPager2
import app.animation.ActivityClickRouter
import app.databinding.TitlePagerBaseBinding
import app.homework.ui.HomeworkFragment
import app.homework.ui.HomeworkTasksFragment
import androidx.core.content.ContextCompat
import app.ui.setDebouncedClickListener
import com.fenratia.gkid.ui.base.BindingActivity
import com.fenratia.gkid.ui.base.BindingFragment
import com.bravevik.app.R

/**
 * 作业页容器 Activity：
 *
 * 1. ViewPager2 在两页之间切换
 * 2. 顶栏两个标题本身可点击，等同于切换页面
 * 3. 选中态由容器统一设置
 */
class HomeworkTasksActivity : BindingActivity<TitlePagerBaseBinding>() {
    override fun getLayoutId(): Int = R.layout.activity_homework_tasks

    override fun findViews() {
        val b = binding
        b.pager.adapter = TasksPagerAdapter(this)
        // Keeps the title highlight in step when the user swipes instead of tapping a title.
        b.pager.registerOnPageChangeCallback(object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                selectTab(position)
            }
        })
        // Falls back to page 0 when the extra is absent. selectTab is also called directly, so the
        // titles are styled at once without waiting for the callback.
        val target = intent.getIntExtra(EXTRA_DEFAULT_INDEX, DEFAULT_TAB)
        b.pager.setCurrentItem(target)
        selectTab(target)
    }

    override fun setListeners() {
        val b = binding
        b.titleBar.setLeftClickListener(ActivityClickRouter(this, 12))
        // A tap moves the pager and restyles at once; the page-change callback may then apply the
        // same styling again for the same position.
        b.tvCurrent.setDebouncedClickListener { b.pager.setCurrentItem(0); selectTab(0) }
        b.tvHistory.setDebouncedClickListener { b.pager.setCurrentItem(1); selectTab(1) }
    }

    fun selectTab(position: Int) {
        val b = binding
        val txtSelect = ContextCompat.getColor(this, R.color.white)
        val txtReserve = ContextCompat.getColor(this, R.color.title)
        // Any position other than 0 styles the second title as selected, swapping the white text
        // and homework_hw_title_bg between the two views.
        if (position == 0) {
            b.tvCurrent.setTextColor(txtSelect)
            b.tvHistory.setTextColor(txtReserve)
            b.tvCurrent.setBackgroundResource(R.drawable.homework_hw_title_bg)
            b.tvHistory.setBackgroundResource(R.drawable.history_hw_title_bg)
        } else {
            b.tvCurrent.setTextColor(txtReserve)
            b.tvHistory.setTextColor(txtSelect)
            b.tvCurrent.setBackgroundResource(R.drawable.history_hw_title_bg)
            b.tvHistory.setBackgroundResource(R.drawable.homework_hw_title_bg)
        }
    }

    private class TasksPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {
        /**
         * Both fragments are built once, together with the adapter: position 0 gives
         * HomeworkTasksFragment and 1 gives HomeworkFragment, so getItemCount is 2.
         */
        private val fragments = arrayOf<BindingFragment<out ViewDataBinding>>(
            HomeworkTasksFragment(),
            HomeworkFragment()
        )
        override fun getItemCount() = fragments.size
        override fun createFragment(position: Int): Fragment = fragments[position]
    }

    companion object {
        const val EXTRA_DEFAULT_INDEX = "defaultIndex"
        /** 默认显示第一页 */
        const val DEFAULT_TAB = 0
    }
}
