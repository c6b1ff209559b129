/*
 * Hides the sprite's view with GONE, so it also gives up its layout space; the argument is unused.
 */
package com.bravevik.app.ui.drill

import android.view.View
import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class HideViewLambda(
    private val item: DrillSprite,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        item.view().visibility = View.GONE
    }
}
