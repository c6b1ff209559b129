/*
 * A numeric callback that sets canHit on the given prop item and ignores its argument.
 */
package com.bravevik.app.ui.drill

class DefendHealthFlagSetter(private val item : GameDefendHealth.PropInfo) : (Number)->Unit {
    override fun invoke(value: Number) {
        item.canHit = true
    }
}
