/*
 * Groups DurationSub entries, each pairing a drill id list with a duration, under a type.
 */
package com.fenratia.gkid.network.gsport

data class CombatDrillCategory(
    var duration_subs: ArrayList<DurationSub>? = null,
    var type: String? = null
) {

    /**
     * This is a body property, so it is left out of equals, hashCode and copy.
     */
    var selectedIndex = 0

    data class DurationSub(
        var drill_ids: ArrayList<String>? = null,
        var duration: Int? = null
    ) {
        var score_grade: String? = null
    }
}
