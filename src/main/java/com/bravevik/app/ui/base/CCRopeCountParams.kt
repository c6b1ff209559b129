/*
 * Immutable MAC, count and timeout triple; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class CCRopeCountParams(val mac: String, val count: Int, val timeout: Int)
