/*
 * Turns a drill animation into a frame sequence over an array of resource ids: the value runs from
 * 0 to a total derived from the weights, and each update picks the frame that value falls in. With
 * reverse set, a BaseRPGIVObj target gets the SetResIdAction and ResIdProgress callbacks, and a
 * target of any other type gets none; otherwise the background id is set on start and recomputed
 * on every update.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Ref

class DrillAnimBuilder(
    private val indices: IntArray,
    private val weights: Pair<AnimTimeMode, List<Float>>,
    private val duration: Int,
    private val reverse: Boolean,
    private val target: com.bravevik.app.ui.drill.GameDrillBase.RPGObj<*>
) : (com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) -> Unit {

    override fun invoke(raw: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) {
        // The cast throws for any ViewBoundFAnim that is not a DrillAnimation.
        val animation = raw as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
        // Empty indices or weights return before any value, duration or callback is set.
        if (indices.isEmpty() || weights.second.isEmpty()) return
        // Stays null in FrameTime mode, which sends the update callback down the weighted lookup
        // instead of division.
        val stepRef = Ref.ObjectRef<Float?>()
        val maxValue = when (weights.first) {
            // One interval per frame: weights [0.1] with 4 indices give a total of 0.4 and a step
            // of 0.1.
            AnimTimeMode.AllInterval -> weights.second.first()
                .also { stepRef.element = it } * indices.size
            // Per-frame times: weights [0.1, 0.2, 0.3] give a total of 0.6 and no step.
            AnimTimeMode.FrameTime -> weights.second.sum()
            // One total split evenly: weights [1.0] with 4 indices give a total of 1.0 and a step
            // of 0.25.
            AnimTimeMode.TotalTime -> weights.second.first()
                .also { stepRef.element = it / indices.size }
        }
        animation.setValues(0f, maxValue)
        animation.setDuration(maxValue, duration)
        if (reverse) {
            if (target is BaseRPGIVObj<*>) {
                animation.onStart = SetResIdAction(target, indices)
                animation.onUpdate = ResIdProgress(stepRef, indices, target, weights)
            }
        } else {
            animation.onStart = SetBackgroundAction(target, indices)
            animation.onUpdate = { value, _ ->
                if (value != null) {
                    var curValue = value.toFloat()
                    val step = stepRef.element
                    if (step == null) {
                        // 按权重逐段扣减，定位当前帧
                        var targetIdx = 0
                        // With weights [0.1, 0.2, 0.3] and value 0.35, the loop subtracts 0.1,
                        // then 0.2, stops at 0.05 < 0.3, and picks index 2; the break keeps the
                        // index within indices.
                        while (curValue >= weights.second[targetIdx]) {
                            curValue -= weights.second[targetIdx]
                            if (targetIdx >= indices.size - 1) break
                            targetIdx++
                        }
                        target.mBackgroundId = indices[targetIdx.coerceAtMost(indices.size - 1)]
                    } else {
                        // With step 0.25 and value 0.6 this gives 2; the value at the very end
                        // would reach indices.size, so it is clamped to the last frame.
                        val targetIdx = (curValue / step).toInt()
                        target.mBackgroundId = indices[targetIdx.coerceAtMost(indices.size - 1)]
                    }
                }
            }
        }
    }
}
