/*
 * Holds four named float ratios as a plain value holder with no logic.
 */
package body.pose

data class BodyRatioModel(
    val forearmRatio: Float,
    val upperArmRatio: Float,
    val lowerLegRatio: Float,
    val upperLegRatio: Float
)
