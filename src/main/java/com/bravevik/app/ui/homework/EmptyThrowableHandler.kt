/*
 * Error callback that takes any Throwable and discards it with no effect.
 */
package com.bravevik.app.ui.homework

object EmptyThrowableHandler : (Throwable) -> Unit {
    override fun invoke(throwable: Throwable) = Unit
}
