/*
 * Shared callback that accepts a number and does nothing.
 */
package com.bravevik.app.ui.drill

object NoOpCallback : (Number) -> Unit {
    override fun invoke(p1: Number) {}
}
