/*
 * Sets the sprite view's uniform scale to 1.0 through PoseUtils, whatever argument the animation
 * passes.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ShowViewAction(
    private val target: DrillSprite,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        PoseUtils.setUniformScale(1.0f, target.view)
    }
}
