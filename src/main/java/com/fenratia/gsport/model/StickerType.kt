package com.fenratia.gsport.model

/**
 * DEFAULT.type is the default for GaltaRenItem.type, which stays a plain String.
 */
enum class StickerType(val type : String) {
    DEFAULT("default"),
    GROUP("group")
}
