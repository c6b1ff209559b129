package com.sytetec.view

import android.graphics.RectF
import pose.skeleton.SVPAngleLabelConfig
import pose.skeleton.StandardInfo

/**
 * Angle labels of the skeleton view. A drawn label reports its rectangle for hit testing, the
 * measured angle and whether it falls outside the key frame's standard range.
 */
class SVPAngleLabelRenderer {

    data class AngleLabelDrawResult(
        val labelRect: RectF,
        val angle: Float,
        val isOutOfRange: Boolean,
        val config: SVPAngleLabelConfig,
        val standardInfo: StandardInfo?,
    )
}
