/*
 * Update callback that feeds one animated value to the owner's auxiliary view: as a uniform scale,
 * as alpha, or both, depending on the two flags. A null value changes nothing.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 应用缩放/透明度到辅助视图
 */
class ApplyScaleAlphaAction(
    val scaleEnabled: Boolean,
    val owner: DrillSprite,
    val alphaEnabled: Boolean,
) : (Number?, Float) -> Unit {

    override fun invoke(p1: Number?, p2: Float) {
        if (p1 != null) {
            val value = p1.toFloat()
            if (scaleEnabled) {
                PoseUtils.setUniformScale(value, owner.auxView())
            }

            if (alphaEnabled) {
                owner.auxView().alpha = value
            }
        }
    }
}
