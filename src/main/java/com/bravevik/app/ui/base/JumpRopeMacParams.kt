/*
 * Wraps a single non-null MAC string; @Keep protects it from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeMacParams(
    val mac: String
)
