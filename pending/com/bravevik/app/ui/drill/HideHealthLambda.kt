/*
 * Animation callback that ignores its progress value and calls refreshState(false) on the health
 * display.
 */
package com.bravevik.app.ui.drill

class HideHealthLambda(private val health: GameDefendHealth) : (Number) -> Unit {
    override fun invoke(p1: Number) {
        health.refreshState(false)
    }
}
