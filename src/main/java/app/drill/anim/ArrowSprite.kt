package app.drill.anim

/**
 * A side of a sprite's bounds (see [PropPos]): the edge a move animation changes, or the edge a
 * sprite enters from.
 */
enum class ArrowSprite {
    Left,
    Top,
    Right,
    Bottom
}
