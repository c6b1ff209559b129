package app.sport.core.ui.drill.prop

import android.animation.Animator

/**
 * Keeps the animators of a scene so they can be paused, resumed and cancelled together.
 */
// written from callers (TinyAreaMultiActivity)
class AnimatorHolder {
    val list = ArrayList<Animator>()

    /** An animator is kept once, however often it is added. */
    fun add(animator: Animator) {
        if (!list.contains(animator)) list.add(animator)
    }

    /** Cancels every kept animator and forgets them all. */
    fun clear() {
        list.toList().forEach { it.cancel() }
        list.clear()
    }
}
