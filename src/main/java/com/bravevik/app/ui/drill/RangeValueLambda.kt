/*
 * Returns a new PoseUtils.randomBetween(4, 7) value, typed as Any, on every call.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

internal object RangeValueLambda : () -> Any {
    override fun invoke(): Any = PoseUtils.randomBetween(4, 7)
}
