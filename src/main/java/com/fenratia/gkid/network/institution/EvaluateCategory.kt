/*
 * Three constants, each carrying its lowercase string in category.
 */
package com.fenratia.gkid.network.institution

enum class EvaluateCategory(val category: String) {
    Fitness("fitness"),
    Special("special"),
    General("general")
}
