/*
 * One pose frame, holding its number, its time in milliseconds and its skeleton points.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class SkeletonFrame(
    @SerializedName("frame_no")
    val frameNo: Int,
    @SerializedName("time_mills")
    val timeMills: Long,
    @SerializedName("points")
    val points: List<SkeletonPoint>
)
