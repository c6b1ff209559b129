/*
 * Ignores the speed argument; invoking it has no effect on game.
 */
package com.bravevik.app.ui.drill

/**
 * 空间出拳的回调操作，调用时不做任何处理。
 *
 * @property game 空间出拳的状态对象
 */
class SpaceFistInitializer(private val game: GameSpaceFist.PunchState) : (Number) -> Unit {
    override fun invoke(speed: Number) {

    }
}
