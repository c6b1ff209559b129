/*
 * Scales sizes from a 720x1280 portrait or 1280x720 landscape design grid to real pixels, picking
 * the grid by comparing screen width and height.
 */
package app.ui

import android.util.TypedValue
import android.widget.TextView
import kotlin.math.roundToInt

class ScreenScaler(val screenWidth: Int, screenHeight: Int) {
    val screenHeight = screenHeight
    /**
     * Equal width and height count as landscape.
     */
    val isPortrait = screenWidth < screenHeight

    /**
     * Example: on a 1080-wide portrait screen, design width 100 gives 1080/720*100 = 150.
     */
    fun scaleWidth(designWidth: Int) = screenWidth.toFloat() / (if (isPortrait) 720f else 1280f) * designWidth
    fun scaleHeight(designHeight: Int) = screenHeight.toFloat() / (if (isPortrait) 1280f else 720f) * designHeight

    /** 将设计尺寸（720 * 1280 竖屏 & 1280 * 720 横屏）转换为实际像素尺寸。 */
    fun toPixelWidth(designWidth: Number) = (scaleWidth(designWidth.toInt())).roundToInt()///roundToInt输出放回时四舍五入方法
    fun toPixelHeight(designHeight: Number) = (scaleHeight(designHeight.toInt())).roundToInt()

    /** 按设计宽度比例以像素为单位设置文字大小。 */
    fun applyTextSize(view: TextView, size: Float) {
        view.setTextSize(TypedValue.COMPLEX_UNIT_PX, size * scaleWidth(2))
    }

}
