/*
 * Holds two named float ratios as a plain immutable value holder.
 */
package body.pose

data class FingerFootRatioModel(
    val fingertipToWristRatio: Float,
    val ankleToFootRatio: Float
)
