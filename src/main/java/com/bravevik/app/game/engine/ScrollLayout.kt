package com.bravevik.app.game.engine

import app.drill.anim.ArrowSprite
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj

/**
 * State of a looping scrolling background over a [width] x [height] canvas (GameSwimAdventure):
 * the [items] that loop, the way they move ([arrow]), and the running [edge] (the far side of the
 * items, where one that has scrolled out is put back). [reversed] walks the items last to first;
 * [pinned] items scroll but are never put back. The caller moves the items and wraps them.
 * Written from callers (GameSwimAdventure).
 */
class ScrollLayout(val width: Int, val height: Int) {
    var arrow: ArrowSprite? = null
    var edge: Float? = null
    var reversed = false
    val items: MutableList<BaseRPGIVObj<*>> = ArrayList()
    val pinned: MutableSet<BaseRPGIVObj<*>> = HashSet()

    fun isPinned(item: BaseRPGIVObj<*>): Boolean = item in pinned
}
