/*
 * Spawns one random falling prop per call and ignores the number passed in. It picks a kind and
 * builds an object on the host's root layout with that kind's sprite and scaled size. It then
 * places the object above the canvas and starts a path animation handled by PropAnimCallback.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PoseUtils
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import kotlin.math.roundToInt

/**
 * 道具生成回调
 * 随机生成方向棒/炸弹
 */
class PropSpawnAction(private val fatty: DoubleGameEatFatty) : Function1<Number, Unit> {
    override fun invoke(value: Number) {
        val propIndex = DoubleGameEatFatty.propIndex

        // Every PropKind entry is a candidate, and a null pick falls back to Bomb.
        val propType = PoseUtils.pickUniformCount(*DoubleGameEatFatty.PropKind.entries.toTypedArray())
            ?: DoubleGameEatFatty.PropKind.Bomb

        val prop = BaseRPGIVObj.FACTORY.create(
            fatty, fatty.mBinding.rootFl,
            DoubleGameEatFatty.GameObjectKind.Prop, GameCategory.Prop
        )
        prop.mElevation = 22f
        // Each kind sets its sprite and a size scaled from base pixels, and the spawn position
        // below reads that size.
        when (propType) {
            DoubleGameEatFatty.PropKind.DirectionChopstick -> {
                prop.mDrawable = fatty.spriteLoader().load("eat_fat_prop_chopsticks.png")
                prop.mPropSize = PropSize(
                    fatty.sizer().scaleX(168), fatty.sizer().scaleY(160)
                )
            }

            DoubleGameEatFatty.PropKind.Bomb -> {
                prop.mDrawable = fatty.spriteLoader().load("eat_fat_prop_bomb.png")
                prop.mPropSize = PropSize(
                    fatty.sizer().scaleX(131), fatty.sizer().scaleY(158)
                )
            }
        }

        // 水平居中并加上随机偏移，从画布上方出现
        val spawnX = (fatty.canvasWidth / 2 - prop.mPropSize.width / 2 +
                PoseUtils.randomBetween(-fatty.jitter().range, fatty.jitter().range)).roundToInt()

        // A negative height puts the prop just above the top edge. For example, a 1080-wide canvas
        // and a 168-wide chopstick give a base x of 456 before jitter.
        prop.mPos = PropPos(spawnX, -prop.mPropSize.height)
        prop.mAttr = propType

        val moveAnim = prop.createPathAnim(
            fatty.animHost, arrayOf(ArrowSprite.Top),
            PropPos(0, (fatty.canvasHeight * 1.5f).toInt()),
            5.0f
        )
        moveAnim.callback = PropAnimCallback(prop)
        moveAnim.start()
        prop.impl.addChildren(moveAnim)
        // The prop is marked Alive only after its animation is started and attached.
        prop.mStatus = ObjStatus.Alive
    }
}
