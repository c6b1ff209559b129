package com.fenratia.gkid.network.master

/**
 * Level and score snapshot for a user, including the main-line chapter number; every field is
 * nullable.
 */
data class UserLevel(
    var bg_img: String? = null,
    var current_score: Int? = null,
    var level_img: String? = null,
    var main_line_chapter_no: Int? = null,
    var max_score: Int? = null,
    var name: String? = null,
    var next_level_name: String? = null
)
