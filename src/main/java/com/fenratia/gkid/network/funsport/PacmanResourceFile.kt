/*
 * Groups bean and pacman skin lists, a level list and a rule URL, all nullable.
 */
package com.fenratia.gkid.network.funsport

data class PacmanResourceFile(
    val bean_skins: List<PacmanSkin>?,
    val pacman_skins: List<PacmanSkin>?,
    val level_list: List<PacmanLevel>?,
    val rank_rule_url: String?
)
