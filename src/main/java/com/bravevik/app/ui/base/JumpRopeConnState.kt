/*
 * Immutable MAC and integer state pair, kept intact during shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeConnState(val mac: String, val state: Int)
