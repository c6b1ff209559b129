/*
 * Moves linearly from range().start toward range().endInclusive as elapsedMills nears
 * timeOneDrill, and holds the end value after that.
 */
package com.bravevik.app.ui.drill

/**
 * 按已用时间占单次时长的比例（最大 1f）在两值之间线性插值。
 */
class SquatJumpProgressAction(private val jump: GameSquatJump) : (() -> Float) {
    override fun invoke(): Float {
        val elapsed = jump.elapsedMills.toFloat()
        val to = jump.range().start
        val from = jump.range().endInclusive
        val total = jump.timeOneDrill

        val fraction = (elapsed / total).coerceAtMost(1f)
        // A range of 0..100 with 500 ms elapsed out of 1000 gives 50.
        val progress = to + (from - to) * fraction
        return progress
    }
}
