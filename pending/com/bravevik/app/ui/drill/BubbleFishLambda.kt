/*
 * Configures a DrillAnimation for one GameBubbleFish by installing onActivate and onReset
 * handlers, both bound to that fish.
 */
package com.bravevik.app.ui.drill

class BubbleFishLambda(private val fish: GameBubbleFish) : Function1<com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation, Unit> {
    override fun invoke(receiver: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        receiver.onActivate = FishActivateLambda(fish)
        receiver.onReset = BubbleFishResetAction(fish)
    }
}
