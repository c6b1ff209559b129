/*
 * Spawns one background cloud sprite in the fly-bird game on each call and ignores the index. Its
 * size is a 157 by 96 base scaled to the canvas, and it gets a leftward path anim of 3 to 5 that
 * marks it dead when the anim ends.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import drillanim.randomBetween
import kotlin.jvm.functions.Function1

class CloudSpawnLambda(
    val bird: DoubleGameFlyBird
) : Function1<Number, Unit> {

    override fun invoke(index: Number) {
        val cloud = BaseRPGIVObj.create(bird, bird.mBinding.rootFl, DoubleGameFlyBird.SpriteType.Cloud, GameCategory.Bg)
        cloud.mResId = 2131690388
        cloud.mPropSize = PropSize(bird.canvasSize.scaleWidth(157).toInt(), bird.canvasSize.scaleHeight(96).toInt())
        // x is the canvas width, which is the right edge. y is random between 0 and 0.3 of the
        // canvas height, so 0 to 300 for a height of 1000.
        cloud.mPos = PropPos(bird.canvasWidth, randomBetween(0, bird.canvasHeight * 0.3).toInt())

        // 云朵从右向左飘出画面
        val move = createPathAnim(
            cloud,
            bird.tweenManager,
            arrayOf(ArrowSprite.Left),
            PropPos(-cloud.mPropSize.width),
            randomBetween(3, 5).toFloat()
        )
        move.onEnd = SetDeadStatus(cloud)

        cloud.addChildren(move)
        cloud.setFlowName("moveAnim")
        cloud.mStatus = ObjStatus.Alive
    }
}
