/*
 * Copies each position ViewPager2 reports as selected into the owner fragment's currentPage.
 */
package com.bravevik.app.ui.homework

import androidx.viewpager2.widget.ViewPager2

class HomeworkPageSelectListener(private val owner: WinterHomeworkFragment) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        owner.currentPage = position
    }
}
