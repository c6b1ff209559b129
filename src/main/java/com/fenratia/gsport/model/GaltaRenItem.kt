/*
 * Describes one item with a default for every field, and orders items so that those whose category
 * equals Category.ACHIEVEMENT.category come before the rest.
 */
package com.fenratia.gsport.model

data class GaltaRenItem(
    val category: String = "",
    val desc: String = "",
    val files: GaltaRenFiles = GaltaRenFiles(),
    val id: String = "",
    val layout: GaltaRenLayout = GaltaRenLayout(),
    val minAppVer: String = "",
    val name: String = "",
    val play: GaltaRenPlayParams = GaltaRenPlayParams(),
    val trigger: Trigger = Trigger(),
    val type: String = StickerType.DEFAULT.type,
    val groupItems: List<String> = emptyList(),
    val unavailableForUser: Boolean = false
) : Comparable<GaltaRenItem> {
    /**
     * Returns 0 for equal categories and for any two categories that are not the achievement one,
     * so a stable sort keeps those items in input order; only an achievement-versus-other pair
     * gives -1 or 1.
     */
    override fun compareTo(other: GaltaRenItem): Int {
        return if (this.category == other.category) {
            0
        } else {
            when {
                category == Category.ACHIEVEMENT.category -> {
                    -1
                }

                other.category == Category.ACHIEVEMENT.category -> {
                    1
                }

                else -> {
                    0
                }
            }
        }
    }
}
