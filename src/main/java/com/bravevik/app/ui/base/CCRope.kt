/*
 * Immutable value of two MAC strings and a power value, kept from shrinking.
 */
package com.bravevik.app.ui.base

import androidx.annotation.Keep

@Keep
data class CCRope(
    val ccMac: String,
    val ropeMac: String,
    val ropePower: Int
)
