package com.fenratia.gsport.model

/**
 * Has the same three fields as X, yet is a distinct type.
 */
data class Y(
    val ratio: Float,
    val skeIndex: Int,
    val type: String
)
