/*
 * Gson model for one step of an action, bounded by start and end frame numbers and by times in
 * milliseconds, with a flag for displaying gravity.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class Step(
    @SerializedName("step_name")
    val stepName: String,
    @SerializedName("start_frame_no")
    val startFrameNo: Int,
    @SerializedName("start_time_mills")
    val startTimeMills: Long,
    @SerializedName("end_frame_no")
    val endFrameNo: Int,
    @SerializedName("end_time_mills")
    val endTimeMills: Long,
    @SerializedName("is_display_gravity")
    val isDisplayGravity: Boolean
)
