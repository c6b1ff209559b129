/*
 * Singleton two-number callback that does nothing, usable wherever a Function2 handler is
 * required.
 */
package com.bravevik.app.ui.drill

/**
 * 不做任何处理的双参数回调单例。
 */
object NoOpFloatPairLambda : Function2<Number, Number, Unit> {
    override fun invoke(p1: Number, p2: Number) {
    }
}
