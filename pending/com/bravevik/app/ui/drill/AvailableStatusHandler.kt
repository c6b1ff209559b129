/*
 * Forwards only the Available status to the owning sprite's onAvailable; every other status is
 * ignored, and the check is by identity.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.ObjStatus
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * 当状态为 [ObjStatus.Available] 时，通知 [DrillSprite]
 */
class AvailableStatusHandler(private val owner: DrillSprite) : (ObjStatus) -> Unit {
    override fun invoke(status: ObjStatus) {
        if (status === ObjStatus.Available) {
            owner.onAvailable()
        }
    }
}
