/*
 * A stateless singleton supplier that returns a new randomBetween(5, 8) value on each call.
 */
package com.bravevik.app.ui.drill

import drillanim.randomBetween
import kotlin.jvm.internal.Lambda

internal object RandomRangeSupplier : Lambda<Int>(0), () -> Int {
    override fun invoke(): Int {
        return randomBetween(5, 8)
    }
}
