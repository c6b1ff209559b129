package com.bravevik.app.util.game

import android.graphics.PointF
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.bravevik.app.ui.drill.game.Scroller

/**
 * A scrolling background made of scene images (sprites) laid end to end along the scroll
 * direction, covering a [width] x [height] canvas. Images are taken from a queue in order; the one
 * made current with [setCurrent] is laid next. When the queue runs out it starts over: from the
 * first image with [autoLoop], otherwise from the image after the current one (so an entry or
 * transition image shows once and the images queued after it repeat). Images that scroll out are
 * hidden, or recycled once they are no longer queued (see [clearQueue]).
 * Written from callers (GameSuperBubble).
 */
class ScrollScene(val width: Int, val height: Int, direction: Scroller.Direction) : Scroller(direction) {

    var autoLoop = true

    private val queue = ArrayList<DrillSprite>()
    private val shown = ArrayDeque<DrillSprite>()
    private var current: DrillSprite? = null
    private var next = 0

    private val length: Int get() = if (horizontal) width else height

    /** Queues [item] after the others; it stays hidden until it is laid on the canvas. */
    fun add(item: DrillSprite) {
        queue.add(item)
        if (item !in shown) item.visible = false
    }

    /** Makes [item] (queued if it is not yet) the next image laid; on an empty canvas it starts at 0. */
    fun setCurrent(item: DrillSprite) {
        if (item !in queue) add(item)
        current = item
        next = queue.indexOf(item)
        fill()
    }

    /** Empties the queue; images on the canvas keep scrolling and are recycled when they leave. */
    fun clearQueue() {
        queue.clear()
        current = null
        next = 0
    }

    /** Forgets every image and the distance scrolled; [autoLoop] is kept. */
    override fun reset() {
        super.reset()
        queue.clear()
        shown.clear()
        current = null
        next = 0
    }

    /** Moves the images on the canvas by [distance] px along the direction and lays new ones. */
    override fun scroll(distance: Float) {
        super.scroll(distance)
        val d = distance * sign
        for (item in shown) {
            if (horizontal) item.moveTo(PointF(item.point.x + d, item.point.y))
            else item.moveTo(PointF(item.point.x, item.point.y + d))
        }
        while (shown.isNotEmpty() && isOut(shown.first())) {
            val item = shown.removeFirst()
            if (item in queue) item.visible = false else item.recycle()
        }
        fill()
    }

    private fun start(item: DrillSprite) = if (horizontal) item.point.x else item.point.y

    private fun extent(item: DrillSprite) = (if (horizontal) item.size.width else item.size.height).toFloat()

    private fun isOut(item: DrillSprite): Boolean =
        if (sign < 0) start(item) + extent(item) <= 0f else start(item) >= length

    private fun nextItem(): DrillSprite? {
        if (queue.isEmpty()) return null
        if (next >= queue.size) {
            val cur = queue.indexOf(current)
            next = if (autoLoop || cur < 0 || cur + 1 >= queue.size) 0 else cur + 1
        }
        return queue[next++]
    }

    private fun fill() {
        while (true) {
            val last = shown.lastOrNull()
            // Content moving towards smaller coordinates enters at the far end, otherwise at 0.
            val pos = if (sign < 0) {
                val end = if (last == null) 0f else start(last) + extent(last)
                if (end >= length) return
                end
            } else {
                val begin = if (last == null) length.toFloat() else start(last)
                if (begin <= 0f) return
                begin
            }
            val item = nextItem() ?: return
            // One sprite can only be in one place: a queue too short to cover the canvas waits.
            if (item in shown) {
                next--
                return
            }
            val at = if (sign < 0) pos else pos - extent(item)
            if (horizontal) item.moveTo(PointF(at, item.point.y)) else item.moveTo(PointF(item.point.x, at))
            item.visible = true
            shown.addLast(item)
        }
    }
}
