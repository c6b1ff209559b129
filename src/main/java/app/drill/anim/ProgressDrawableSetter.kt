/*
 * Update callback that sets which drawable a BaseRPGIVObj target shows from the animated value,
 * using the same frame lookup as DrillAnimBuilder. A non-null step means equal frames, so the
 * index is the value divided by the step. A null step walks the per-frame weights. Any other
 * target type makes the cast throw.
 */
package app.drill.anim

import android.graphics.drawable.Drawable
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.jvm.internal.Ref

class ProgressDrawableSetter(
    private val stepRef: Ref.ObjectRef<Float>,
    private val drawables: Array<Drawable>,
    private val target: com.bravevik.app.ui.drill.GameDrillBase.RPGObj<*>,
    private val weights: Pair<AnimTimeMode, List<Float>>
) : (Number?, Float) -> Unit {

    override fun invoke(value: Number?, origin: Float) {
        if (value == null) return
        // 按进度索引对应的 drawable
        var curValue = value.toFloat()
        val step = stepRef.element
        if (step == null) {
            // 按权重逐段扣减
            var targetIdx = 0
            while (curValue >= weights.second[targetIdx]) {
                curValue -= weights.second[targetIdx]
                if (targetIdx >= drawables.size - 1)break
                targetIdx++
            }
            (target as BaseRPGIVObj<*>).mDrawable = drawables[targetIdx.coerceAtMost(drawables.size - 1)]
        } else {
            // 等分
            val idx = (curValue / step).toInt().coerceAtMost(drawables.size - 1)
            (target as BaseRPGIVObj<*>).mDrawable = drawables[idx]
        }
    }
}
