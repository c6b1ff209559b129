package game

import kotlin.random.Random

/** Uniform random value in [from, until); returns [from] when the range is empty. */
fun randomFloat(from: Float, until: Float): Float {
    if (until <= from) return from
    return from + Random.nextFloat() * (until - from)
}
