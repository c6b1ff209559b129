package gameobj

/**
 * Direction a progress bar (e.g. a laser) grows in.
 */
enum class GameDirection {
    LeftToRight,
    BottomToTop
}
