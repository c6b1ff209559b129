/*
 * On each animation update, moves every listed sprite from its stored point toward e's current
 * center by the time fraction. For example, start (0, 0), center (100, 40) and time 0.25 give (25,
 * 10); a null time does nothing.
 */
package com.bravevik.app.ui.drill

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class PointsLerpAction(private val e: DrillSprite, private val one: List<Pair<DrillSprite, PointF>>):
    (Number?, Number) -> Unit {
    override fun invoke(time: Number?, curr: Number) {
        if(time != null) {
            val factor = time.toFloat()
            val center = e.center()
            one.forEach {
                val delta = it.second
                val pos = it.first
                pos.moveTo(PointF(
                    (center.x - delta.x) * factor + delta.x,
                    delta.y + (center.y - delta.y)*factor
                ))
            }
        }
    }
}
