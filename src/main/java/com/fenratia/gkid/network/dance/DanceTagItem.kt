/*
 * Describes one dance tag's label and its two icon URLs, each of which may be null.
 */
package com.fenratia.gkid.network.dance

data class DanceTagItem(
    val display_name: String?,
    val icon_url: String?,
    val inactive_icon_url: String?
)
