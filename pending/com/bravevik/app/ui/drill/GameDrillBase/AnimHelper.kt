package com.bravevik.app.ui.drill.GameDrillBase

/**
 * Small builders for timed DrillAnimations the drill scenes share.
 */
object AnimHelper {

    /** Shared angle a rotation animation reads and its tick callback keeps up to date. */
    class AngleAnimParams(var angle: Float = 0f)

    /** Configures an animation to run for [duration], then applies [config] to it. */
    class TimeAnim(
        private val duration: Float,
        private val config: DrillAnimation.() -> Unit
    ) : (DrillAnimation) -> Unit {
        override fun invoke(anim: DrillAnimation) {
            anim.setDuration(duration)
            anim.config()
        }
    }

    /**
     * An animation in [group] lasting [duration]; [onChange] gets true when it starts and false
     * when it ends. It runs once start() is called.
     */
    @JvmStatic
    fun timer(group: AnimGroup, duration: Float, onChange: (Boolean) -> Unit): DrillAnimation =
        DrillAnimation.build(group) {
            setDuration(duration)
            onStart = { onChange(true) }
            onEnd = { onChange(false) }
        }
}
