package drillanim

import kotlin.random.Random

/** Random integer in [min, max], both ends included. */
fun randomBetween(min: Int, max: Int): Int = Random.nextInt(min, max + 1)

/** Random value in [min, max). */
fun randomBetween(min: Number, max: Number): Float {
    val low = min.toFloat()
    val high = max.toFloat()
    return low + Random.nextFloat() * (high - low)
}
