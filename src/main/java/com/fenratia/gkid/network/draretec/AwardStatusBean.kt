/*
 * Holds the award status reply: a first_view flag and the end_h5 string.
 */
package com.fenratia.gkid.network.draretec

data class AwardStatusBean(
    val first_view: Boolean,
    val end_h5: String
)
