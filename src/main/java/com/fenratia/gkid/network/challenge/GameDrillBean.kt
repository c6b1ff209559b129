/*
 * Holds a drill's display and play metadata, with defaults for absent fields and a mutable
 * selected flag, the only var field.
 */
package com.fenratia.gkid.network.challenge

data class GameDrillBean(
    val drill_id: String = "",
    val picture: String? = null,
    val available_state: String? = null,
    val playing_type: String? = null,
    val duration_seconds: Int = 0,
    val metric_type: String? = null,
    val drill_difficulty: String? = null,
    var selected: Boolean = false,
    val display_name: String = "",
)
