/*
 * Bundles two required Drills values with a nullable FunModeBean.
 */
package com.fenratia.gkid.network.funsport

data class PacmanDrillData (
        val const_score: Drills,
        val const_time: Drills,
        val fun_mode: FunModeBean?
)
