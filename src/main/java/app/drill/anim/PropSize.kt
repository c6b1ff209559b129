package app.drill.anim

/**
 * 尺寸
 */
data class PropSize(var width: Int, val height: Int) {
    /** From px sizes given as Float (e.g. LayoutMetrics.scaleWidth), truncated to whole pixels. */
    constructor(width: Number, height: Number) : this(width.toInt(), height.toInt())
}
