/*
 * A one-argument callback that sets the held swim adventure's state flag to true, whatever number
 * it receives.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class SwimAdventureFlagAction2(
    private val adventure: GameSwimAdventure,
) : Lambda<Unit>(1), (Number) -> Unit {

    override fun invoke(state: Number) {

        this.adventure.state.flag =
            true
    }
}
