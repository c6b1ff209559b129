package com.bravevik.app.ui.drill.game

/**
 * Something that scrolls its content along one [direction] (e.g. ScrollScene, the looping
 * background of a runner game). [scrolled] is the distance moved so far, in px.
 * Written from callers (GameSuperBubble).
 */
open class Scroller(val direction: Direction) {

    /** The way the content moves: Left means it moves towards smaller x (the view runs right). */
    enum class Direction { Left, Right, Up, Down }

    var scrolled = 0f
        protected set

    /** True for Left/Right (content moves along x). */
    val horizontal: Boolean get() = direction == Direction.Left || direction == Direction.Right

    /** -1 when the content moves towards smaller coordinates (Left, Up), else 1. */
    val sign: Float get() = if (direction == Direction.Left || direction == Direction.Up) -1f else 1f

    open fun scroll(distance: Float) {
        scrolled += distance
    }

    open fun reset() {
        scrolled = 0f
    }
}
