/*
 * One skeleton point, given as x and y coordinates with a detection confidence.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class SkeletonPoint(
    @SerializedName("x")
    val x: Float,
    @SerializedName("y")
    val y: Float,
    @SerializedName("confidence")
    val confidence: Float
)
