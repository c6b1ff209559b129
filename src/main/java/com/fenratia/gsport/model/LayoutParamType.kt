/*
 * Maps each layout parameter kind to its string; RATIO uses "custom".
 */
package com.fenratia.gsport.model

enum class LayoutParamType(val type : String) {
    SKE("ske"),
    RATIO("custom")
}
