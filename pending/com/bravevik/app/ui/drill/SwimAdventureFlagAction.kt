/*
 * Enables the adventure's flag when invoked; the Int argument is unused.
 */
package com.bravevik.app.ui.drill

class SwimAdventureFlagAction (private val adventure:GameSwimAdventure): ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        adventure.flag.enabled = true
    }
}
