/*
 * Sets clapped on the insect's clap state before calling onClap, so onClap already sees it as
 * true.
 */
package com.bravevik.app.ui.drill

class InsectClapAction(private val insect: GameClapInsect) : ((Int) -> Unit) {
    override fun invoke(p1: Int) {
        insect.clapState.apply {
            clapped = true
            insect.onClap()
        }
    }
}
