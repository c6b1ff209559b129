/*
 * Immutable MAC, seconds and count triple; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeCountModeData(val mac: String, val seconds: Int, val count: Int)
