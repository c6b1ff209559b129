/*
 * Immutable MAC and volume pair; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class CCVolumeParam(
    val mac: String,
    val volume: Int
)
