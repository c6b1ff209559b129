/*
 * Pairs each daily training state with its lowercase string: done, undone or break.
 */
package com.fenratia.gkid.network.institution

enum class TodayTrainingStatus(val status: String) {
    Done("done"),
    Undone("undone"),
    Break("break")
}
