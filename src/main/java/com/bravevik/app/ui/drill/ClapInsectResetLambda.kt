/*
 * Clears the insect's priorityOrder flag before calling resetRound; the numeric argument is never
 * read.
 */
package com.bravevik.app.ui.drill

import kotlin.jvm.internal.Lambda

internal class ClapInsectResetLambda(
    private val insect: GameClapInsect,
) : Lambda<Unit>(1), Function1<Number?, Unit> {
    override fun invoke(param1Any: Number?) {
        insect.insectState.priorityOrder = false
        GameClapInsect.resetRound(insect)
    }
}
