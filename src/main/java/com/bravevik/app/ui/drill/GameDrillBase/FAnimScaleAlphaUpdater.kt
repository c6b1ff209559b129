/*
 * Update callback that writes the animation value as the uniform scale and/or alpha of the
 * sprite's view. Null values are ignored and extra is unused, so one range, such as 0 to 1, drives
 * both scale and alpha.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import app.drill.anim.PoseUtils
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 *  刷新回调：按动画值设置目标视图的缩放与透明度。
 *  [FAnimScaleAlphaUpdater]
 */
class FAnimScaleAlphaUpdater(
    val scaleEnabled: Boolean,
    val anim: DrillSprite,
    val alphaEnabled: Boolean
) : (Float?, Float) -> Unit {

    override fun invoke(per: Float?, extra: Float) {
        if (per != null) {
            val value = per.toFloat()
            if (scaleEnabled) {
                PoseUtils.setUniformScale(value, anim.view)
            }
            if (alphaEnabled) {
                anim.view.alpha = value
            }
        }
    }
}
