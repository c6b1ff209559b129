package com.bravevik.app.ui.drill

import androidx.viewpager2.widget.ViewPager2

/**
 * 页面切换监听器
 */
class TitlePageChangeListener(private val holder: BasicBodyBoneDrill.ExplainPanel) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // A position outside items leaves the title unchanged instead of throwing.
        holder.items.getOrNull(position)?.run { holder.binding.titleText.text = button }
    }
}
