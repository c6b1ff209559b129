/*
 * Carries one nullable string list; null differs from an empty list.
 */
package com.fenratia.gkid.network.funsport

data class PacmanNewLevelReq(val new_level_list: List<String>?)
