package com.bravevik.app.ui.drill

import com.google.gson.Gson

/**
 * Parses drill game_config JSON into the drill's config class.
 */
object JsonUtil {
    private val gson = Gson()

    /** Null or empty JSON gives null; malformed JSON throws JsonSyntaxException. */
    @JvmStatic
    fun <T> fromJson(json: String?, clazz: Class<T>): T? = gson.fromJson(json, clazz)
}
