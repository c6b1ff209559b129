/*
 * Pairs a pose type number with the weighted points checked for it.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class DetectPoseConfig(val pose_type: Int, val points_config: List<DetectPoint>)
