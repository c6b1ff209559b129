/*
 * Holds an item's sound, thumbnail and main URLs plus its type string, and derives a cache key
 * from the URL.
 */
package com.fenratia.gsport.model

import java.io.File

data class GaltaRenFiles(
    val soundUrl: String = "",
    val thumbs: String = "",
    val type: String = "",
    val url: String = ""
){
    fun getLottieCacheKey() : String {
        // Keeps the text after the last separator, then drops the part from the last dot on: with
        // "/" as separator, "a/b/fire.json" gives "fire".
        return url.substringAfterLast(File.separator).substringBeforeLast(".")
    }
}
