/*
 * Wraps one PacmanDrillData under the single field pacman_drills.
 */
package com.fenratia.gkid.network.funsport

data class PacmanDrills(
        val pacman_drills: PacmanDrillData
)
