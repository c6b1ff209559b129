package com.bravevik.app.ui.drill

import core.sport.app.ui.drill.SharkBiteEndAction
import core.sport.app.ui.drill.SharkBiteStartAction
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import core.sport.app.ui.drill.game.AnimFactory
import core.sport.app.utils.item.GameItem
import kotlin.jvm.internal.Ref

/** 鲨鱼咬合动画 */
class BiteAnimBlock(
    private val frameAnim: DrillAnimation,
    private val swimData: Ref.ObjectRef<AnimFactory.MoveData>,
    private val shark: GameItem,
    private val game: GameSummonDragon
) : (DrillAnimation) -> Unit {
    /**
     * The start action gets the swim data and shark so it can act on the swim. The end action only
     * needs the frame animation.
     */
    override fun invoke(it: DrillAnimation) {
        it.onStart = SharkBiteStartAction(frameAnim, swimData, shark, game)
        it.onEnd = SharkBiteEndAction(frameAnim)
    }

}
