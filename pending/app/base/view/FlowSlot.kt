package app.base.view

import android.graphics.PointF

/**
 * members is a set, so a sprite is held at most once per slot.
 */
class FlowSlot {
    var position = PointF()
    val members = mutableSetOf<DrillSprite>()
}
