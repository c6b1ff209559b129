/*
 * Makes the sprite holder's content view visible, ignoring the numeric argument.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ShowHolderAction(private val holder: DrillSprite) : kotlin.Function1<Number, Unit> {
    override fun invoke(p1: Number) {
        holder.contentView().visibility = View.VISIBLE
    }
}
