package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

object RandomRangeProvider : Function0<Int> {
    /**
     * Returns a fresh PoseUtils.randomBetween(5, 12) value on each call.
     */
    override fun invoke() = PoseUtils.randomBetween(5, 12)
}
