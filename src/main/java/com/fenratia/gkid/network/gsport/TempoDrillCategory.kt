/*
 * Holds a category of tempo tunes, each listing drills: tuneIndex selects the current tune, and
 * that tune's difficulty selects its current drill, so both must be set before reading the current
 * values.
 */
package com.fenratia.gkid.network.gsport

data class TempoDrillCategory(var category: String? = null, var tempo_tunes: List<TempoTune>? = null) {

    /**
     * A negative or out-of-range index makes currentTune null instead of throwing.
     */
    var tuneIndex = 0

    val currentTune: TempoTune?
        get() = tempo_tunes?.elementAtOrNull(tuneIndex)

    data class TempoTune(
        var drills: List<Drill>? = null,
        var tune_name: String? = null) {

        var category: String? = null
        // Compared with Drill.difficult, so a null here matches drills whose difficult is also
        // null.
        var difficulty: String? = null

        // Drill matching the selected difficulty, otherwise the first drill
        val currentDrill: Drill?
            get() = drills?.firstOrNull { it?.difficult == difficulty }
                ?: drills?.firstOrNull()
    }

    data class Drill(
        var challenge_flag: Boolean? = null,
        var desc: String? = null,
        var difficult: String? = null,
        var drill_id: String? = null,
        var display_name: String? = null,
        var drill_picture: String? = null,
        var duration_seconds: Int? = null)

}
