/*
 * Starts the given animation, then may spawn one rocket that flies from the canvas bottom up past
 * the top, with a chance that grows with the score. The rocket is fully set up, including its path
 * animation and end handler, before its status becomes Alive.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.utils.AppCommonUtils
import com.bravevik.app.ui.drill.GameCategory
import gamekit.MoveDirection
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import drillanim.randomBetween

class SpaceFistMissileSpawner(private val anim: DrillAnimation,
                              private val fist: GameSpaceFist
) : Function1<Any?, Unit> {
    override fun invoke(args: Any?) {
        // The animation is started on every call, whether or not a rocket is spawned.
        anim.start()
        // 创建导弹
        fist.run {
            // 根据现有分数设置生成概率
            val total = 0.4f
            val unit = 100f
            // The chance is score / 100, capped at 0.4: a score of 25 gives 0.25, and any score of
            // 40 or more gives 0.4.
            val r: Float = score / unit
            // 限制最多只有40%概率生成
            val ratio = if (r > total) total else r
            // 随机数判断是否生成
            if (AppCommonUtils.random.nextFloat() <= ratio) {
                // 创建导弹玩具obj
                BaseRPGIVObj.create(
                    this,
                    mBinding.rootFl,
                    GameSpaceFist.ObjLayer.SkyObj,
                    GameCategory.Prop
                ).apply {
                    // 导弹图片
                    mDrawable = assetLoader().load("space_fist_rocket.png")
                    mElevation = 21f
                    mPropSize = PropSize(canvasSize.scaleWidth(85).toInt(), canvasSize.scaleHeight(221).toInt())
                    // 横坐标在画布左右边距之间随机，从画布底部出发
                    val x = randomBetween(
                        playArea().sideMargin.toDouble(),
                        (canvasWidth - playArea().sideMargin - mPropSize.width).toDouble()
                    ).toInt()
                    // x keeps the whole rocket between the side margins; y = canvasHeight puts its
                    // top edge on the canvas bottom.
                    mPos = PropPos(x, canvasHeight)
                    val missileAttr = GameSpaceFist.MissileAttr(GameSpaceFist.MissileKind.Missile)
                    mAttr = missileAttr
                    // 移动的动画
                    val moveAnim = createPathAnim(
                        this,
                        tweenManager,
                        arrayOf(MoveDirection.Top),
                        PropPos(top = -mPropSize.height),
                        2f
                    )
                    // The path ends at top = -height, so the rocket is fully above the canvas when
                    // DeadStatus runs.
                    moveAnim.onEnd = DeadStatus(this)
                    val flowName = "moveAnim"
                    impl.addChildren(moveAnim)
                    impl.setFlowName(flowName)
                    // 设置状态
                    mStatus = ObjStatus.Alive
                }
            }
        }
    }
}
