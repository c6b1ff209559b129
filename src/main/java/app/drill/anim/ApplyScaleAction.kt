/*
 * Update callback that applies each non-null animated value as a uniform scale on the owner's
 * view; null values are skipped.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 动画更新：应用缩放
 */
class ApplyScaleAction(
    val owner: DrillSprite,
) : (Number?, Float) -> Unit {

    override fun invoke(p1: Number?, p2: Float) {
        if (p1 == null) return
        val scale = p1.toFloat()
        PoseUtils.setUniformScale(scale, owner.view())
    }
}
