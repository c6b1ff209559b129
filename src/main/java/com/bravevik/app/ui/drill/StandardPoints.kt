/*
 * Holds one point with x, y and a score.
 */
package com.bravevik.app.ui.drill

import androidx.annotation.Keep

@Keep
data class StandardPoints(val x: Float, val y: Float, val score: Float)
