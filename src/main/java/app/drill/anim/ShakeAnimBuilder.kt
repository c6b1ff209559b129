/*
 * Turns a drill animation into a damped shake of a view. Over a 0.5 duration the value swings
 * between shrinking positive and negative offsets and settles at 0. Each non-null update is
 * written to the view's X translation. Unlike SpeedAnimBuilder, it never calls start.
 */
package app.drill.anim

import android.view.View

class ShakeAnimBuilder (private val view: View) :
    (com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) -> Unit {
    // 1 表示沿 X 轴抖动，否则沿 Y 轴
    private val axis = 1

    override fun invoke(raw: com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim) {
        // The cast throws for any ViewBoundFAnim that is not a DrillAnimation.
        val animation = raw as com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
        // 1. 特征标记
        animation.name = "shakeAnim"

        // 2. 时长
        animation.setDuration(0.5f, 0)

        // 3. 配置曲线：阻尼震荡 -> 0 -> -X -> ... -> 0
        //    说明：value 是幅度/偏移量，让 View 自己去处理这个值
        animation.setValues(
            0,
            30, -30, 30, -30,20, -20,10, -10,5, -5,
            0
        )

        // 4. 进度：设置动画偏移量
        animation.onUpdate = { value, _ ->
            if (value != null) {
                val offset = value.toFloat()
                if (axis == 1) view.translationX = offset
                else view.translationY = offset
            }
        }
    }
}
