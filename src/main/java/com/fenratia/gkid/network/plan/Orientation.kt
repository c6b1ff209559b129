/*
 * Two orientations, each paired with the lowercase string stored in its orientation field.
 */
package com.fenratia.gkid.network.plan

enum class Orientation(val orientation: String) {
    PORTRAIT("portrait"),
    LANDSCAPE("landscape")
}
