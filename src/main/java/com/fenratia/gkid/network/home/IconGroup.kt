/*
 * Describes one icon entry: category, name, picture, background picture and jump URL.
 */
package com.fenratia.gkid.network.home

data class IconGroup (
    val category: String,
    val jump_url: String,
    val name: String,
    val pic: String,
    val pic_bg: String
)
