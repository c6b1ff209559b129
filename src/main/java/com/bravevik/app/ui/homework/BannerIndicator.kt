/*
 * LinearLayout holding pixel sizes for indicator dots: 4 dp normally and 16 dp wide when selected,
 * truncated to Int. The selected position starts at -1.
 */
package com.bravevik.app.ui.homework

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout
import androidx.navigation.GeneralUtils
class BannerIndicator : LinearLayout {
    // 定义指示点的大小
    val dotSize = GeneralUtils.dpToPx(4).toInt()
    val selectedDotWidth = GeneralUtils.dpToPx(16).toInt()

    // 当前选中的位置
    var selectedPosition = -1

    constructor(context: Context) : super(context)

    constructor(context: Context, attributeSet: AttributeSet) : super(context, attributeSet)
}
