package skeleton

/**
 * Edit modes of the skeleton video player tool bar.
 */
enum class EditMode {
    /** Plain playback, no editing gestures. */
    NORMAL,

    /** Pan and zoom the video. */
    MOVE,

    /** Select skeleton points and angles. */
    SELECT,

    /** Edit keypoint positions. */
    KEYPOINT,

    /** Draw strokes. */
    BRUSH,

    /** Erase strokes. */
    ERASER
}
