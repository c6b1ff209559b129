/*
 * Stateless supplier whose every call returns 2f.
 */
package com.bravevik.app.ui.drill

internal object ConstantTwoSupplier : () -> Float {
    override fun invoke(): Float = 2f
}
