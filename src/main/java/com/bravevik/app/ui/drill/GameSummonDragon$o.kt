/*
 * Configures and starts the merge animation made by mergeFishGroup. It runs 0.3 long with a value
 * from 0 to 1. Each update goes to PointsLerpAction with the target and the other fish plus their
 * start centres, and MergeEndAction runs at the end.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import core.sport.app.ui.drill.MergeEndAction
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite as GameItem

/** 合并同级鱼的动画 */
class MergeFishBlock(
    private val targetFish: GameItem,
    private val bindFishList: List<Pair<GameItem, PointF>>,
    private val mergeType: Int,
    private val game: GameSummonDragon) : (DrillAnimation) -> Unit {

    override fun invoke(it: DrillAnimation) {
        it.setDuration(0.3f)
        it.setValues(0, 1)
        it.onUpdate = PointsLerpAction(targetFish, bindFishList)
        it.onEnd = MergeEndAction(bindFishList, mergeType, game, targetFish)
        it.start()
    }
}
