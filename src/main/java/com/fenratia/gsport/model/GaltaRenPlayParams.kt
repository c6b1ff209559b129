package com.fenratia.gsport.model

/**
 * All defaults are zero; GaltaRenItem uses this no-argument form as its default.
 */
data class GaltaRenPlayParams(
    val delay: Float = 0f,
    val lifeTime: Float = 0f,
    val loop: Int = 0
)
