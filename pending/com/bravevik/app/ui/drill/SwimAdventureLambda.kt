/*
 * Disables the adventure's state each time it is invoked; the numeric argument is ignored.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class SwimAdventureLambda(
    private val adventure: GameSwimAdventure,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        adventure.state.enabled = false
    }
}
