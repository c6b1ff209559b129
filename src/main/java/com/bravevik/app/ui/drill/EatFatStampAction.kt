/*
 * Ignores the number it is invoked with. It starts the object's child named lifeClock if there is
 * one, plays the stamp sound and then tells the callback it has finished.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.DrillAnimation
import com.bravevik.app.utils.SoundUtils

class EatFatStampAction(
    val obj: BaseRPGIVObj<*>,
    val callback: DrillAnimation
) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        obj.findChild("lifeClock")?.start()
        SoundUtils.playDefault("sound/effect/eat_fat_stamp.mp3")
        callback.finish()
    }
}
