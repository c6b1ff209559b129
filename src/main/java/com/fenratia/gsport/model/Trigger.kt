/*
 * Holds one trigger's settings as an immutable data class; every field defaults to zero, empty or
 * blank.
 */
package com.fenratia.gsport.model

data class Trigger(
    val collisionScale: Float = 0f,
    val collisionSke: List<Int> = emptyList(),
    val minDuration: Float = 0f,
    val onTimePeriod: Float = 0f,
    val onTimeBeginSec: Float = 0f,
    val onTimeCount: Int = 0,
    val score: Int = 0,
    val type: String = ""
)
