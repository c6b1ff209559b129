/*
 * Configures a named half-second animation whose progress runs from 0 to 1 and hands each update
 * to a position updater for the object within the swim adventure.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation

class AdsorptionAnimBuilder(
    private val obj: BaseRPGIVObj<*>,
    private val adventure: GameSwimAdventure
) : (DrillAnimation) -> Unit {
    override fun invoke(builder: DrillAnimation) {
        with(builder) {
            name = "adsorptionAnim"
            setDuration(0.5f, 0)
            setValues(0.0f, 1.0f)
            // Each progress value between 0 and 1 is passed to this updater.
            onUpdate = SwimAdventurePositionUpdater(obj, adventure)
        }
    }
}
