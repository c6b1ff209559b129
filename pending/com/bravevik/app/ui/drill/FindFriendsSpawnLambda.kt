/*
 * Spawns a one-shot frame-animation effect over a followed object in the find-friends game. It
 * creates a Bg-category object on the game's root layout and sizes it from the canvas. It centers
 * the object on the followed object and plays a twelve-frame animation timed as a total of 0.3.
 * The object goes dead when the animation ends. The float argument is ignored.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import kotlin.math.roundToInt
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

class FindFriendsSpawnLambda(private val friends: GameFindFriends, private val obj: BaseRPGIVObj<*>) : Function1<Float, Unit> {
    override fun invoke(p1: Float) {
        val viewObj = BaseRPGIVObj.create(friends, friends.mBinding.rootFl, GameFindFriends.ObjType.Null, GameCategory.Bg)
        viewObj.mElevation = 21.0f
        // 320 by 320 is scaled through canvasSize and rounded to whole ints for width and height.
        viewObj.mPropSize = PropSize(friends.canvasSize.scaleWidth(320).roundToInt(), friends.canvasSize.scaleHeight(320).roundToInt())
        val centerXY = obj.centerXY
        viewObj.setPosByCenter(PropPos(centerXY.first, centerXY.second))
        // The single 0.3 value is read under AnimTimeMode.TotalTime.
        val timePair = Pair(AnimTimeMode.TotalTime, listOf(0.3f))
        // There are twelve frame resource ids, played in array order.
        val resIds = arrayOf(
            2131689923, 2131689924, 2131689925, 2131689926, 2131689927, 2131689928,
            2131689929, 2131689930, 2131689931, 2131689932, 2131689933, 2131689934
        ).toIntArray()
        val anim = com.bravevik.app.ui.drill.GameDrillBase.createFrameAnim(viewObj, friends.tweenManager, timePair, resIds = *resIds)
        // keep the effect centered on the followed object while it plays
        anim.addListener("posRefresh", CenterAlignAction(viewObj, obj))
        // At the end of the animation the effect object is handed to SetDeadStatusLambda.
        anim.onEnd = SetDeadStatusLambda(viewObj)
        anim.start()
        // The object is marked Alive only after the animation has been started.
        viewObj.mStatus = ObjStatus.Alive
    }
}
