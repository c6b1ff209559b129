/*
 * Gson model for an action's configuration, holding the action name, operable bone indexes, key
 * points and steps.
 */
package pose.skeleton

import com.google.gson.annotations.SerializedName

/**
 * Every parameter has a default, so Kotlin also emits a no-argument constructor, which Gson can
 * use to leave missing lists empty.
 */
data class SkeletonConfig(
    @SerializedName("action_name")
    val actionName: String? = null,
    @SerializedName("operable_bone_index_list")
    val operableBoneIndexList: List<Int> = emptyList(),  // 默认空列表
    @SerializedName("key_points")
    val keyPoints: List<KeyPoint> = emptyList(),  // 默认空列表
    @SerializedName("step_list")
    val stepList: List<Step> = emptyList()
)
