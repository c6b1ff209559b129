package com.bravevik.app.ui.drill.GameDrillBase

/**
 * The running animations of one drill. The drill's frame loop advances [blocks] each frame
 * (see GameKtBaseActivity.updateTweens); an animation joins on start() and leaves when it ends.
 */
class AnimGroup {
    val blocks = mutableListOf<DrillAnimation>()

    fun add(anim: DrillAnimation) {
        if (!blocks.contains(anim)) blocks.add(anim)
    }

    fun remove(anim: DrillAnimation) {
        blocks.remove(anim)
    }

    /**
     * Stops every running animation. With [clear] the end callbacks are skipped, so nothing
     * reacts to the teardown.
     */
    fun cancelAll(clear: Boolean) {
        // stop() rather than cancel(), so no onCancel callback reacts to the teardown either.
        blocks.toList().forEach { it.stop() }
        blocks.clear()
    }
}
