package com.bravevik.app.util.game

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite

/**
 * Sprites that move together: the group's [offset] is the shift of its world (e.g. minus the
 * distance run in GameSuperBubble), given to each sprite as it joins; the caller passes later
 * changes on to [items]. Written from callers (GameSuperBubble).
 */
class SpriteGroup {

    /** Shift of the group, in px; a copy is kept. */
    var offset: PointF = PointF()
        set(value) {
            field = PointF(value.x, value.y)
        }

    val items: MutableList<DrillSprite> = ArrayList()

    /** Adds [item] and places it with the group's current offset. */
    fun add(item: DrillSprite) {
        items.add(item)
        item.offset = offset
    }

    fun addAll(sprites: Array<DrillSprite>) {
        for (item in sprites) add(item)
    }
}
