/*
 * Immutable MAC and power pair; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopePowerResult(
    val mac: String,
    val power: Int
)
