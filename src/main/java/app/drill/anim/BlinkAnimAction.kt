/*
 * Configures a DrillAnimation named "blinkAnim". It takes its duration from scale and repeat, its
 * values from alphaValues, and uses ScaleAlphaUpdate on propObj for each frame.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj

/**
 * 闪烁动画配置
 */
class BlinkAnimAction(
    val scale: Float,
    val repeat: Int,
    val alphaValues: Array<out Number>,
    val loop: Boolean,
    val propObj: RPGObj<*>,
    val visible: Boolean,
) : (DrillAnimation) -> Unit {

    override fun invoke(builder: DrillAnimation) {
        builder.name = "blinkAnim"
        builder.setDuration(scale, repeat)
        builder.setValues(*alphaValues)
        // loop is passed as the scale flag and visible as the alpha flag.
        builder.onUpdate = ScaleAlphaUpdate(propObj, loop, visible)
    }
}
