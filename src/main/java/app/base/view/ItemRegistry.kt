package app.base.view

import com.bravevik.app.ui.drill.GameDrillBase.DrillSprite
import com.fenratia.gsport.ui.base.DelegatingActivity

class ItemRegistry(activity: DelegatingActivity) {
    private val activeItems = mutableSetOf<DrillSprite>()
    private val retiredItems = mutableSetOf<DrillSprite>()
    var listener: ((Boolean, DrillSprite) -> Unit)? = null

    /** Called by DrillSprite.attach: the sprite is on screen. listener gets true. */
    fun onAttach(item: DrillSprite) {
        retiredItems.remove(item)
        if (activeItems.add(item)) listener?.invoke(true, item)
    }

    /** Called by DrillSprite.recycle: the sprite left the screen and may come back. listener gets false. */
    fun onRecycle(item: DrillSprite) {
        if (activeItems.remove(item)) listener?.invoke(false, item)
        retiredItems.add(item)
    }

    /** Called by DrillSprite.release: the sprite is dropped for good. */
    fun onRelease(item: DrillSprite) {
        val wasActive = activeItems.remove(item)
        retiredItems.remove(item)
        if (wasActive) listener?.invoke(false, item)
    }

    fun releaseAll() {
        // Copies are iterated, so the sets may change while release() runs.
        activeItems.toSet().forEach {
            it.release()
        }
        retiredItems.toSet().forEach {
            it.release()
        }
    }

    /**
     * Only active sprites are searched. Each call returns a new list, which is empty when nothing
     * matches.
     */
    fun findByState(e: Enum<*>):ArrayList<DrillSprite> {
        val selected = arrayListOf<DrillSprite>()
        activeItems.forEach { if (it.state == e) {selected.add(it)} }
        return selected
    }

    /**
     * A null entry matches sprites whose state is null.
     */
    fun findByStates(e: Array<Enum<*>?>):ArrayList<DrillSprite> {
        val selected = arrayListOf<DrillSprite>()
        activeItems.forEach { if (e.contains(it.state)) {selected.add(it)} }
        return selected
    }

    /** Active sprites of the given kind (DrillSprite.kind), as a new list. */
    fun getItems(kind: Enum<*>): List<DrillSprite> = activeItems.filter { it.kind == kind }

    fun refreshAll() {
        activeItems.toSet().forEach { it.refresh() }
    }
}
