/*
 * Returns a new random value between the fish's minValue and maxValue on every call.
 */
package com.bravevik.app.ui.drill

import gameplay.randomBetween

class NetFishPointProvider(private val fish: GameNetFish) : () -> Any? {
    override fun invoke(): Any? {
        return randomBetween(fish.minValue, fish.maxValue)
    }
}
