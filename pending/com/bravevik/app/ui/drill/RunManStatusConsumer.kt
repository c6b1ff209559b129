package com.bravevik.app.ui.drill

import android.view.View
import app.drill.anim.ObjStatus

/**
 * 跑步人状态消费者，根据道具状态变化控制对应 ImageView 的可见性，并将变化的道具加入各自列表。
 *
 * 状态变化时，若状态为 [ObjStatus.Alive]，设为可见；否则设为 GONE。
 * 金币加入 changedProps 列表，其他道具类型加入 changedOverlays 列表。
 *
 * @property propView 关联的道具 ImageView 实例
 * @property game 保存变化道具列表的管理对象
 */
class RunManStatusConsumer(private val propView: RunningManActivity.RunManPropIV, private val game: RunningManActivity.RunManPropManager)
    : (ObjStatus) -> Unit {

    override fun invoke(status: ObjStatus) {
        // Acts only when the status differs from mStatus, so a repeated status neither toggles
        // visibility nor adds the view twice.
        if(status != propView.mStatus) {
            if(status == ObjStatus.Alive) propView.visibility = View.VISIBLE
            else propView.visibility = View.GONE
            // Coins go to changedProps. Every other type goes to changedOverlays.
            when(propView.mGameObj) {
                RunningManActivity.RunManObjType.Coin -> game.changedProps.add(propView)
                else -> game.changedOverlays.add(propView)
            }
        }
    }
}
