package com.bravevik.app.ui.drill.GameDrillBase

import android.graphics.PointF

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

    /**
     * A blink of [sprite]: over [duration] seconds (run 1 + [repeatCount] times) the view's alpha
     * goes through the keyframes [alphas], e.g. 1, 0.5, 1; with [scale] the keyframes drive the
     * view's scale instead. The end leaves the last keyframe applied. Runs once start() is called.
     */
    @JvmStatic
    fun flash(
        sprite: DrillSprite,
        group: AnimGroup,
        scale: Boolean,
        duration: Float,
        repeatCount: Int = 0,
        vararg alphas: Number
    ): DrillAnimation = DrillAnimation.build(group) {
        name = "flashAnim"
        setDuration(duration, repeatCount)
        setValues(*alphas)
        fillAfter = true
        onUpdate = { value, _ ->
            if (scale) {
                sprite.view.scaleX = value
                sprite.view.scaleY = value
            } else {
                sprite.view.alpha = value
            }
        }
    }

    /** flash for an RPG object: the keyframes drive its view's alpha, or its mScale with [scale]. */
    @JvmStatic
    fun flash(
        target: RPGObj<*>,
        group: AnimGroup,
        scale: Boolean,
        duration: Float,
        repeatCount: Int = 0,
        vararg alphas: Number
    ): ViewBoundFAnim = ViewBoundFAnim.ViewBoundFAnimFactory.create(target.mSelf, group) {
        name = "flashAnim"
        setDuration(duration, repeatCount)
        setValues(*alphas)
        fillAfter = true
        onUpdate = { value, _ ->
            if (scale) target.mScale = value else target.mSelf.alpha = value
        }
    }

    /** State of a floatFrom animation: whether the sprite is still rising. */
    class FloatState(var isRunning: Boolean = false)

    /**
     * Lets [sprite] float straight up from [start] (its current point when null) until its top
     * reaches [toY]. The rise takes [duration] seconds; above [slowY] (e.g. the band the targets
     * live in) it goes at half speed, so the sprite lingers there. The animation's info holds a
     * [FloatState] that is running from start to end. Runs once start() is called.
     */
    @JvmStatic
    fun floatFrom(
        sprite: DrillSprite,
        group: AnimGroup,
        start: PointF?,
        toY: Float,
        slowY: Float,
        duration: Float
    ): DrillAnimation = DrillAnimation.build(group) {
        name = "floatAnim"
        val state = FloatState()
        info = state
        val from = PointF()
        setDuration(duration)
        setValues(0f, 1f)
        addAction("resetStartPos") {
            from.set(start ?: sprite.point)
            state.isRunning = true
        }
        onUpdate = { _, _ ->
            // Distance above slowY counts double, so that stretch takes twice as long per px.
            val fast = (from.y - maxOf(slowY, toY)).coerceAtLeast(0f)
            val slow = (minOf(from.y, slowY) - toY).coerceAtLeast(0f)
            val weighted = fast + 2f * slow
            val p = if (duration <= 0f) 1f else (elapsed / duration).coerceIn(0f, 1f)
            val w = p * weighted
            val y = if (w <= fast) from.y - w else from.y - fast - (w - fast) / 2f
            sprite.moveTo(PointF(from.x, y))
        }
        addEndAction("floatState") { state.isRunning = false }
        onCancel = { state.isRunning = false }
    }
}
