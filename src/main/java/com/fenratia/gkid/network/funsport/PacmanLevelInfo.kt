/*
 * Holds experience, level and star counts; only new_level_list and popup may be null.
 */
package com.fenratia.gkid.network.funsport

data class PacmanLevelInfo(
        val all_exp: Int,
        val cur_exp: Int,
        val level_id: String,
        val new_level_list: List<String>?,
        val popup: String?,
        val sub_level: Int,
        val sub_level_stars: Int)
