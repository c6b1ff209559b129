/*
 * Ends the current flower when invoked. It marks the flower finished and dead, hides the given
 * view, then notifies the game and creates the next flower.
 */
package com.bravevik.app.ui.drill

import android.view.View
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import app.drill.anim.ObjStatus

/**
 * 当前种下的花已经被移除
 */
class FlowerPlantingEnd(
    private val planting: GameFlowerPlanting,
    private val flowerObj: BaseRPGIVObj<*>
) : Function1<Number, Unit>{
    override fun invoke(p1: Number) {
        // With no current flower nothing happens, so no replacement is created.
        planting.mCurFlower?.also { obj ->

            val attr = (obj.mAttr as GameFlowerPlanting.FlowerInfo)
            // 结束状态
            attr.state = GameFlowerPlanting.FlowerState.End
            obj.mStatus = ObjStatus.Dead
            // 隐藏视图
            flowerObj.setVisibility(View.GONE)

            planting.onFlowerRemoved()
            planting.createFlower()
        }
    }
}
