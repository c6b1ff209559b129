/*
 * Hides the panel's view with GONE, so it stops taking layout space; the number it receives is
 * ignored.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class HidePanelLambda(private val panel:DrillSprite): (Number) -> Unit{
    override fun invoke(p1: Number) {
        panel.view().setVisibility(View.GONE)
    }
}
