/*
 * Keeps Alive objects whose horizontal span overlaps obj's, ignoring vertical position.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.RPGObj
import app.drill.anim.ObjStatus

class AliveOverlapFilter(
    private val obj: BaseRPGIVObj<*>
) : Function1<RPGObj<*>, Boolean> {

    /**
     * Edges are inclusive: with obj at left 100 and width 50, an object starting at 150 still
     * matches.
     */
    override fun invoke(p1: RPGObj<*>): Boolean {
        val o = p1
        // 水平方向与 obj 重叠且处于活动状态
        return o.mPos.left <= obj.mPos.left + obj.mPropSize.width && o.mPos.left + o.mPropSize.width >= obj.mPos.left && o.mStatus == ObjStatus.Alive
    }
}
