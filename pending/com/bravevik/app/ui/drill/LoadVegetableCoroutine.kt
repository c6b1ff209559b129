/*
 * Suspending block that hands LoadToSlingshotAction and 50L to PollingHelper.waitUntil, waiting on
 * an idle vegetable of the given type, while the shared ref receives each lookup's result.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameCrazyVegetable.VegetableType
import core.shared.app.util.PollingHelper
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlinx.coroutines.CoroutineScope
import kotlin.jvm.internal.Ref

internal class LoadVegetableCoroutine(
    private val target: Ref.ObjectRef<DrillSprite?>,
    private val vegetable: GameCrazyVegetable,
    private val type: VegetableType
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        val action: LoadToSlingshotAction = LoadToSlingshotAction(target, vegetable, type)
        PollingHelper.waitUntil(action, 50L)
    }

}
