/*
 * Holds a required RealPk whose five string fields may each be null.
 */
package com.fenratia.gkid.network.arena

data class DoubleMatch(val real_pk: RealPk) {

    data class RealPk(
        val cover: String?,
        val game_config_id: String?,
        val game_type: String?,
        val title: String?,
        val drill_id: String?
    )
}
