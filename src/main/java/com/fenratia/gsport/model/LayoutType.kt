/*
 * Maps the auto, drag and fullscreen layout kinds to lowercase strings.
 */
package com.fenratia.gsport.model

enum class LayoutType(val type: String) {
    AUTO("auto"),
    DRAG("drag"),
    FULLSCREEN("fullscreen")
}
