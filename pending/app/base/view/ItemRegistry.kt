package app.base.view

import com.fenratia.gsport.ui.base.DelegatingActivity

class ItemRegistry(activity: DelegatingActivity) {
    private val activeItems = mutableSetOf<DrillSprite>()
    private val retiredItems = mutableSetOf<DrillSprite>()
    var listener: ((Boolean, DrillSprite) -> Unit)? = null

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

    fun refreshAll() {
        activeItems.toSet().forEach { it.refresh() }
    }
}
