/*
 * Holds a map from Int keys to custom names, plus max_count.
 */
package com.fenratia.gkid.network.gsport

data class ClassCustomNames(
    val class_map: Map<Int, String>,
    val max_count: Int
)
