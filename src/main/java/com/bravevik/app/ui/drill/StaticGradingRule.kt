/*
 * Holds one grading rule as plain data with every field defaulted, and reads angle_range as a
 * min/max pair.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class StaticGradingRule(
    val group: String? = null,
    val symptom: String = "",
    val rate: Int = 0,
    val solution: String = "",
    val angle_range: List<Int> = emptyList(),
    val restrict_type: String = "",
    val desc: String = "",
    val point_indexes: List<Int> = emptyList(),
) {
    val minAngle: Int get() = angle_range.getOrNull(0) ?: 0
    val maxAngle: Int get() = angle_range.getOrNull(1) ?: 0
    val minAngleDouble: Double get() = minAngle.toDouble()
    val maxAngleDouble: Double get() = maxAngle.toDouble()
    /**
     * Missing entries read as 0, so [30] or [40, 10] give false and [10, 40] gives true.
     */
    val hasAngleRange: Boolean get() = angle_range.size >= 2 && minAngle < maxAngle
}
