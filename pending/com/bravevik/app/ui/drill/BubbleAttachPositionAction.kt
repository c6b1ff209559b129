/*
 * Places the source sprite flush against the right edge of the target sprite, one bubble margin
 * away. It also centers the source vertically on the target. The position is recomputed from the
 * target's current bounds, point and size on every call.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BubbleAttachPositionAction(
    private val sourceView: DrillSprite,
    private val targetView: DrillSprite,
    private val bubble: GameSuperBubble,
) : Lambda<Unit>(2), (Number, Float) -> Unit {

    override fun invoke(
        progress: Number,
        elapsedRatio: Float,
    ) {

        /*
         * =====================================================
         * 贴在目标的右侧
         * =====================================================
         */

        val startX =
            this.targetView.bounds().right + bubble.layoutParams().margin

        /*
         * =====================================================
         * 垂直居中对齐
         * =====================================================
         */

        val centerY =
            this.targetView.point.y +
                    (this.targetView.size.height / 2)

        // Subtracting half the source height centers the source on the target's middle. For
        // example, a target at y 100 with height 60 gives centerY 130, and a source of height 20
        // then starts at y 120.
        val startY =
            centerY - (this.sourceView.size.height / 2)

        this.sourceView.setPosition(
            PointF(
                startX,
                startY,
            ),
        )
    }
}
