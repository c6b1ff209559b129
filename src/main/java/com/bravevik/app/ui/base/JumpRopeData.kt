/*
 * Rope reading with nullable MAC; countDownTime and timingCount default to 0.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeData(
    val mac: String?,
    val count: Int,
    val time: Int,
    val countDownTime: Int = 0,
    val timingCount: Int = 0
)
