/*
 * Marks the slingshot as unloaded and hides the owner sprite's view when invoked, ignoring the
 * value.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class VegetableLoadReset(val vegetable: GameCrazyVegetable, val owner: DrillSprite) : (Number) -> Unit {
    override fun invoke(value: Number) {
        vegetable.mSlingshot.mVegetableIsLoad = false
        owner.view.visibility = View.GONE
    }
}
