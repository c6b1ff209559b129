/*
 * Groups a list of Drill entries under a single title.
 */
package com.fenratia.gkid.network.funsport

data class Drills(
    val drills: List<Drill>,
    val title: String
)
