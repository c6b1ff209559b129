/*
 * Pairs a non-null MAC with a possibly null name, kept intact.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class JumpRopeScanResult(
    val mac: String,
    val name: String?
)
