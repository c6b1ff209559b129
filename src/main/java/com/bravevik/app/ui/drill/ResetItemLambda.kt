/*
 * Resets the held sprite through DrillSprite.reset when invoked; the numeric argument is not used.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

internal class ResetItemLambda(
    private val item: DrillSprite,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        DrillSprite.reset(item)
    }
}
