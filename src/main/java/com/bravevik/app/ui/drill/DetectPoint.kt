/*
 * Holds one pose point's index, its reference and angle-helper point indices, and its weight.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class DetectPoint(val point_index: String, val reference_point_index: String, val angle_assistant_point_index: String, val weight: Float)
