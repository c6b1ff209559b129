/*
 * Gson model for an angle's standard range from startAngle to endAngle, with an optional problem
 * name, its performance and a solution text.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class StandardInfo(
    @SerializedName("start_angle")
    val startAngle: Float,
    @SerializedName("end_angle")
    val endAngle: Float,
    @SerializedName("question_name")
    val questionName: String?,
    @SerializedName("question_performance")
    val questionPerformance: String?,
    @SerializedName("solution")
    val solution: String?
)
