/*
 * Shows one floating text label per body keypoint index in a ConstraintLayout, with the point's
 * name, angle, allowed range and score. updateLabel creates and caches a label on first use and
 * removes it when the point sits at (0, 0). It places the label beside the point and switches
 * sides when the label would leave the container. With enabled set to false, every call returns
 * without changing anything.
 */
package com.bravevik.app.ui.drill

import android.graphics.Color
import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout

class KeypointLabelOverlay(private val container: ConstraintLayout) {

    private val labelViews = mutableMapOf<Int, TextView>()
    var enabled = true

    fun updateLabel(index: Int, position: PointF, angle: Double, min: Double, max: Double, score: Double) {
        if (!enabled) return
        val density = container.context.resources.displayMetrics.density

        // A position of exactly (0, 0) counts as no detection: that index's label is removed from
        // both the container and the cache.
        if (position.x == 0f && position.y == 0f) {
            labelViews[index]?.let {
                container.removeView(it)
                labelViews.remove(index)
            }
            return
        }

        // The label is 120 by 80 dp, converted to pixels; at density 2 that is 240 by 160.
        val labelWidth = (120 * density).toInt()
        val labelHeight = (80 * density).toInt()

        var tv = labelViews[index]
        if (tv == null) {
            tv = TextView(container.context).apply {
                setBackgroundColor(0x99000000.toInt())
                setTextColor(Color.WHITE)
                textSize = 11f
                maxLines = 4
                gravity = Gravity.TOP or Gravity.LEFT
                setPadding((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt())
                layoutParams = ConstraintLayout.LayoutParams(
                    (120 * density).toInt(),
                    (80 * density).toInt()
                ).apply {
                    startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                    topToTop = ConstraintLayout.LayoutParams.PARENT_ID
                }
            }
            container.addView(tv)
            labelViews[index] = tv
        }

        val keypointNames = arrayOf(
            "head", "neck", "left_shoulder", "right_shoulder",
            "left_elbow", "right_elbow", "left_hand", "right_hand",
            "left_buttocks", "right_buttocks", "left_knee", "right_knee",
            "left_foot", "right_foot", "nose", "left_eye", "right_eye",
            "left_ear", "right_ear", "left_big_toe", "left_heel",
            "right_big_toe", "right_heel", "left_thumb", "left_middle_finger",
            "right_thumb", "right_middle_finger"
        )
        // Indices outside 0..26 get an unknown label with the index in it, instead of failing the
        // array lookup.
        val name = if (index in 0..26) keypointNames[index] else "未知($index)"

        // 角度标签
        tv.text = "顶点: $name" +
                  "\n角度: ${"%.1f°".format(angle)}" +
                  "\n范围: ${"[%.0f-%.0f]".format(min, max)}" +
                  "\n得分: ${"%.0f分".format(score)}"
        // 判断左右侧关键点对应的角度标签，放在被测量点的外侧
        val leftSideIndices = setOf(2, 4, 6, 8, 10, 12, 15, 17, 19, 20, 23, 24)
        // Left-side keypoints put the label to the left of the point and all others put it to the
        // right, 30 dp away; the label's top sits 30 dp above the point.
        val isLeftSide = leftSideIndices.contains(index)
        val offset = 30f * density

        var x = if (isLeftSide) {
            position.x - labelWidth - offset
        } else {
            position.x + offset
        }
        var y = position.y - offset

        // 边界检查：如果超出容器范围，切换到对侧
        val containerWidth = container.width.toFloat().let {
            // Before layout the container can report a size of 0, so the screen size stands in.
            if (it > 0) it else container.context.resources.displayMetrics.widthPixels.toFloat()
        }
        val containerHeight = container.height.toFloat().let {
            if (it > 0) it else container.context.resources.displayMetrics.heightPixels.toFloat()
        }

        // Past the right edge the label moves to the left side, and past the bottom it moves above
        // the point; a negative x or y then moves it back right or below. For example, at density
        // 1 with point x 500 in a container 560 wide, 530 + 120 > 560, so x becomes 350.
        if (x + labelWidth > containerWidth) {
            x = position.x - labelWidth - offset
        }
        if (y + labelHeight > containerHeight) {
            y = position.y - offset - labelHeight
        }
        if (x < 0) x = position.x + offset
        if (y < 0) y = position.y + offset

        val lp = (tv.layoutParams as? ConstraintLayout.LayoutParams) ?: ConstraintLayout.LayoutParams(
            labelWidth, labelHeight
        ).apply {
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

        lp.width = labelWidth
        lp.height = labelHeight
        lp.topMargin = y.toInt().let { if (it < 0) 0 else it }
        lp.marginStart = x.toInt().let { if (it < 0) 0 else it }
        tv.layoutParams = lp
        tv.visibility = View.VISIBLE
        tv.bringToFront()
    }
}
