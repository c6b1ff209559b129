/*
 * Holds owned skin ids, kept per skin type.
 */
package com.fenratia.gkid.network.funsport

data class PacmanUserSkins(
    val bean_skin_ids: List<String>?,
    val pacman_skin_ids: List<String>?
) {

    /**
     * Matches against the SkinType constants; any other type, including null, gives null rather
     * than an empty list.
     */
    fun getSkinIds(skinType: String?): List<String>? {
        return if (skinType == PacmanUsingSkin.SkinType.pacman) {
            pacman_skin_ids
        } else if (skinType == PacmanUsingSkin.SkinType.bean) {
            bean_skin_ids
        } else {
            null
        }
    }
}
