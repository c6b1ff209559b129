/*
 * Entrance display data: name, picture, required subtitle list and text color.
 */
package com.fenratia.gkid.network.home

data class PlayEntrance(
        val name: String?,
        val pic: String?,
        val sub_name: List<String>,
        val text_color: String?
)
