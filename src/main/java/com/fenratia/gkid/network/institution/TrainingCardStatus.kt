/*
 * Pairs each card state with its lowercase string; it has doing where the daily states have
 * undone.
 */
package com.fenratia.gkid.network.institution

enum class TrainingCardStatus(val status: String) {
    Done("done"), Break("break"), Doing("doing")
}
