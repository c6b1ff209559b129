package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Each call dismisses the same panel given at construction.
 */
class PanelDismissAction(private val panel: DrillSprite) : () -> Unit {
    override fun invoke() {
        panel.dismiss()
    }
}
