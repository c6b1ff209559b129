/*
 * Callback that ignores its argument and launches healthBarCoroutine for the target on the
 * activity's lifecycle scope.
 */
package com.bravevik.app.ui.drill

import androidx.lifecycle.lifecycleScope
import com.bravevik.app.ui.drill.GameDrillBase.BaseRPGIVObj
import com.bravevik.app.ui.drill.GameDrillBase.ViewBoundFAnim
import kotlinx.coroutines.launch

class HealthBarCoroutineLauncher(
    private val health: GameDefendHealth,
    private val target: BaseRPGIVObj<Any>,
    private val animConfig: ViewBoundFAnim
) : (Number) -> Unit {
    override fun invoke(number: Number) {
        val activity = health.activity
        val job = activity.lifecycleScope.launch {
            healthBarCoroutine(target, animConfig)
        }
        // Each call starts a new job, and every job is added to health.jobs.
        health.jobs.add(job)
    }
}
