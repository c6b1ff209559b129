/*
 * Immutable MAC and time pair; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeParam(
    val mac: String,
    val time: Int
)
