package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.GameKtBaseActivity

/**
 * Ends the game with a Success result.
 */
class SummonDragonSuccessLambda(
    private val dragon: GameSummonDragon,
) : Function1<Number, Unit> {
    /**
     * The argument is ignored; every call ends the game with Success.
     */
    override fun invoke(p1: Number) {
        dragon.finishDrill(GameKtBaseActivity.EndType.Success)
    }
}
