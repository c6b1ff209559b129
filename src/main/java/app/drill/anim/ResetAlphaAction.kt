/*
 * End callback that restores the owner's main view to full opacity, ignoring its argument.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 恢复透明度
 */
class ResetAlphaAction(
    val owner: DrillSprite,
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        owner.view().alpha = 1F
    }
}
