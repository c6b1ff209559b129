/*
 * Turns off the adventure's swim flag on every call; the numeric argument it receives is ignored.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

class ResetSwimFlagLambda(val adventure: GameSwimAdventure) : Lambda<Unit>(1), (Number) -> Unit {
    override fun invoke(param: Number) {
        adventure.swimFlag.enabled = false
    }
}
