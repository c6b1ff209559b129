package com.bravevik.app.ui.drill

class BubbleFishLambda(private val fish: GameBubbleFish) : Function1<GameDrillBase.DrillAnimation, Unit> {
    /**
     * Attaches this fish's activate and reset hooks to the animation.
     */
    override fun invoke(receiver: GameDrillBase.DrillAnimation) {
        receiver.onActivate = FishActivateLambda(fish)
        receiver.onReset = BubbleFishResetAction(fish)
    }
}
