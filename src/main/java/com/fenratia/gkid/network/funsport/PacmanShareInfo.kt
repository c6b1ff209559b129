/*
 * Wraps a single nullable percent value, with no other fields or logic.
 */
package com.fenratia.gkid.network.funsport

data class PacmanShareInfo(
    val percent: Int?
)
