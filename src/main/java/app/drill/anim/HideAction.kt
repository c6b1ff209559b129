/*
 * End callback that hides the owner's main view with GONE, ignoring its argument.
 */
package app.drill.anim

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 隐藏主视图回调
 */
class HideAction(
    val owner: DrillSprite,
) : (Number) -> Unit {

    override fun invoke(p1: Number) {
        owner.view().visibility = View.GONE
    }
}
