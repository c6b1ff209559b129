package app.drill.anim

/**
 * 道具位置边界
 */
data class PropPos(var left: Int = 0, var top: Int = 0, var right: Int = 0, var bottom: Int = 0)
