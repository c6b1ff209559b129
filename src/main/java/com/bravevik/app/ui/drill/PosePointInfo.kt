/*
 * Mutable distance ratio and angle for one tracked point.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class PosePointInfo(
    var disRatio: Float,
    var angle: Float
)
