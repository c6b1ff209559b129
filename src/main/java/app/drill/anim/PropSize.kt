package app.drill.anim

/**
 * 尺寸
 */
data class PropSize(var width: Int, val height: Int)
