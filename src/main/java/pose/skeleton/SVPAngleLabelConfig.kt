/*
 * Describes an angle label as the angle at vertexIndex between point1Index and point2Index, with
 * optional label offsets, side and direction flags.
 */
package pose.skeleton

data class SVPAngleLabelConfig(
    val point1Index: Int,
    val vertexIndex: Int,
    val point2Index: Int,
    val offsetX: Float? = null,
    val offsetY: Float? = null,
    val isLeftSide: Boolean? = null,
    val useDirectionalAngle: Boolean = false,
    val clockwise: Boolean? = null,
    val fixedDirection: Boolean = false
)
