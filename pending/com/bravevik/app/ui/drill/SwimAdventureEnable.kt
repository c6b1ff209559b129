/*
 * Ignores its numeric argument and turns the swipe switch back on.
 */
package com.bravevik.app.ui.drill

/**
 * 打开开关
 */
class SwimAdventureEnable(private val adventure: GameSwimAdventure) :
    (Number) -> Unit {
    override fun invoke(it: Number) {
        adventure.swipeSwitch.enabled = true
    }
}
