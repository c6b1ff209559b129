/*
 * Holds a ratio, a skeIndex and a type string as one immutable value.
 */
package com.fenratia.gsport.model

data class X(
    val ratio: Float,
    val skeIndex: Int,
    val type: String
)
