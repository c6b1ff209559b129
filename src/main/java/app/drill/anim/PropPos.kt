package app.drill.anim

/**
 * 道具位置边界
 */
data class PropPos(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0) {
    /** Point form used by the drills: x is the left offset, y the top offset. */
    constructor(x: Int = 0, y: Int) : this(x, y, 0, 0)

    var x: Int
        get() = left
        set(value) { left = value }

    var y: Int
        get() = top
        set(value) { top = value }
}
