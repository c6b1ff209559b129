/*
 * Pairs a pixel distance value with a HandFootPositionModel, holding no logic.
 */
package body.pose

data class SitAndReachPointModel(
    val currentPixelDistance: Float,
    val handFootPosition: HandFootPositionModel
)
