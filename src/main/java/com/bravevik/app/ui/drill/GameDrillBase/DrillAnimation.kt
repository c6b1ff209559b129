package com.bravevik.app.ui.drill.GameDrillBase

/** A start/end callback of a [DrillAnimation]: gets the animation value. */
typealias F1AnimUpdate = (Number) -> Unit

/** A per-frame callback of a [DrillAnimation]: gets the value and the frame step. */
typealias F2AnimUpdate = (Number?, Number) -> Unit

/**
 * A value tween run by its [group]: while running, [elapsed] grows by the frame time (scaled by
 * [speed]) and [currentValue] interpolates linearly through [values] over [duration] seconds.
 * [onUpdate] gets (value, step) each frame, [onStart] and [onEnd] get the first / final value.
 */
open class DrillAnimation(val group: AnimGroup) {

    enum class State { Ready, Running, Pause, End }

    /** A callback fired once when [elapsed] reaches [time]. */
    class Trigger(val time: Float, val action: (Float, Float) -> Unit) {
        var fired = false
    }

    var name: String = ""

    // Free data attached by the builder (e.g. DrillAnimations.MoveInfo)
    var info: Any? = null

    var frameAnim: DrillAnimations.FrameAnim2? = null

    var state: State = State.End
    var speed = 1f
    var elapsed = 0f
    var duration = 0f
    var repeatCount = 0
    private var repeated = 0

    // Keeps the final value applied after the end instead of the start value
    var fillAfter = false

    /**
     * Marks an animation its drill starts by itself (start()) rather than through an object's flow
     * (GameSpringCouplet's fireworks and word moves). A marker only: the engine does not read it.
     */
    var standalone = false // written from callers

    var values: Array<Number> = arrayOf(0f, 1f)

    // Frame index for frame-by-frame animations: frame = elapsed / frameDuration, up to maxFrame
    var frameDuration = Float.MAX_VALUE
    var frame = 0
    var maxFrame = 0

    var onStart: ((Float) -> Unit)? = null
    var onUpdate: ((Float, Float) -> Unit)? = null
    var onEnd: ((Float) -> Unit)? = null

    /** Called with the current value when the animation is cancelled (cancel()). */
    var onCancel: ((Float) -> Unit)? = null

    /** Called each time a new repeat begins (see repeatCount / loop()). */
    var onRepeat: (() -> Unit)? = null

    /** Called with the current value when a running animation is paused / a paused one resumes (e.g. GameJumpBox's gauge sound). */
    var onPause: ((Float) -> Unit)? = null
    var onResume: ((Float) -> Unit)? = null

    /**
     * Collision hook of the animated object: games call it when the object collides (e.g.
     * DurianBlockEventHandler while a fruit merges) and may set it to react; nothing by default.
     */
    var onCollide: () -> Unit = {}

    var listeners: MutableMap<String, (Float, Float) -> Unit>? = null
    var triggers: MutableMap<String, Trigger>? = null

    private val startActions = LinkedHashMap<String, (Float) -> Unit>()
    private val endActions = LinkedHashMap<String, (Float) -> Unit>()

    val isRunning: Boolean
        get() = state == State.Ready || state == State.Running

    fun setDuration(duration: Float, repeatCount: Int = 0) {
        this.duration = duration
        this.repeatCount = repeatCount
    }

    /** Keyframe values; a null keyframe repeats the one before it (0 when first). */
    @JvmName("setKeyValues") // the `values` property's setter has the JVM signature setValues(Number[])
    fun setValues(vararg values: Number?) {
        var last: Number = 0f
        this.values = Array(values.size) { i -> (values[i] ?: last).also { last = it } }
    }

    /** Runs [action] with the start value each time the animation starts. */
    fun addAction(name: String, action: (Float) -> Unit) {
        startActions[name] = action
    }

    /** Runs [action] with the final value each time the animation ends. */
    fun addEndAction(name: String, action: (Float) -> Unit) {
        endActions[name] = action
    }

    /** Adds a named per-frame update listener; a listener under the same name is replaced. */
    fun addListener(name: String, listener: (Float, Float) -> Unit) {
        (listeners ?: mutableMapOf<String, (Float, Float) -> Unit>().also { listeners = it })[name] = listener
    }

    /** Runs [action] (time, elapsed) once per run, on the first frame at or after [time] seconds. */
    fun addTrigger(name: String, time: Float, action: (Float, Float) -> Unit) {
        (triggers ?: mutableMapOf<String, Trigger>().also { triggers = it })[name] = Trigger(time, action)
    }

    fun currentValue(): Float {
        if (values.isEmpty()) return 0f
        if (values.size == 1) return values[0].toFloat()
        val p = if (duration <= 0f) 1f else (elapsed / duration).coerceIn(0f, 1f)
        val pos = p * (values.size - 1)
        val i = pos.toInt().coerceAtMost(values.size - 2)
        val from = values[i].toFloat()
        val to = values[i + 1].toFloat()
        return from + (to - from) * (pos - i)
    }

    /** (Re)starts from the beginning and joins the group's frame loop. */
    open fun start() {
        elapsed = 0f
        frame = 0
        repeated = 0
        triggers?.values?.forEach { it.fired = false }
        state = State.Ready
        group.add(this)
        val v = currentValue()
        startActions.values.toList().forEach { it.invoke(v) }
        onStart?.invoke(v)
    }

    /** Repeats until stopped (the same count the frame animations use for looping). */
    fun loop() {
        repeatCount = LOOP_COUNT
    }

    fun pause() {
        if (state == State.Ready || state == State.Running) {
            state = State.Pause
            onPause?.invoke(currentValue())
        }
    }

    fun resume() {
        if (state == State.Pause) {
            state = State.Running
            onResume?.invoke(currentValue())
        }
    }

    /** Stops without the end callbacks. */
    fun stop() {
        state = State.End
        group.remove(this)
    }

    /**
     * Stops without the end callbacks and rewinds to the first frame (elapsed 0), e.g. so a frame
     * animation stops overwriting an image set by hand; start() plays it again from the start.
     */
    fun reset() {
        stop()
        elapsed = 0f
        frame = 0
        repeated = 0
    }

    fun cancel() {
        val wasRunning = isRunning || state == State.Pause
        stop()
        if (wasRunning) onCancel?.invoke(currentValue())
    }

    /**
     * Called when [elapsed] reached [duration]: starts the next repeat if any is left, else ends
     * and runs the end callbacks. Called earlier, it ends at once.
     */
    fun finish() {
        if (elapsed >= duration && repeated < repeatCount) {
            repeated++
            elapsed = 0f
            frame = 0
            triggers?.values?.forEach { it.fired = false }
            onRepeat?.invoke()
            return
        }
        elapsed = duration
        state = State.End
        group.remove(this)
        val v = currentValue()
        if (!fillAfter) elapsed = 0f
        onEnd?.invoke(v)
        endActions.values.toList().forEach { it.invoke(v) }
    }

    companion object {
        const val LOOP_COUNT = 0x3FFFFFFF

        /** Creates an animation in [group] and configures it; it runs once start() is called. */
        fun build(group: AnimGroup, config: DrillAnimation.() -> Unit): DrillAnimation {
            val anim = DrillAnimation(group)
            anim.config()
            return anim
        }
    }
}
