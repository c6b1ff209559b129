/*
 * Gson model pairing an angle index with optional standard angle info.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class AngleConfig(
    @SerializedName("angle_index")
    val angleIndex: Int,
    @SerializedName("standard_info")
    val standardInfo: StandardInfo?
)
