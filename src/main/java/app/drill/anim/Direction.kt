package app.drill.anim

/** Side a laser comes from, or the way the player dodges. */
enum class Direction {
    Up,
    Left,
    Right,
}
