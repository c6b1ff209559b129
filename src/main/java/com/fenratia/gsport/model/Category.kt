package com.fenratia.gsport.model

/**
 * Sticker categories; GaltaRenItem.category holds the plain String value. ACHIEVEMENT stickers
 * only show once the achievement is unlocked.
 */
enum class Category(val category: String) {
    DEFAULT("default"),
    ACHIEVEMENT("achievement")
}
