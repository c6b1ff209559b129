package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * End of the landed flower's blink: the flower is finished (status End, object Dead); the next
 * stand spawns a new one (drawHumanAction).
 */
class FlowerBlinkEndCallback(private val flower: BaseRPGIVObj<*>) : (Number) -> Unit {
    override fun invoke(value: Number) {
        (flower.mAttr as? GameFlowerPlanting.FlowerInfo)?.status = GameFlowerPlanting.FlowerStatus.End
        flower.mStatus = ObjStatus.Dead
    }
}
