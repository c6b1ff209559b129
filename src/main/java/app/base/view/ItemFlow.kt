/*
 * Moves a row of sprites across a bounded area as an endless conveyor. place appends each sprite
 * at cursor, the trailing edge, and advances it. scroll shifts all sprites by whole units and
 * rebuilds cursor as the furthest trailing edge. It then sends each sprite that fully left the
 * leading side back to cursor, or releases and drops it if tagged. reset empties the flow.
 */
package app.base.view

import app.drill.anim.Arrangement
import com.bravevik.app.R
import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import kotlin.math.max
import kotlin.math.min

class ItemFlow(val maxX: Int, val maxY: Int) {
    /**
     * Units already applied; scrollAccum minus this is the carried fraction.
     */
    private var wholeScroll = 0
    private var scrollAccum = 0f
    /**
     * Fixed at Left, so only the Left branches run.
     */
    private val direction = Arrangement.Direction.Left
    val items = mutableListOf<DrillSprite>()
    var cursor: Float? = 0f; private set
    /**
     * Lets removeTagged skip tag reads while no sprite is marked.
     */
    private var hasTagged = false

    /**
     * Set inside the loop, so an empty list leaves hasTagged false.
     */
    fun tagAll() {
        items.forEach {
            it.view().setTag(R.id.tag_item_pooled, true)
            hasTagged = true
        }
    }

    /**
     * Ignores sprites not in this flow.
     */
    fun tagItem(e: DrillSprite) {
        if (items.contains(e)) {
            e.view().setTag(R.id.tag_item_pooled, true)
            hasTagged = true
        }
    }

    fun place(obj: DrillSprite) {
        items.add(obj)
        // A scroll over an empty list leaves cursor null; restart at 0.
        cursor = cursor?:0f
        when (direction) {
            Arrangement.Direction.Left -> {
                // Example: cursor 0 and width 20 give x 0 and cursor 20.
                obj.point.x = cursor!!
                obj.moveTo(obj.point)
                cursor = obj.point.x + obj.size.width
            }
            Arrangement.Direction.Right -> {
                obj.point.x = cursor!! - obj.size.width
                obj.moveTo(obj.point)
                cursor = obj.point.x
            }
            Arrangement.Direction.Down -> {
                obj.point.y = cursor!!
                obj.moveTo(obj.point)
                cursor = obj.point.y + obj.size.height
            }
            Arrangement.Direction.Up -> {
                obj.point.y = cursor!! - obj.size.height
                obj.moveTo(obj.point)
                cursor = obj.point.y
            }
        }
    }


    fun scroll(dp: Float) {
        scrollAccum += dp
        // Truncates the unapplied total: adding 0.4 then 0.7 gives newWhole 1 and carries 0.1.
        // Negative or sub-one totals return early and stay accumulated.
        val newWhole = (scrollAccum - wholeScroll).toInt()
        if (newWhole < 1) return
        wholeScroll += newWhole
        // Cleared so the loop below can rebuild it as the furthest trailing edge. It stays null if
        // there are no items.
        cursor = null

        items.forEach {
            when (direction) {
                Arrangement.Direction.Left -> {
                    it.point.x += -newWhole
                    it.moveTo(it.point)
                    cursor = cursor?.let { cur -> max(cur, it.point.x + it.size.width)}?:(it.point.x + it.size.width)
                }
                Arrangement.Direction.Right -> {
                    it.point.x += newWhole
                    it.moveTo(it.point)
                    cursor = cursor?.let { cur -> min(cur, it.point.x)}?:it.point.x
                }
                Arrangement.Direction.Down -> {
                    it.point.y += -newWhole
                    it.moveTo(it.point)
                    cursor = cursor?.let { cur -> max(cur, it.point.y + it.size.height)}?:(it.point.y + it.size.height)
                }
                Arrangement.Direction.Up -> {
                    it.point.y += newWhole
                    it.moveTo(it.point)
                    cursor = cursor?.let { cur -> min(cur, it.point.y)}?:it.point.y
                }
            }
        }

        (if(hasTagged) items.reversed() else items).forEach {
            // With tags, the loop walks reversed(), a copy, so removeTagged can drop items
            // mid-loop; without tags nothing is removed.
            cursor?.let { cur ->
                when (direction) {
                    Arrangement.Direction.Left -> {
                        // Wraps only once fully past the edge: x -21 with width 20 moves to cursor
                        // and grows it by 20, while x -5 stays.
                        if (it.point.x + it.size.width < 0 && !removeTagged(it)) {
                            it.point.x = cur
                            it.moveTo(it.point)
                            cursor = it.point.x + it.size.width
                        }
                    }
                    // Right and Up wrap once the sprite's start passes maxX or maxY.
                    Arrangement.Direction.Right -> {
                        if (it.point.x > maxX && !removeTagged(it) ) {
                            it.point.x = cur - it.size.width
                            it.moveTo(it.point)
                            cursor = it.point.x
                        }
                    }
                    Arrangement.Direction.Down -> {
                        if (it.point.y + it.size.height < 0 && !removeTagged(it) ) {
                            it.point.y = cur
                            it.moveTo(it.point)
                            cursor = it.point.y + it.size.height
                        }
                    }
                    Arrangement.Direction.Up -> {
                        if (it.point.y > maxY && !removeTagged(it) ) {
                            it.point.y = cur - it.size.height
                            it.moveTo(it.point)
                            cursor = it.point.y
                        }
                    }
                }
            }
        }
    }

    /**
     * Returns if it is removed
     */
    private fun removeTagged(e : DrillSprite) : Boolean {
        // guaranteed being removed
        if (hasTagged && (e.view().getTag(R.id.tag_item_pooled) as? Boolean ?: false)) {
            // Clears the mark before releasing and dropping the sprite.
            e.view().setTag(R.id.tag_item_pooled, false)
            e.release()
            items.remove(e)
            // True while any remaining sprite is still tagged.
            hasTagged = items.all {!(it.view().getTag(R.id.tag_item_pooled) as? Boolean ?: false)}.not()
            return true
        }
        return false
    }

    /**
     * Views keep their tags; only the list and counters are cleared.
     */
    fun reset() {
        wholeScroll = 0
        scrollAccum = 0f
        cursor = 0f
        hasTagged = false
        items.clear()
    }
}
