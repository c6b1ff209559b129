/*
 * Suspends in AsyncUtils.loopDo with AddMonsterBatch and the interval in milliseconds, e.g. 1.5 s
 * becomes 1500.
 */
package com.bravevik.app.ui.drill

import com.bravevik.app.utils.AsyncUtils

internal class DefendHealthAddMonsterJob(
    private val health: GameDefendHealth,
) {
    suspend fun addMonsterJob() {
        val intervalMs = (health.monsterIntervalSec * 1000).toLong()
        AsyncUtils.loopDo(com.bravevik.app.ui.drill.AddMonsterBatch(health), intervalMs)
    }
}
