/*
 * Marks the given person Dead, then builds a torpedo from three props: a main body, an animated
 * tail, and another part. The tail and the other part are both created against the body. The body
 * starts on the swimmer's horizontal center at a depth-derived offset. Its offsetY is tweened down
 * by one canvas height along a path, and when that tween ends the torpedo is handed to
 * RpgObjDeathAction. Each prop is set Alive only after its size, position and animations are
 * configured.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGFLObj
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameSwimAdventure.PropAttr
import com.bravevik.app.ui.drill.GameSwimAdventure.PropKind
import com.bravevik.app.ui.drill.GameSwimAdventure.TargetType
import app.drill.anim.AnimTimeMode
import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import kotlin.math.roundToInt

/**
 * 创建鱼雷
 *
 */
class TorpedoSpawnAction(
    private val person: BaseRPGIVObj<Any?>,
    private val adventure: GameSwimAdventure,
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        person.mStatus = ObjStatus.Dead

        // 发射鱼雷
        val torpedo = BaseRPGFLObj.create(adventure, adventure.mVCamera, TargetType.Enemy, GameCategory.Prop)
        torpedo.mGravity = 80
        torpedo.mElevation = 21f
        torpedo.mPropSize = (
            PropSize(
                adventure.canvasSize.scaleWidth(120).toInt(),
                adventure.canvasSize.scaleHeight(300).toInt()
            )
        )

        // The offset is (swimmer depth + 10) times the level's unit height, rounded; e.g. depth 5
        // with unitHeight 20.0 gives 15 * 20 = 300.
        val offsetY = ((adventure.mSwimmerDepth + 10) * adventure.levelInfo().unitHeight).roundToInt()
        val mPos = adventure.mPeople
        // Centers the body on the swimmer: with center x 400 and a body width of 120 px, mX is 400
        // - 60 = 340.
        val i = mPos.centerXY.first.toInt() - torpedo.mPropSize.width / 2
        torpedo.mPos = PropPos(mX = i, mOffsetY = offsetY)
        torpedo.mAttr = PropAttr(PropKind.Torpedo)

        // 鱼雷的垂直移动
        val destPos = torpedo.mPos.copy(mOffsetY = torpedo.mPos.mOffsetY - adventure.getCanvasHeight())

        // Path tween toward destPos in direction Bottom over 2.5, driven by the adventure's tween
        // manager.
        val anim = com.bravevik.app.ui.drill.GameDrillBase.createPathAnim(
            torpedo,
            adventure.tweenManager,
            arrayOf(ArrowSprite.Bottom),
            destPos,
            2.5f
        )
        // When the travel ends, the torpedo is passed to RpgObjDeathAction.
        anim.onEnd = RpgObjDeathAction(torpedo)
        anim.start()
        torpedo.impl.add(anim)
        torpedo.mStatus = ObjStatus.Alive

        // 2 鱼雷尾部
        val mProp2 = BaseRPGIVObj.FACTORY.create(adventure, torpedo, mTarget = TargetType.Null, mCategory = GameCategory.Prop)
        mProp2.mResId = 2131690752
        mProp2.mElevation = 2f
        mProp2.mPropSize = (
            PropSize(
                adventure.canvasSize.scaleWidth(120).toInt(),
                adventure.canvasSize.scaleHeight(130).toInt()
            )
        )

        // Total-time mode with a single entry of 500 / 1000 = 0.5, spread across the seven frames.
        val animTimeMode2 = Pair(
            AnimTimeMode.TotalTime,
            listOf(500 / 1000f)
        )

        val arr2 = arrayOf(
            2131690752, 2131690753, 2131690754, 2131690755,
            2131690756, 2131690757, 2131690758
        ).toIntArray()

        // Frame animation over a copy of the id array, so the animation never holds arr2 itself.
        val anim2 = com.bravevik.app.ui.drill.GameDrillBase.createResIdsAnim(
            mProp2,
            adventure.tweenManager,
            animTimeMode2,
            arr2.copyOf(),
            0,
            40
        )
        anim2.name = "tailAnim"
        anim2.start()
        mProp2.impl.add(anim2)
        mProp2.mStatus = ObjStatus.Alive

        // 3 鱼雷的另一部件
        val mProp3 = BaseRPGIVObj.FACTORY.create(adventure, torpedo, mTarget = TargetType.Null, mCategory = GameCategory.Prop)
        // Uses the same gravity and elevation as the body.
        mProp3.mGravity = 80
        mProp3.mElevation = 21f
        mProp3.mResId = 2131690751
        mProp3.mPropSize = PropSize(adventure.canvasSize.toWidthPx(79), adventure.canvasSize.toHeightPx(182))

        // Centered within the body and lifted 12 units above the tail's height. For example, with
        // a body 120 px wide and a part 79 px wide, mX = 60 - 39 = 21 by integer division.
        mProp3.mPos = (
            PropPos(
                mX = torpedo.mPropSize.width / 2 - mProp3.mPropSize.width / 2,
                mY = mProp2.mPropSize.height - adventure.canvasSize.toHeightPx(12)
            )
        )

        mProp3.mStatus = ObjStatus.Alive
    }
}
