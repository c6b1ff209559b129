/*
 * End callback that resets the owner's main view to uniform scale 1.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 恢复缩放
 */
class ResetScaleAction(
    val owner: DrillSprite,
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        PoseUtils.setUniformScale(1F, owner.view())
    }
}
