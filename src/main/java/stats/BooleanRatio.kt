package stats

/** True when the list is not empty and at least [ratio] of its entries are true. */
fun List<Boolean>.meetsRatio(ratio: Float): Boolean {
    if (isEmpty()) return false
    return count { it } >= size * ratio
}
