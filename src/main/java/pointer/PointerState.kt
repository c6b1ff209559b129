package pointer

/**
 * Base of the per-pointer gesture states (gesture.PointerStart, gesture.PointerTrail).
 */
abstract class PointerState
