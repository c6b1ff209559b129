/*
 * Replaces the first entry of the position list with the hero's current position, moved to top =
 * canvasHeight.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.PropPos

/**
 * 把列表首个位置替换为角色当前位置、top 取画布高度的动作。
 */
class FindFriendsPosResetAction(
    private val list: ArrayList<PropPos>,
    private val heroItem: BaseRPGIVObj<*>,
    private val findFriends: GameFindFriends,
) : ()->Unit {
    override fun invoke() {
        // copy keeps the other fields of mPos and changes only top.
        val newPos = heroItem.mPos.copy(top = findFriends.canvasHeight)
        // The list must be non-empty, or this assignment throws IndexOutOfBoundsException.
        list[0] = newPos
    }
}
