/*
 * When invoked, it ignores its argument and spawns a new object on the GameFindFriends root
 * layout. The object is 320 by 320 in canvas units and centred on the target object's current
 * center, and a sixteen-frame animation plays on it. A FindFriendsPosRefresh holding both the
 * spawned and the target object is registered under "posRefresh", and FindFriendsRemoveAction on
 * the spawned object becomes the end handler. Both are attached before start, and the object is
 * marked Alive only after the animation has started.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.AnimTimeMode
import com.bravevik.app.ui.drill.GameCategory
import app.drill.anim.ObjStatus
import app.drill.anim.PropPos
import app.drill.anim.PropSize
import com.fenratia.gsport.utils.pose.MathUtils

/**
 * 在目标对象的中心生成一个播放帧动画的对象
 */
class FindFriendsSpawnAction(
    private val friends : GameFindFriends, private val obj : BaseRPGIVObj<*>
) : (Number) -> Unit {

    override fun invoke(value: Number) {
        val friends = this.friends
        val gif = BaseRPGIVObj.create(friends, friends.mBinding.rootFl,
            GameFindFriends.ObjType.Null, GameCategory.Bg).apply {
            mElevation = 21f
            mPropSize = PropSize(MathUtils.round(friends.canvasSize.width(320)),
                MathUtils.round(friends.canvasSize.height(320)))
            // The labelled this reads the action's target, not a member of the apply receiver.
            val centerXY = this@FindFriendsSpawnAction.obj.centerXY
            setPosByCenter(PropPos(centerXY.first, centerXY.second))
        }
        // Frames run in order from drawable 0 to 15, timed in AnimTimeMode.TotalTime with the
        // single value 0.3.
        val anim = com.bravevik.app.ui.drill.GameDrillBase.DrillAnims.frameAnim(gif, friends.animOwner,
            Pair(AnimTimeMode.TotalTime, listOf(0.3f)),
            *arrayOf(
                R.drawable.find_friend_animal_0, R.drawable.find_friend_animal_1,
                R.drawable.find_friend_animal_2, R.drawable.find_friend_animal_3,
                R.drawable.find_friend_animal_4, R.drawable.find_friend_animal_5,
                R.drawable.find_friend_animal_6, R.drawable.find_friend_animal_7,
                R.drawable.find_friend_animal_8, R.drawable.find_friend_animal_9,
                R.drawable.find_friend_animal_10, R.drawable.find_friend_animal_11,
                R.drawable.find_friend_animal_12, R.drawable.find_friend_animal_13,
                R.drawable.find_friend_animal_14, R.drawable.find_friend_animal_15
            ).toIntArray())
        anim.addCallback("posRefresh",
            FindFriendsPosRefresh(gif, this@FindFriendsSpawnAction.obj))
        anim.onEnd = FindFriendsRemoveAction(gif)
        anim.start()
        gif.mStatus = ObjStatus.Alive
    }
}
