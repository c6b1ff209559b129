package com.bravevik.app.ui.drill

import androidx.viewpager2.widget.ViewPager2

/**
 * 页面切换监听器
 */
class TitlePageChangeListener(private val holder: BasicBodyBoneDrill.ExplainPanel) : ViewPager2.OnPageChangeCallback() {

    override fun onPageSelected(position: Int) {
        super.onPageSelected(position)

        // The next button reads the page's button text; a position outside items leaves it unchanged.
        holder.items.getOrNull(position)?.run { holder.binding.subtitleText.text = button }
    }
}
