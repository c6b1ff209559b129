/*
 * Picks the frame for the elapsed time and puts it into the target's image view. When the shared
 * duration reference is set it gives a fixed length per frame; when null, the per-frame intervals
 * in time.second are walked instead.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import kotlin.jvm.internal.Ref
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class FrameAnimAction(
    private val durationRef: Ref.ObjectRef<Float?>,
    val frameInfo: DrillAnimations.FrameAnim2,
    private val target: DrillSprite
) : F2AnimUpdate {

    override fun invoke(now: Number?, per: Number) {
        if (now == null) return
        var nowF = now.toFloat()

        // 从引用中取本次动画时长（无则为空，触发兜底）
        val duration = durationRef.element

        if (duration == null) {
            // 兜底：从 time.second 逐段剥离时间
            var i = 0
            // E.g. intervals 0.1, 0.2 and now 0.25 give index 1; the walk stops at the last
            // drawable and needs an interval for each index it reaches.
            while (nowF >= frameInfo.time.second[i]) {
                nowF -= frameInfo.time.second[i]
                if (i >= frameInfo.drawables.size - 1) break
                i++
            }
            // 安全索引：防止 drawables 长度小于时间段数导致越界
            val safeIdx = i.coerceAtMost(frameInfo.drawables.size - 1)
            target.imageView().setImageDrawable(frameInfo.drawables[safeIdx])
        } else {
            // 主流程：根据当前时间/单帧时长取帧（向下取整）
            val totalFrameIdx = (nowF / duration).toInt()
            val idx = totalFrameIdx.coerceAtMost(frameInfo.drawables.size - 1)
            target.imageView().setImageDrawable(frameInfo.drawables[idx])
        }
    }
}
