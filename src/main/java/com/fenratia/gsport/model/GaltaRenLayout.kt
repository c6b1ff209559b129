package com.fenratia.gsport.model

/**
 * Every field has a default, so GaltaRenLayout() gives the empty layout GaltaRenItem uses.
 */
data class GaltaRenLayout(
    val type: String = "",
    val maxCount: Int = 0,
    val paramArr: List<ParamsArr> = emptyList(),
)
