/*
 * Tick callback that counts ticks on the shared couplet and takes one of three paths. Both
 * non-plain paths call prepareTick first and then launch work on the activity's lifecycle scope.
 */
package com.bravevik.app.ui.drill

import androidx.lifecycle.lifecycleScope
import kotlinx.coroutines.launch

class SpringCoupletTickAction(
    private val couplet: GameSpringCouplet
) : (Any?) -> Unit {
    override fun invoke(value: Any?) {
        val tickCount = couplet.tickCount + 1
        couplet.tickCount = tickCount
        // The 40th tick ends the round, every 10th tick clears the board
        if (tickCount >= 40) {
            couplet.prepareTick()
            val activity = couplet.activity
            activity.lifecycleScope.launch {
                springCoupletEndCoroutine(couplet)
            }
        } else if (tickCount % 10 == 0) {
            couplet.prepareTick()
            couplet.objMap.values.forEach { anim ->
                anim.findChildByPath(null, "disappearAnim")?.playOnce()
            }
            val activity = couplet.activity
            activity.lifecycleScope.launch {
                couplet.coupletDelay()
            }
        } else {
            // All other ticks, such as 1 to 9, just advance the couplet.
            couplet.tick()
        }
    }
}
