/*
 * Callback that ignores its number argument, hides the host sprite's content view with GONE and
 * clears its showing flag.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class HideHostAction(
    private val host: DrillSprite
) : (Number) -> Unit {
    override fun invoke(param: Number) {
        with(host) {
            contentView().visibility = View.GONE
            isShowing = false
        }
    }
}
