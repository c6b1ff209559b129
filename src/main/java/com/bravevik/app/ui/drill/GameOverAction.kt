/*
 * Callback that ignores its argument and switches the durian game to the Over end state.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

internal class GameOverAction(private val durian: GameDurian) : (Number) -> Unit {
    override fun invoke(value: Number) {
        durian.switchState(GameKtBaseActivity.EndType.Over)
    }
}
