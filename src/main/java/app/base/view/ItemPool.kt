/*
 * Holds a mutable list of DrillSprite objects and a fixed frame rate.
 */
package app.base.view

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class ItemPool {
    private val frameRate = 60
    val pool = mutableListOf<DrillSprite>()
}
