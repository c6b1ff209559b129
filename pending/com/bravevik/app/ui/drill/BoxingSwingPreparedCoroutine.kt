/*
 * Each call plays one action group and advances actionIndex. A negative index makes it do nothing.
 * Once every group has played, it reshuffles actionGroups and starts again from index 0.
 */
package com.bravevik.app.ui.drill

import kotlin.random.Random

internal suspend fun BoxingSwingActivity.runBoxingSwingPrepared() {
    if (actionIndex < 0) return

    if (actionIndex < actionGroups.size) {
        val sequence = actionGroups[actionIndex]
        actionIndex++
        playActions(sequence)
        return
    }
    // All groups played: start over with a reshuffled order
    actionIndex = 0
    // Each slot swaps with a strictly later one, so with two or more groups no group stays in its
    // old slot.
    for (i in 0..actionGroups.size - 2) {
        val index = Random.nextInt(i + 1, actionGroups.size)
        val sequence = actionGroups[i]
        actionGroups[i] = actionGroups[index]
        actionGroups[index] = sequence
    }
    playActions(actionGroups[actionIndex++])
}
