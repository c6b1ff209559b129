package skeleton

/**
 * Which skeleton points the player shows. LEFT and RIGHT are one side's joints plus points 0 and
 * 1; SELECTED shows exactly the points picked by hand.
 */
enum class DisplayRange {
    NONE,
    ALL,
    LEFT,
    RIGHT,
    SELECTED,
}
