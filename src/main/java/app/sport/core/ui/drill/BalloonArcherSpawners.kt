package app.sport.core.ui.drill

import app.drill.anim.ArrowSprite
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.bravevik.app.ui.drill.DoubleGameBalloonArcher
import com.bravevik.app.ui.drill.GameCategory
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.createBlankAnim
import com.bravevik.app.ui.drill.GameDrillBase.createPathAnim
import com.bravevik.app.ui.drill.GameDrillBase.createShowHideAnim
import com.bravevik.app.ui.drill.engine.MathUtil
import kotlin.math.roundToInt

/**
 * One cycle of DoubleGameBalloonArcher.leftIdleAnim (every 5.1 s): one prop, a star or a mushroom,
 * pops up at a random place in the middle area (PropInfo, ObjectKind.Prop, as updateTweens reads
 * them). An arrow hit hides it and plays its "disappearAnim"; unhit, it goes the same way after
 * [LIFE] seconds. Images: the raw ids of BalloonSpawnAction.
 */
class LeftIdleAnimAction(private val archer: DoubleGameBalloonArcher) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val type = MathUtil.randomOf(DoubleGameBalloonArcher.PropType.all()) ?: return
        val obj = BaseRPGIVObj.create(archer, archer.mBinding.rootFl, DoubleGameBalloonArcher.ObjectKind.Prop, GameCategory.Prop)
        obj.mResId = if (type == DoubleGameBalloonArcher.PropType.Star) 2131689585 else 2131689576
        obj.mElevation = 20f
        obj.mPropSize = PropSize(archer.canvasSize.scaledWidth(138).toInt(), archer.canvasSize.scaledWidth(138).toInt())
        val l = archer.layout
        val left = MathUtil.randomIn(l.rightX, archer.canvasWidth - l.rightX - obj.mPropSize.width)
        val top = MathUtil.randomIn(l.topY, archer.canvasHeight - l.bottomY - obj.mPropSize.height)
        obj.mPos = PropPos(left.roundToInt(), top.roundToInt())
        val info = archer.PropInfo(type)
        obj.mAttr = info
        obj.mHasInitAnim = true
        val show = createShowHideAnim(obj, archer.tweenManager, true, false, 0, true, 0.3f)
        val disappear = createShowHideAnim(obj, archer.tweenManager, true, true, 1, false, 0.3f)
        val life = createBlankAnim(archer.tweenManager, LIFE) {
            if (info.alive) {
                info.alive = false
                disappear.start()
            }
        }
        show.addEndAction("life") { life.start() }
        obj.addChildren(show, disappear, life)
        obj.mStatus = ObjStatus.Alive
        show.start()
    }

    companion object {
        /** Seconds an unhit prop stays, shorter than the 5.1 s cycle. */
        const val LIFE = 4f // written from callers
    }
}

/**
 * One cycle of DoubleGameBalloonArcher.rightIdleAnim (every 0.5 s): a red balloon (35 %), a yellow
 * one (15 %) or none, the weights of BalloonArcherSpawnAction. It rises from the
 * bottom edge to above the top within [RISE] seconds, at a random x in the middle area, and is
 * Dead once out. An arrow hit hides it and plays its "disappearAnim", which stops the rise.
 */
class RightIdleAnimAction(private val archer: DoubleGameBalloonArcher) : (Number) -> Unit {
    override fun invoke(value: Number) {
        val color = MathUtil.weightedRandom(DoubleGameBalloonArcher.BalloonColor.all(), listOf(0.35f, 0.15f, 0.5f))
            ?: DoubleGameBalloonArcher.BalloonColor.Null
        if (color == DoubleGameBalloonArcher.BalloonColor.Null) return
        val obj = BaseRPGIVObj.create(archer, archer.mBinding.rootFl, DoubleGameBalloonArcher.ObjectKind.Balloon, GameCategory.Prop)
        obj.mResId = if (color == DoubleGameBalloonArcher.BalloonColor.Red) 2131689579 else 2131689586
        obj.mElevation = 20f
        obj.mPropSize = PropSize(archer.canvasSize.scaledWidth(109).toInt(), archer.canvasSize.scaledHeight(210).toInt())
        val l = archer.layout
        val left = MathUtil.randomIn(l.leftX, archer.canvasWidth - l.leftX - obj.mPropSize.width)
        obj.mPos = PropPos(left.roundToInt(), archer.canvasHeight)
        obj.mAttr = archer.BalloonInfo(color)
        val move = createPathAnim(obj, archer.tweenManager, arrayOf(ArrowSprite.Top), PropPos(top = -obj.mPropSize.height), RISE)
        move.onEnd = { if (obj.mStatus == ObjStatus.Alive) obj.mStatus = ObjStatus.Dead }
        val disappear = createShowHideAnim(obj, archer.tweenManager, true, true, 1, false, 0.3f)
        disappear.addAction("stopMove") { move.stop() }
        obj.addChildren(move, disappear)
        obj.mStatus = ObjStatus.Alive
        move.start()
    }

    companion object {
        /** Seconds from the bottom edge to above the top. */
        const val RISE = 6f // written from callers
    }
}
