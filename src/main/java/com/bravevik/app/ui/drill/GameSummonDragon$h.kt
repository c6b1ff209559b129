/*
 * Sets up a shark's bite animation, which spawnShark registers as biteAnim. Its start hands the
 * frame animation, the shared direction holder, the shark and the game to SharkBiteImageAction.
 * Its end hands the frame animation to SharkBiteEndAction.
 */
package com.bravevik.app.ui.drill

import core.sport.app.ui.drill.SharkBiteEndAction
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimations
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem
import kotlin.jvm.internal.Ref

/** 鲨鱼咬合动画 */
class BiteAnimBlock(
    private val frameAnim: DrillAnimation,
    private val swimData: Ref.ObjectRef<DrillAnimations.ArrowMoveInfo>,
    private val shark: GameItem,
    private val game: GameSummonDragon
) : (DrillAnimation) -> Unit {
    override fun invoke(it: DrillAnimation) {
        it.onStart = SharkBiteImageAction(frameAnim, swimData, shark, game)
        it.onEnd = SharkBiteEndAction(frameAnim)
    }

}
