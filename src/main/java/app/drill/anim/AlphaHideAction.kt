/*
 * Hides the given sprite when invoked, whatever number the animation passes in.
 */
package app.drill.anim

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class AlphaHideAction(
    private val target: DrillSprite,
) : (Number) -> Unit {
    override operator fun invoke(f: Number) {
        target.hide()
    }
}
