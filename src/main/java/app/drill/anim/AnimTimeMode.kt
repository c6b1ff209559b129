package app.drill.anim

/**
 * How the float list paired with a frame/segment sequence is read.
 */
enum class AnimTimeMode {
    /** One value: the time of every single frame (or segment). */
    AllInterval,

    /** One value per frame (or segment), in order; the total is their sum. */
    FrameTime,

    /** One value: the time of the whole sequence, split evenly. */
    TotalTime
}
