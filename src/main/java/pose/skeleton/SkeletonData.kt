/*
 * Gson root holding the frame list, with a default that keeps the list non-null.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

data class SkeletonData(
    @SerializedName("frames")
    val frames: List<SkeletonFrame> = emptyList()  // 默认空列表
)
