/*
 * Pairs a mutable position with a set of DrillSprite members, without duplicates.
 */
package app.base.view

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

class FlowSlot {
    var position = PointF()
    val members = mutableSetOf<DrillSprite>()
}
