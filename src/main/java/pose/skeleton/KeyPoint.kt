/*
 * Gson model for one key frame, holding its frame number, its time in milliseconds, the operable
 * bone indexes and the angle configs.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class KeyPoint(
    @SerializedName("frame_no")
    val frameNo: Int,
    @SerializedName("time_mills")
    val timeMills: Long,
    @SerializedName("operable_bone_index_list")
    val operableBoneIndexList: List<Int>,
    @SerializedName("angle_list")
    val angleList: List<AngleConfig>
)
