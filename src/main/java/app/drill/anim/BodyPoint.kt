package app.drill.anim

/**
 * 身体点位
 */
data class BodyPoint(
    val pointIndex: Int,
    val x: Float,
    val y: Float,
)
