package buffer

/**
 * Room for the last [capacity] detection frames of a drill (ThrowRopeDrill keeps one of six).
 */
class FrameBuffer(val capacity: Int)
