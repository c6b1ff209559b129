package com.fenratia.gkid.network.user

/**
 * Text-ad state: a show flag that defaults to false and optional text.
 */
data class TextAdData(
    var show_flag: Boolean = false,
    var show_text: String? = null
)
