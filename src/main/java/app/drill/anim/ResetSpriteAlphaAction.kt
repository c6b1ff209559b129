/*
 * Restores the sprite view's alpha to fully opaque (1f) whenever invoked, whatever the argument.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ResetSpriteAlphaAction(
    private val target: DrillSprite,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        target.view.setAlpha(1f)
    }
}
