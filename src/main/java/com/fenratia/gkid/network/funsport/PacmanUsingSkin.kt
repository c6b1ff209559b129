/*
 * Pairs a skin id with a type string, whose recognized values are the SkinType constants.
 */
package com.fenratia.gkid.network.funsport

data class PacmanUsingSkin(
    val skin_id: String?,
    val skin_type: String?
) {

    object SkinType {
        const val bean = "bean"
        const val pacman = "pacman"
    }
}
