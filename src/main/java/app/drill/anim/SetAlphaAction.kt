/*
 * Update callback that sets the owner's view alpha to each non-null animated value.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 动画更新：设置透明度
 */
class SetAlphaAction(
    val owner: DrillSprite,
) : (Number?, Float) -> Unit {

    override fun invoke(p1: Number?, p2: Float) {
        if (p1 == null) return
        owner.view().alpha = p1.toFloat()
    }
}
