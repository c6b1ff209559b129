/*
 * Keeps one floating TextView per rule id inside a ConstraintLayout and fills it with a readout of
 * one pose-rule check: distance ratio, standard angle, vertex angle, or relative horizontal or
 * vertical position. Each update method removes its label when the overlay is disabled or when a
 * point it uses is exactly (0,0). Otherwise it gets or creates the label through getOrCreateLabel,
 * builds multi-line text using joint names from jointName, and passes the label to positionLabel.
 * positionLabel sets the label's size and its margins from the container's top-left corner.
 * labelViews is the shared registry, and removeLabel and clearLabels keep it in step with the
 * container's children.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import android.view.Gravity
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import kotlin.math.abs

class RuleLabelOverlay(val container: ConstraintLayout) {
    /**
     * Maps each rule id to its label. Every entry is also a child of container, so labels must be
     * removed through removeLabel or clearLabels to keep the map and the view tree in sync.
     */
    val labelViews = mutableMapOf<String, TextView>()
    /**
     * When false, each update call removes its own label instead of drawing it. Existing labels
     * stay until their next update or until clearLabels runs.
     */
    var enabled: Boolean = true

    companion object {
        /**
         * Maps a joint index to one of 27 fixed names. Any id outside 0..26, including a negative
         * one, gives the fallback text, for example jointName(27) gives "未知(27)".
         */
        fun jointName(id: Int): String {
            val names = arrayOf(
                "head", "neck", "left_shoulder", "right_shoulder",
                "left_elbow", "right_elbow", "left_hand", "right_hand",
                "left_buttocks", "right_buttocks", "left_knee", "right_knee",
                "left_foot", "right_foot", "nose", "left_eye", "right_eye",
                "left_ear", "right_ear", "left_big_toe", "left_heel",
                "right_big_toe", "right_heel", "left_thumb", "left_middle_finger",
                "right_thumb", "right_middle_finger"
            )
            return if (id in names.indices) names[id] else "未知($id)"
        }
    }

    /**
     * Returns the cached label for ruleId, or else creates one, adds it to container and caches
     * it. Repeated updates for the same id reuse one view and overwrite its text.
     */
    fun getOrCreateLabel(ruleId: String): TextView {
        val existed = labelViews[ruleId]
        if (existed != null) return existed

        val tv = TextView(container.context).apply {
            // Sizes are given in dp and multiplied by density. At density 2.0 the padding is 16x8
            // px and the first size is 280x200 px, which positionLabel later replaces.
            val density = container.context.resources.displayMetrics.density
            setBackgroundColor(0x99000000.toInt())
            setTextColor(0xFFFFFFFF.toInt())
            textSize = 11f
            maxLines = 0
            gravity = Gravity.TOP or Gravity.LEFT
            setPadding((8 * density).toInt(), (4 * density).toInt(), (8 * density).toInt(), (4 * density).toInt())
            setSingleLine(false)
            ellipsize = null
            includeFontPadding = false

            // 设置LayoutParams
            val lp = ConstraintLayout.LayoutParams(
                (140 * density).toInt(), // 初始宽度
                (100 * density).toInt()  // 初始高度
            ).apply {
                // 固定在左上角
                startToStart = ConstraintLayout.LayoutParams.PARENT_ID
                // Both constraints point at the parent, so the margins set in positionLabel act as
                // x and y offsets from the container's top-left corner.
                topToTop = ConstraintLayout.LayoutParams.PARENT_ID
            }
            layoutParams = lp
        }

        container.addView(tv)
        labelViews[ruleId] = tv
        return tv
    }

    fun clearLabels() {
        // Detaches every label view from container before the map is emptied.
        labelViews.forEach { (_, v) -> container.removeView(v) }
        labelViews.clear()
    }

    /**
     * Does nothing for an id that has no label.
     */
    fun removeLabel(ruleId: String) {
        labelViews[ruleId]?.let {
            container.removeView(it)
            labelViews.remove(ruleId)
        }
    }

    /**
     * Shows the ratio check between two segments. The label is anchored at the mean of the four
     * endpoints and uses a 180x160 dp box to fit its eight lines.
     */
    fun updateDistanceRule(
        ruleId: String,
        line1P1Id: Int, line1P2Id: Int,
        line2P1Id: Int, line2P2Id: Int,
        line1P1: PointF, line1P2: PointF,
        line2P1: PointF, line2P2: PointF,
        distance1: Double, distance2: Double,
        ratio: Double,
        tolerance: Double,
        score: Double
    ) {
        if (!enabled) { removeLabel(ruleId); return }

        // 检查点是否有效
        if ((line1P1.x == 0f && line1P1.y == 0f) || (line1P2.x == 0f && line1P2.y == 0f) ||
            (line2P1.x == 0f && line2P1.y == 0f) || (line2P2.x == 0f && line2P2.y == 0f)) {
            // If any of the four points is exactly at (0,0), the label is removed instead of being
            // drawn near the corner.
            removeLabel(ruleId); return
        }

        val tv = getOrCreateLabel(ruleId)

        val l1p1 = jointName(line1P1Id)
        val l1p2 = jointName(line1P2Id)
        val l2p1 = jointName(line2P1Id)
        val l2p2 = jointName(line2P2Id)

        val midLine1 = PointF(
            (line1P1.x + line1P2.x) / 2f,
            (line1P1.y + line1P2.y) / 2f
        )
        val midLine2 = PointF(
            (line2P1.x + line2P2.x) / 2f,
            (line2P1.y + line2P2.y) / 2f
        )
        // Example: segments (100,100)-(200,100) and (100,300)-(200,300) have midpoints (150,100)
        // and (150,300), so the anchor is (150,200).
        val midPoint = PointF(
            (midLine1.x + midLine2.x) / 2f,
            (midLine1.y + midLine2.y) / 2f
        )

        val ratioText = String.format("%.2f", ratio)
        // The tolerance is a fraction shown as a percent, so 0.1 shows as "10%".
        val toleranceText = String.format("%.0f%%", tolerance * 100)
        // The check passes when the ratio is within tolerance of 1.0. With tolerance 0.1, a ratio
        // of 1.08 shows ✓ and 1.15 shows ✗.
        val scoreText = if (abs(ratio - 1.0) <= tolerance) "✓" else "✗"
        // The score is rounded to a whole number and followed by 分.
        val totalScoreText = String.format("%.0f分", score)

        val text = buildString {
            append("类型: 距离约束\n")
            append("线段1: $l1p1-$l1p2\n")
            append("线段2: $l2p1-$l2p2\n")
            append("距离1: ${String.format("%.1f", distance1)}\n")
            append("距离2: ${String.format("%.1f", distance2)}\n")
            append("比值: ${ratioText}\n")
            append("容差: ${toleranceText} ${scoreText}\n")
            append("得分: ${totalScoreText}")
        }

        // 设置文本颜色
        val textColor = 0xFFFFFFFF.toInt()
        tv.text = text
        tv.setTextColor(textColor)

        positionLabel(tv, midPoint, 180, 160)
    }

    /**
     * Shows a vertical or horizontal angle check between two points, anchored at their midpoint.
     */
    fun updateAngleRule(
        ruleId: String,
        restrictType: String,
        point1Id: Int,
        point2Id: Int,
        point1: PointF,
        point2: PointF,
        angle: Double,
        tolerance: Double,
        score: Double
    ) {
        if (!enabled) { removeLabel(ruleId); return }

        if ((point1.x == 0f && point1.y == 0f) || (point2.x == 0f && point2.y == 0f)) {
            removeLabel(ruleId); return
        }

        val tv = getOrCreateLabel(ruleId)

        val p1Name = jointName(point1Id)
        val p2Name = jointName(point2Id)
        val midPoint = PointF(
            (point1.x + point2.x) / 2f,
            (point1.y + point2.y) / 2f
        )

        // Only the exact string "global_vertical" reads as 垂直. Any other restrictType, including a
        // misspelled one, reads as 水平.
        val typeText = if (restrictType == "global_vertical") "垂直" else "水平"

        // 角度和容差
        val angleText = String.format("%.1f°", angle)
        // The tolerance is shown in whole degrees, and a ± is added in front of it in the text.
        val toleranceText = String.format("%.0f°", tolerance)
        val totalScoreText = String.format("%.0f分", score)

        // 判断是否通过
        val passText = if (angle <= tolerance) "✓" else "✗"

        val text = buildString {
            append("类型: 标准${typeText}\n")
            append("点1: $p1Name\n")
            append("点2: $p2Name\n")
            append("角度: ${angleText}\n")
            append("容差: ±${toleranceText} ${passText}\n")
            append("得分: ${totalScoreText}")
        }

        val textColor = 0xFFFFFFFF.toInt()
        tv.text = text
        tv.setTextColor(textColor)

        positionLabel(tv, midPoint, 140, 100)
    }

    /**
     * 定位标签，确保完全显示在屏幕内
     */
    fun positionLabel(tv: TextView, midPoint: PointF, baseWidthDp: Int, baseHeightDp: Int) {
        val density = container.context.resources.displayMetrics.density
        // The preferred position is 30 dp right of the anchor and 30 dp above it. Each of the
        // checks below flips the label to the other side of the anchor on one axis.
        val offsetPx = 30f * density

        // 获取屏幕尺寸
        val screenWidth = container.width.takeIf { it > 0 } ?: container.context.resources.displayMetrics.widthPixels
        // Before the container has been laid out its size is 0, so the display size is used
        // instead.
        val screenHeight = container.height.takeIf { it > 0 } ?: container.context.resources.displayMetrics.heightPixels

        // 计算标签的基本尺寸
        val labelWidthPx = (baseWidthDp * density).toInt()
        val labelHeightPx = (baseHeightDp * density).toInt()

        // 计算最佳位置（避免超出屏幕）
        var labelX = midPoint.x + offsetPx
        // labelX and labelY are the label's top-left corner in container pixels.
        var labelY = midPoint.y - offsetPx

        // 确保标签完全显示在屏幕内
        // 右边界检查
        if (labelX + labelWidthPx > screenWidth) {
            // If the label would pass the right edge, it moves entirely to the left of the anchor.
            // Example: at density 3 the offset is 90 px and the width is 420 px, so an anchor at x
            // 700 on a 1080 px screen gives 700+90+420=1210, which is too far, and labelX becomes
            // 700-90-420=190.
            labelX = midPoint.x - offsetPx - labelWidthPx
        }

        // 底部边界检查
        if (labelY + labelHeightPx > screenHeight) {
            // If the label would pass the bottom edge, its top moves up so the whole box sits
            // above the anchor.
            labelY = midPoint.y - offsetPx - labelHeightPx
        }

        // 左边界检查
        if (labelX < 0) {
            // If the left flip goes below 0 because there is no room on either side, the label
            // goes back to the right side and may run past the right edge.
            labelX = midPoint.x + offsetPx
        }

        // 顶部边界检查
        if (labelY < 0) {
            // If the label is too close to the top, it moves below the anchor.
            labelY = midPoint.y + offsetPx
        }

        // 设置LayoutParams
        val lp = (tv.layoutParams as? ConstraintLayout.LayoutParams) ?: ConstraintLayout.LayoutParams(labelWidthPx, labelHeightPx).apply {
            // These fallback params are used only when the label lacks ConstraintLayout params,
            // and they get the same parent constraints as in getOrCreateLabel.
            startToStart = ConstraintLayout.LayoutParams.PARENT_ID
            topToTop = ConstraintLayout.LayoutParams.PARENT_ID
        }

        // 设置尺寸
        lp.width = labelWidthPx
        // Width and height are set again on every call, so each rule type keeps its own box size.
        lp.height = labelHeightPx

        // 设置边距，确保不会出现负值
        lp.topMargin = labelY.toInt().coerceAtLeast(0)
        // Margins are clamped at 0, so any negative coordinate that remains pins the label to the
        // container edge.
        lp.marginStart = labelX.toInt().coerceAtLeast(0)

        tv.layoutParams = lp

        // 重新测量并布局
        tv.measure(
            View.MeasureSpec.makeMeasureSpec(labelWidthPx, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(labelHeightPx, View.MeasureSpec.EXACTLY)
        )

        // After an exact-size measure, the label is made visible. bringToFront moves it to the end
        // of the child list, so the most recently updated label draws over the others.
        tv.visibility = View.VISIBLE

        // 置于最上层
        tv.bringToFront()

        tv.requestLayout()
        // A layout request on both the label and the container makes the new margins take effect
        // on the next layout pass.
        container.requestLayout()
    }

    /**
     * Label for an "angle" rule (the angle at the middle of three points), pinned at its vertex.
     * Written from the caller AngleRuleUpdateTask (StaticGradingActivity's angle check): passes
     * when the angle lies within lowerBound..upperBound. expectedAngle is null when the rule
     * names none.
     */
    fun updateVertexAngleRule(
        vertexId: Int,
        vertex: PointF,
        expectedAngle: Double?,
        lowerBound: Double,
        upperBound: Double,
        angle: Double
    ) {
        // The id comes from the vertex, for example vertex 10 gives "angle_10". So there is at
        // most one vertex-angle label per joint, and removeLabel("angle_10") clears it.
        val ruleId = "angle_$vertexId"
        if (!enabled) { removeLabel(ruleId); return }

        if (vertex.x == 0f && vertex.y == 0f) {
            removeLabel(ruleId); return
        }

        val tv = getOrCreateLabel(ruleId)

        // Both bounds are inclusive. With bounds 80..100, an angle of 100 shows ✓ and 100.1 shows
        // ✗.
        val passText = if (angle >= lowerBound && angle <= upperBound) "✓" else "✗"
        val expectedText = if (expectedAngle == null) "-" else String.format("%.1f°", expectedAngle)

        val text = buildString {
            append("类型: 角度约束\n")
            append("顶点: ${jointName(vertexId)}\n")
            append("期望: ${expectedText}\n")
            append("范围: ${String.format("%.1f", lowerBound)}~${String.format("%.1f", upperBound)}°\n")
            append("角度: ${String.format("%.1f°", angle)} ${passText}")
        }

        tv.text = text
        tv.setTextColor(0xFFFFFFFF.toInt())

        // The label is anchored at the vertex itself rather than at a midpoint.
        positionLabel(tv, vertex, 140, 100)
    }

    /**
     * Shows a left/right check between two points, anchored at their midpoint.
     */
    fun updateRelativeHorizontalRule(
        ruleId: String,
        basePointId: Int,
        targetPointId: Int,
        basePoint: PointF,
        targetPoint: PointF,
        expectedRelative: Int,
        actualRelative: Int,
        score: Double
    ) {
        if (!enabled) { removeLabel(ruleId); return }

        if ((basePoint.x == 0f && basePoint.y == 0f) || (targetPoint.x == 0f && targetPoint.y == 0f)) {
            removeLabel(ruleId); return
        }

        val tv = getOrCreateLabel(ruleId)

        val baseName = jointName(basePointId)
        val targetName = jointName(targetPointId)
        val midPoint = PointF(
            (basePoint.x + targetPoint.x) / 2f,
            (basePoint.y + targetPoint.y) / 2f
        )

        // A positive value reads as 在右边, and zero or a negative value reads as 在左边.
        val expectedText = if (expectedRelative > 0) "在右边" else "在左边"
        val actualText = if (actualRelative > 0) "在右边" else "在左边"
        // The match compares the raw integers. Expected 1 and actual 2 show ✗ even though both
        // read 在右边.
        val relMatch = if (actualRelative == expectedRelative) "✓" else "✗"
        val scoreText = String.format("%.0f分", score)

        val text = buildString {
            append("类型: 相对水平\n")
            append("点1: $baseName\n")
            append("点2: $targetName\n")
            append("期望: $expectedText\n")
            append("实际: $actualText $relMatch\n")
            append("得分: ${scoreText}")
        }

        val textColor = 0xFFFFFFFF.toInt()
        tv.text = text
        tv.setTextColor(textColor)

        positionLabel(tv, midPoint, 140, 100)
    }

    /**
     * Shows an above/below check between two points, anchored at their midpoint.
     */
    fun updateRelativeVerticalRule(
        ruleId: String,
        basePointId: Int,
        targetPointId: Int,
        basePoint: PointF,
        targetPoint: PointF,
        expectedRelative: Int,
        actualRelative: Int,
        score: Double
    ) {
        if (!enabled) { removeLabel(ruleId); return }

        if ((basePoint.x == 0f && basePoint.y == 0f) || (targetPoint.x == 0f && targetPoint.y == 0f)) {
            removeLabel(ruleId); return
        }

        val tv = getOrCreateLabel(ruleId)

        val baseName = jointName(basePointId)
        val targetName = jointName(targetPointId)
        val midPoint = PointF(
            (basePoint.x + targetPoint.x) / 2f,
            (basePoint.y + targetPoint.y) / 2f
        )

        // A positive value reads as 高于 and anything else as 低于. As in the horizontal rule, ✓ needs
        // the integers to be equal.
        val expectedText = if (expectedRelative > 0) "高于" else "低于"
        val actualText = if (actualRelative > 0) "高于" else "低于"
        val relMatch = if (actualRelative == expectedRelative) "✓" else "✗"
        val scoreText = String.format("%.0f分", score)

        val text = buildString {
            append("类型: 相对垂直\n")
            append("点1: $baseName\n")
            append("点2: $targetName\n")
            append("期望: $expectedText\n")
            append("实际: $actualText $relMatch\n")
            append("得分: ${scoreText}")
        }

        val textColor = 0xFFFFFFFF.toInt()
        tv.text = text
        tv.setTextColor(textColor)

        positionLabel(tv, midPoint, 140, 100)
    }
}
