/*
 * Keeps at most one DrillAnimation for an AnimGroup. The animate extension stops the running
 * animation and builds its replacement, which starts from fromV, from the stopped animation's
 * current value, or from 0.
 */
package com.bravevik.app.ui.drill.GameDrillBase

import com.bravevik.app.ui.drill.GameDrillBase.AnimGroup
import app.drill.anim.PropBuildAction

class GameDrillAnimator(val gameFAnimGroup: AnimGroup) {
    var currentAnim: DrillAnimation? = null
    val defaultScale = 0.1f

    var valueListener: ((Number/*value*/, Float/*percent*/) -> Unit)? =
        null

    companion object {
        // ops: 1 = 忽略 fromV, 改用当前动画的值; 4 = 使用 defaultScale
        fun GameDrillAnimator.animate(
            fromV: Float?,
            toV: Float?,
            ops: Int = 0
        ) {
            val mul = ops and 1
            val set = ops and 4

            val fromVV = if (mul != 0) null else fromV
            val toVV = toV
            val scaleV = if (set != 0) defaultScale else 0f

            currentAnim?.apply { this.stop() }
            // With ops 1, fromV is dropped and the start value is read after stop(). With ops 4,
            // defaultScale replaces 0; ops 5 does both.
            val pna = fromVV ?: (currentAnim?.currentValue() ?: 0)

            currentAnim = DrillAnimation.build(
                gameFAnimGroup,
                PropBuildAction(scaleV, pna, toVV, this@animate)
            )
        }
    }
}
