/*
 * One-argument callback that ignores its number and makes the sprite's view VISIBLE on every call.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class VisibleSetter(private val viewHolder: DrillSprite) : Lambda<Unit>(1), Function1<Number, Unit> {
    override fun invoke(value: Number) {
        viewHolder.view.visibility = View.VISIBLE
    }
}
