/*
 * Holds the tags response: a list of tags, each with a name and two icon URLs.
 */
package com.fenratia.gkid.network.basketball

data class BasketballTags (
    var tags: List<BasketballTag>? = null
) {
    data class BasketballTag(
        var display_name: String? = null,
        var icon_url: String? = null,
        var inactive_icon_url: String? = null
    )
}
