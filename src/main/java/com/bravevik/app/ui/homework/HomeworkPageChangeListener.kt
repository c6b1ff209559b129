/*
 * Keeps the tab strip in step with the pager: each page selection moves the current tab, stores it
 * as initTab and marks it read.
 */
package com.bravevik.app.ui.homework

import androidx.viewpager2.widget.ViewPager2
import app.databinding.MainBaseBinding

class HomeworkPageChangeListener constructor(
    private val binding: MainBaseBinding,
    private val fragment: HomeworkTabFragment
) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        binding.tabLayout.currentTab = position

        fragment.initTab = position
        fragment.markTabRead(fragment.initTab)
    }

}
