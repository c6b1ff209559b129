/*
 * Each call draws a new random number between 0.6 and 0.6 plus the fish's radiusSpread.
 */
package com.bravevik.app.ui.drill

import app.drill.anim.PoseUtils

class BubbleFishRadius(private val fish: GameBubbleFish) : Function0<Any> {
    override fun invoke(): Any = PoseUtils.random(0.6f, 0.6f + fish.radiusSpread)
}
