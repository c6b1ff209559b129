package app.drill.anim

/** How an animation takes part in a GameDrillFlow. */
enum class AnimKind {
    Normal
}
