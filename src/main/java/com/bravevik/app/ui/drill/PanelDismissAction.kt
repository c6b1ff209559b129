/*
 * Recycles the panel sprite when this callback fires, ignoring the number it receives.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class PanelDismissAction(private val panel: DrillSprite) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        panel.recycle()
    }
}
