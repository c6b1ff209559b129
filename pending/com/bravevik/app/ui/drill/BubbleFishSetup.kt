/*
 * Sets up a drill animation for a bubble fish by giving it a symmetric value sequence, configuring
 * it, and routing its scale updates to BubbleFishScaleLambda.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class BubbleFishSetup(
    private val callback: GameBubbleFish.BubbleFishState,
    private val fish: GameBubbleFish,
    private val scene: DrillSprite,
) : (com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) -> Unit {
    override fun invoke(drillAnimation: com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation) {
        // Values run 0, -0.04, 0, 0.04, 0, so the motion starts and ends at rest.
        drillAnimation.setValues(
            0f,
            -0.04f,
            0f,
            0.04f,
            0f,
        )
        drillAnimation.configure(0.3f, 1073741823)
        // The scale handler receives the sprite and the state callback.
        drillAnimation.onScale = BubbleFishScaleLambda(scene, callback)
    }
}
