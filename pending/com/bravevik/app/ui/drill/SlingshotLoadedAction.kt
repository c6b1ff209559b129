/*
 * Marks the slingshot's vegetable as loaded and makes the host sprite's view visible, ignoring the
 * callback argument.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class SlingshotLoadedAction(
    private val vegetable: GameCrazyVegetable,
    private val animHost: DrillSprite,
) : Function1<Any?, Unit> {
    override fun invoke(p1: Any?) {
        vegetable.mSlingshot.mVegetableIsLoad = true
        animHost.view.visibility = View.VISIBLE
    }
}
