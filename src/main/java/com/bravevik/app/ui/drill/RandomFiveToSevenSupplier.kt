/*
 * Returns a random value between 5 and 7 as a Float.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

object RandomFiveToSevenSupplier : () -> Float {
    override fun invoke(): Float {
        // 在 5 到 7 之间随机取值
        return PoseUtils.randomBetween(5, 7).toFloat()
    }
}
