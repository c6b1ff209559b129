/*
 * Widens indicator dots in step with horizontal banner scrolling. Each scroll event adds dx to
 * bannerScrollOffset, which is kept on HomeworkTabFragment so the total survives between calls.
 * Dividing that total by the screen width gives a fractional page position. The dots left and
 * right of that position share the extra width between dotSize and selectedDotWidth.
 */
package com.bravevik.app.ui.homework

import android.widget.LinearLayout
import androidx.navigation.GeneralUtils
import androidx.recyclerview.widget.RecyclerView
import app.databinding.MainBaseBinding

/**
 * Stretches the indicator dots between two banner pages while scrolling.
 */
internal class BannerScrollListener(
    private val homeworkTab: HomeworkTabFragment,
    private val binding: MainBaseBinding
) : RecyclerView.OnScrollListener() {
    override fun onScrolled(
        recyclerView: RecyclerView,
        dx: Int,
        dy: Int
    ) {
        val translation = homeworkTab.bannerScrollOffset + dx
        homeworkTab.bannerScrollOffset = translation

        val percent = translation.toFloat() / GeneralUtils.getScreenWidth()
        val indicator = binding.bannerIndicator

        val smallDotSize = indicator.dotSize
        val largeDotSize = indicator.selectedDotWidth

        // Example: a width of 1080 and an offset of 1620 give 1.5, so dots 1 and 2 each get
        // dotSize plus half the difference. At an offset of 1080, dot 1 gets the full selected
        // width and dot 2 stays at dotSize.
        val posLeft = percent.toInt()
        val posRight = posLeft + 1

        val targetLeft = indicator.getChildAt(posLeft)

        // getChildAt returns null past the last dot, so on the last page the missing right
        // neighbour is skipped.
        if (targetLeft != null) {
            val layoutParamsLeft =
                targetLeft.layoutParams as LinearLayout.LayoutParams
            layoutParamsLeft.width =
                smallDotSize + ((largeDotSize - smallDotSize) * (posRight - percent)).toInt()
            targetLeft.layoutParams = layoutParamsLeft
        }

        val targetRight = indicator.getChildAt(posRight)

        if (targetRight != null) {
            val layoutParamsRight =
                targetRight.layoutParams as LinearLayout.LayoutParams
            layoutParamsRight.width =
                smallDotSize + ((largeDotSize - smallDotSize) * (percent - posLeft)).toInt()
            targetRight.layoutParams = layoutParamsRight
        }
    }
}
